/*
 * Loads the sign-in members of a meeting or an activity, closes its sign-in, and reports to a
 * MeetSignStatusContract.View. The public overloads only pick the type constant and the id, then
 * hand off to two private workers. Both workers follow the same path: show loading, call
 * WorkBenchApiWrapper, hide loading, then update the model and the view. Failures from either
 * worker go to onError, and onDestroy cancels pending calls.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.presenter;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.qoffice.biz.orderroom.model.SignMemberVo;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.activity.model.ActivityVO;
import com.belrebex.qoffice.biz.workbench.data.WorkBenchApiWrapper;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.router.model.MemberAble;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads who signed in to a meeting or activity, and closes its sign-in.
 */
public class MeetSignStatusPresent {

    private final MeetSignStatusContract.View mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public MeetSignStatusPresent(MeetSignStatusContract.View view) {
        mView = view;
    }

    /**
     * The meeting keeps the loaded members as its sign member list.
     */
    public void getSignedUsers(MeetInviteVo meetInviteVo) {
        getSignedUsers(WorkBenchApiWrapper.TYPE_MEETING, meetInviteVo.getMeetingId(), meetInviteVo);
    }

    public void getSignedUsers(ActivityVO activityVO) {
        // Activities pass no model, so the loaded members only reach the view and are not stored
        // anywhere.
        getSignedUsers(WorkBenchApiWrapper.TYPE_ACTIVITY, activityVO.getId(), null);
    }

    public void closeSignModel(MeetInviteVo meetInviteVo) {
        // The model is marked closed only after the server confirms, inside the success path of
        // closeSign.
        closeSign(WorkBenchApiWrapper.TYPE_MEETING, meetInviteVo.getMeetingId(), () -> meetInviteVo.setSignClosed(true));
    }

    public void closeSignModel(ActivityVO activityVO) {
        closeSign(WorkBenchApiWrapper.TYPE_ACTIVITY, activityVO.getId(), () -> activityVO.setSignClosed(true));
    }

    private void getSignedUsers(int type, long id, MeetInviteVo meeting) {
        mView.showLoading();
        mDisposables.add(WorkBenchApiWrapper.getInstance().getSignUsers(type, id)
                .compose(TransformUtils.schedule())
                .subscribe(members -> {
                    mView.hideLoading();
                    if (meeting != null) {
                        // Stores the emitted list itself, not a copy, before the split.
                        meeting.setSignMemberList(members);
                    }
                    List<MemberAble> signeds = new ArrayList<>();
                    List<MemberAble> unsigneds = new ArrayList<>();
                    for (SignMemberVo member : members) {
                        (member.isSigned() ? signeds : unsigneds).add(member);
                    }
                    mView.onGetSignedUsers(signeds, unsigneds);
                }, this::onError));
    }

    private void closeSign(int type, long id, Runnable closed) {
        mView.showLoading();
        mDisposables.add(WorkBenchApiWrapper.getInstance().closeSign(type, id)
                .compose(TransformUtils.completablesSchedule())
                .subscribe(() -> {
                    mView.hideLoading();
                    // The model is updated before onCloseSignModel, so the view already sees the
                    // model closed when it is told.
                    closed.run();
                    mView.onCloseSignModel();
                }, this::onError));
    }

    private void onError(Throwable e) {
        mView.hideLoading();
        // Only the message from the callback goes to showError; the code is not used.
        ErrorCodeUtil.handleCommon(e, (code, message) -> mView.showError(message));
    }

    public void onDestroy() {
        mDisposables.dispose();
    }
}
