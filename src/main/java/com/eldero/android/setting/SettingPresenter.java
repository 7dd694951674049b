package com.eldero.android.setting;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.base.IView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 功能：设置
 */
public class SettingPresenter extends BasePresenter<IView, ActivityEvent> {

}
