/*
 * Callbacks a meeting-members screen implements. MeetMembersStatusPresenter calls hideLoading
 * before either onPromptSuccess or showError.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.presenter;

/**
 * What MeetMembersStatusPresenter tells its screen.
 */
public interface MeetMembersStatusView {

    /**
     * The reminder went out; result: the server's own message, else empty.
     */
    void onPromptSuccess(String result);

    void showLoading();

    void hideLoading();

    void showError(String error);
}
