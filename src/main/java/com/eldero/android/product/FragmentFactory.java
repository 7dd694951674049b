/*
 * Changes only which page opens a channel: it builds the address with the inherited getWeexUrl,
 * navigates ARouter to "/lz/app/WXPageFragment" with that address as "url", and casts the result
 * to a Fragment.
 */
package com.eldero.android.product;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.channel.bean.ChannelBean;

/**
 * 描述 : 首页频道页面工厂（本产品）：频道地址的拼法与 channel.FragmentFactory 相同，页面用本产品的
 * /lz/app/WXPageFragment 打开。
 */
@Route(path = "/lz/app/FragmentFactory")
public class FragmentFactory extends com.eldero.android.channel.FragmentFactory {

    @Override
    public Fragment getFromIndexFrame(ChannelBean bean) {
        return (Fragment) ARouter.getInstance().build("/lz/app/WXPageFragment")
                .withString("url", getWeexUrl(bean))
                .navigation();
    }
}
