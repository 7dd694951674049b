/*
 * Asks the server to remind a meeting's invitees and reports the outcome to a
 * MeetMembersStatusView. sendPrompt shows loading and runs the request through
 * TransformUtils.schedule(). On success and on failure alike it hides loading first, then passes
 * on the result or the error message.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.presenter;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.workbench.data.WorkBenchApiWrapper;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Reminds a meeting's unread invitees for MeetMembersStatusActivity.
 */
public class MeetMembersStatusPresenter {

    private final MeetMembersStatusView mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public MeetMembersStatusPresenter(MeetMembersStatusView view) {
        mView = view;
    }

    public void sendPrompt(MeetInviteVo meetInviteVo) {
        mView.showLoading();
        mDisposables.add(WorkBenchApiWrapper.getInstance().sendMeetPrompt(meetInviteVo.getMeetingId())
                .compose(TransformUtils.schedule())
                .subscribe(result -> {
                    mView.hideLoading();
                    mView.onPromptSuccess(result);
                }, e -> {
                    mView.hideLoading();
                    ErrorCodeUtil.handleCommon(e, (code, message) -> mView.showError(message));
                }));
    }

    public void onDestroy() {
        // Cancels pending requests so no callback reaches the view after the screen is gone. Under
        // RxJava, a sendPrompt made after this is cancelled at once, because adding to a disposed
        // CompositeDisposable disposes the new item.
        mDisposables.dispose();
    }
}
