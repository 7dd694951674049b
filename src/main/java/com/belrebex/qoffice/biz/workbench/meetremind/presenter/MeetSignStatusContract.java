/*
 * Callbacks the sign-in status screen implements. MeetSignStatusPresent calls hideLoading before
 * each result or error callback.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.presenter;

import com.belrebex.router.model.MemberAble;

import java.util.List;

/**
 * The sign-in status screen and its presenter (MeetSignStatusPresent).
 */
public interface MeetSignStatusContract {

    interface View {
        /**
         * Both are fresh lists split by isSigned(), and either may be empty.
         */
        void onGetSignedUsers(List<MemberAble> signeds, List<MemberAble> unsigneds);

        void onCloseSignModel();

        void showError(String error);

        void showLoading();

        void hideLoading();
    }
}
