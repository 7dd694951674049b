/*
 * Pairs the channel screen's presenter operations with the view callbacks they drive: the channel
 * list, a notice's title, content and type, and a version-update request used when no notice is
 * shown.
 */
package com.eldero.android.channel;

import com.eldero.android.base.IView;
import com.eldero.android.channel.bean.ChannelBean;

import java.util.List;

public class ChannelContract {
    public  interface Presenter{
        public void getChannelsList();
        public void noticeParameter();
        public void refreshJisToken();
        public void tabbarClickStats(ChannelBean bean);
    }
    public interface View extends IView {
        public void showChannelsList(List<ChannelBean> mList, boolean isCache);
        public void showNoticeParameter(String softtitle, String softcontent, String softtype);
        public void requestVersionUpdate();
    }
}
