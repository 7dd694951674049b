/*
 * Pairs the view callbacks and presenter requests for the channel screen: the presenter loads
 * channels and notice settings, refreshes a token and reports tab clicks, then answers through the
 * view methods.
 */
package com.eldero.android.product.appproject.mvp;

import com.eldero.android.base.IView;
import com.eldero.android.channel.bean.ChannelBean;

import java.util.List;

public class ChannelContract {
    public interface View extends IView {

        void showChannelsList(List<ChannelBean> list, boolean whetherInvisiable);

        void showNoticeParameter(String txtitle, String txcontent, String txtype);

        void requestVersionUpdate();
    }

    public interface Presenter {
        void getChannelsList();

        void noticeParameter();

        void refreshJisToken();

        void tabbarClickStats(ChannelBean channelBean);
    }
}
