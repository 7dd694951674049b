/*
 * Declares no members; all its behaviour comes from BasePresenter, typed with IView and
 * ActivityEvent.
 */
package com.eldero.android.agreement;

import com.eldero.android.base.BasePresenter;
import com.eldero.android.base.IView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class AgreementPresenter extends BasePresenter<IView, ActivityEvent> {

}
