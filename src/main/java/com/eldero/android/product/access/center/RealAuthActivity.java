/*
 * Collects a real name and an ID number, asks the server whether that identity is already
 * verified, and if not hands it to FaceManager for face verification. Results go to the
 * OnAccessFaceListener read from AccessCenterHelper's config in initData. That listener may be
 * null, so every call on it is guarded. The back and confirm buttons are wired to router objects
 * built with this activity, and the static onBackClick and onSubmitClick entries lead to closePage
 * and submitAuth.
 */
package com.eldero.android.product.access.center;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.article.ArticleClickDispatcher;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.config.ListenerConfig;
import com.eldero.android.product.access.center.entity.AccessResponse;
import com.eldero.android.product.access.center.http.FaceHttpUtils;
import com.eldero.android.product.access.center.interfaces.HttpCallback;
import com.eldero.android.product.access.center.interfaces.OnAccessFaceListener;
import com.eldero.android.product.access.center.util.AccessToastUtils;
import com.eldero.android.product.access.center.util.MathUtils;
import com.sobey.tmkit.dev.track2.ClickTracer;

import app.click.ViewActionRouter;

import java.lang.reflect.Type;

public class RealAuthActivity extends AccessBaseActivity {
    EditText mRealNameEt;
    EditText mIdNumberEt;
    // listener
    private OnAccessFaceListener faceListener;

    @Override
    public int layoutResourcesId() {
        return R.layout.access_activity_real_auth_info;
    }

    @Override
    public void initData() {

        findViewById(R.id.access_real_auth_back).setOnClickListener(
                new ViewActionRouter(10,this)
        );

        mRealNameEt = findViewById(R.id.access_real_auth_name_et);
        mIdNumberEt = findViewById(R.id.access_real_auth_name_id);

        findViewById(R.id.access_real_auth_confirm).setOnClickListener(
                new ArticleClickDispatcher(9,this)
        );

        // 获取配置监听
        ListenerConfig listenerConfig = AccessCenterHelper.get().getListenerConfig();
        if (listenerConfig != null) {
            faceListener = listenerConfig.getFaceListener();
        }

    }

    private void closePage(View view) {
        finish();
    }

    public static void onBackClick(RealAuthActivity activity, View view) {
        dispatchBackClick(activity, view);
    }

    public static void onSubmitClick(RealAuthActivity activity, View view) {
        dispatchSubmitClick(activity, view);
    }

    private void submitClicked(View view) {
        submitAuth();
    }

    /**
     * Checks run in order: empty name, empty ID, then MathUtils.isIdCard. The first failure
     * focuses the offending field, shows a toast and stops before any request is made.
     */
    private void submitAuth() {
        String name = mRealNameEt.getText().toString();
        String idNumber = mIdNumberEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            mRealNameEt.requestFocus();
            mRealNameEt.requestFocusFromTouch();
            AccessToastUtils.toastMsg("请输入您的真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            mIdNumberEt.requestFocus();
            mIdNumberEt.requestFocusFromTouch();
            AccessToastUtils.toastMsg("请输入身份证号码");
            return;
        }
        boolean isIdNumber = MathUtils.isIdCard(idNumber);
        if (!isIdNumber) {
            mIdNumberEt.requestFocus();
            mIdNumberEt.requestFocusFromTouch();
            AccessToastUtils.toastMsg("身份证号码不合法");
            return;
        }
        // 查看是否已经认证
        FaceHttpUtils.getInstance().checkRealAuth(name, idNumber, new HttpCallback() {
            @Override
            public void startCallback() {
                HttpCallback.super.startCallback();
            }

            // Data of TRUE means the identity is already verified: the listener gets
            // accessAuthRepeat, the server message is toasted and the page stays open. Null or
            // FALSE data starts face verification.
            @Override
            public void successCallback(String jsonStr, Object o) {
                Type type = new TypeToken<AccessResponse<Boolean>>() {
                }.getType();
                AccessResponse<Boolean> response = new Gson().fromJson(jsonStr, type);
                if (response != null) {
                    if (response.isSuccess() || response.getCode() == 200) {
                        Boolean authenticated = response.getData();
                        if (Boolean.TRUE.equals(authenticated)) {
                            if (faceListener != null) {
                                faceListener.accessAuthRepeat();
                            }
                            AccessToastUtils.toastMsg(response.getMsg());
                        } else {
                            // init with the listener must succeed before start is called. The page
                            // finishes either way, so a failed init closes it without a toast.
                            FaceManager faceManager = AccessCenterHelper.get().getFaceManager();
                            boolean flag = faceManager.init(faceListener);
                            if (flag) {
                                faceManager.start(name, idNumber);
                            }
                            finish();
                        }
                    } else {
                        // A server-side rejection goes to accessFaceFail with the server message;
                        // a null parse result does nothing.
                        if (faceListener != null) {
                            faceListener.accessFaceFail(response.getMsg());
                        }
                    }
                }
            }

            @Override
            public void failCallback(Exception e) {
                // A request failure reports the exception message to the listener.
                if (faceListener != null) {
                    faceListener.accessFaceFail(e.getMessage());
                }
            }
        });
    }

    /**
     * Both dispatchers look up ClickTracer.INSTANCE and then delegate to the matching private
     * instance method.
     */
    private static void dispatchBackClick(RealAuthActivity activity, View view) {
        ClickTracer tracer = ClickTracer.INSTANCE;
        activity.closePage(view);
    }

    private static void dispatchSubmitClick(RealAuthActivity activity, View view) {
        ClickTracer tracer = ClickTracer.INSTANCE;
        activity.submitClicked(view);
    }
}
