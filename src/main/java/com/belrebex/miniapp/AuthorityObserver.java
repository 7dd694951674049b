/*
 * Decides whether a mini app may go on once an RxJava permission check emits. A true result runs
 * authCallback directly. A false result, or any stream error, opens the authorization screen for
 * controller.appId. Accepting there runs authCallback. Refusing sends a 404 JSON reply to
 * callbackId, finishes the host activity and clears the shared page stack.
 */
package com.belrebex.miniapp;

import com.belrebex.base.core.Callback;
import com.belrebex.component.util.Jsons;
import com.belrebex.minisinglesdk.utils.MiniStackManager;
import com.belrebex.minisinglesdk.utils.ResponeUtil;
import com.belrebex.qoffice.biz.setting.activity.MiniAuthorityActivity;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

class AuthorityObserver extends DisposableObserver<Boolean> {
    final MiniController controller;
    final Callback authCallback;
    final String callbackId;

    AuthorityObserver(MiniController controller, Callback authCallback, String callbackId) {
        this.controller = controller;
        this.authCallback = authCallback;
        this.callbackId = callbackId;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        if (!aBoolean) {
            // Nothing is shown, and no reply is sent, unless the fragment is attached to a live
            // MiniAppActivity.
            if (controller.mFragment.getActivity() == null || controller.mFragment.getActivity().isFinishing() || !(controller.mFragment.getActivity() instanceof MiniAppActivity)) {
                return;
            }
            MiniAuthorityActivity.startActivity(controller.mFragment.getActivity(), controller.appId, () -> {
                authCallback.call();
            }, () -> {
                Map<String, String> code = new HashMap<>();
                code.put("code","404");
                code.put("message","用户拒绝授权");


                ResponeUtil.callJsNew(controller.mWebview,callbackId, Jsons.toJson(code));

                // The reply is sent first. The activity is read again because this refusal
                // callback runs after the screen has opened.
                if (controller.mFragment.getActivity() == null ) {
                    return;
                }
                if (!(controller.mFragment.getActivity() instanceof MiniAppActivity)) {
                    return;
                }
                controller.mFragment.getActivity().finish();
                // Clearing MiniStackManager.mCurrentStack after finishing drops all pages held in
                // the shared stack.
                MiniStackManager.mCurrentStack.clear();
            });
        } else {
            authCallback.call();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are handled exactly like a denied check, so they also lead to the authorization
        // screen.
        onNext(false);
    }

    @Override
    public void onComplete() {

    }
}
