/*
 * Turns a channel into a page fragment by passing its Weex URL as the url argument to the
 * /weex/WXPageFragment route. getWeexUrl picks a base path, records it with
 * BaseConfig.initWeexBaseURL, then appends the channel's script path, id and name.
 */
package com.eldero.android.channel;

import android.content.Context;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.channel.bean.ChannelBean;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;

@Route(path = "/channel/FragmentFactory")
public class FragmentFactory implements FactoryService {
    @Override
    public void init(Context context) {

    }
    @Override
    public Fragment getFromIndexFrame(ChannelBean bean) {
        Fragment fragment = (Fragment) androidx.activity.d_2.b("/weex/WXPageFragment")
                .withString("url", getWeexUrl(bean))
                .navigation();
        return  fragment;
    }
    @Override
    public String getWeexUrl(ChannelBean bean) {
        String weexDir = SPUtils.init().getString("weexDir");
        String basePath;
        if(!StringUtils.isEmpty(weexDir)){
            basePath = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS)+"/"+weexDir+"/";
        }else {
            basePath = bean.getWeexOffline();
        }
        String weexurl = bean.getWeexurl();
        // Base path priority: when weeDebug is set, WEEXBASEURL overrides everything; otherwise a
        // stored weexDir under the downloads cache is used; failing that, the channel's offline
        // path.
        if( SPUtils.init().getBoolean("weeDebug",false)){
            basePath = SPUtils.init().getString("WEEXBASEURL","");
        }
        if(StringUtils.isEmpty(weexurl)){
            weexurl = "JMP_JIM/views/product_common_template/layout.js";
        }
        BaseConfig.initWeexBaseURL(basePath);
        // Example: base /x/, weexurl a.js?v=2, id 7 and name Home give
        // /x/a.js?v=2&channelid=7&VIEW_TITLE=Home; without a "?" in weexurl, "?" starts the query
        // instead.
        String finallyUrl = basePath + weexurl + (weexurl.contains("?") ? "&":"?" )+ "channelid="+bean.getId()+"&VIEW_TITLE="+bean.getName();

        return finallyUrl;
    }
}
