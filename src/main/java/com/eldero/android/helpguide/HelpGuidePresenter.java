package com.eldero.android.helpguide;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.base.IView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 描述 : 帮助引导页Presenter
 */
public class HelpGuidePresenter extends BasePresenter<IView, ActivityEvent> {


}
