/*
 * Pairs the settings screen's view and presenter interfaces: the presenter fetches or submits
 * states, and the view receives a list or a login redirect.
 */
package com.eldero.android.message.setting;

import com.eldero.android.base.IView;

import java.util.List;

/**
 * MVP泛型接口管理
 */
public class MsgSettingContract {

    public interface View extends IView {

        void intentLogin();

        void showRequestList(List<MsgSetting> list);

    }

    public interface Presenter {

        void getMsgSettingStatus();

        void requestSubmitStatus(String appcode, String subscriptionState);

    }
}
