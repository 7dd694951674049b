/*
 * Fetches the agreement configuration from the server, falls back to a copy looked up by flag, and
 * shows the result in dialogs. requestAgreement posts the last saved flag. A reply whose bean has
 * a non-empty flag is kept in mAgreementBean, its flag is saved, and the raw data is passed to
 * insertBean. Every other outcome goes through queryAgreement, which asks queryBean for the entry
 * under the old flag. The dialog methods read whatever mAgreementBean holds when they are called,
 * so before any request or setmAgreementBean they show only the buttons.
 */
package com.eldero.android.agreement;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.a_2;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.AgreementBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.observer.BaseObserver;
import com.eldero.android.http.request.RequestBean;
import com.eldero.android.listener.OnNegativeListener;
import com.eldero.android.listener.OnPositiveListener;
import com.eldero.android.service.AgreementService;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/agreement/AgreementModel")
public class AgreementModel implements AgreementService {
    /**
     * Shared by the request callbacks, the fallback query and the dialog methods. It keeps the
     * last parsed bean, so a failed refresh can still report an earlier one.
     */
    private AgreementBean mAgreementBean;
    private AgreementDialog mAgreementDialog;

    @Override
    public void init(Context context) {

    }

    @Override
    public void requestAgreement(RequestCallBack<AgreementBean> callBack) {
        // The flag saved from the last good reply; it defaults to an empty string when none is
        // saved.
        String flag = SPUtils.init().getString("agreementFalg", "");
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, AgreementConfig.FINDSECRETPARAMETER_ID)
                .upForms("flag", flag)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        JSONObject result = a_2.l(s);
                        if (result == null) {
                            queryAgreement(flag, BaseConfig.MSG_REQUEST_ERROR, callBack);
                            return;
                        }
                        String message = result.getString("message");
                        // success must be present and true; a missing key counts as failure and
                        // goes to the fallback.
                        if (result.get("success") != null && result.getBooleanValue("success")) {
                            String data = result.getString("data");
                            // A success reply without data falls back to the copy stored under the
                            // old flag.
                            if (data == null) {
                                queryAgreement(flag, message, callBack);
                                return;
                            }
                            mAgreementBean = a_2.m(AgreementBean.class, data);

                            //flag为nil 不返回协议就当没网络了
                            if (mAgreementBean != null && !StringUtils.isEmpty(mAgreementBean.getSecretflag())) {
                                // The new flag is saved before the callback, so the next request
                                // sends it. The insert is subscribed without an observer, so its
                                // outcome is not reported.
                                SPUtils.init().put("agreementFalg", mAgreementBean.getSecretflag());
                                HttpUtils.insertBean(mAgreementBean.getSecretflag(), data).subscribeOn(zb.a_2.b).subscribe();
                                if (callBack != null) {
                                    callBack.onSuccess(mAgreementBean);
                                }
                                return;
                            }
                            //接口请求成功但是返回的flag为空的情况
                            queryAgreement(flag, message, callBack);

                        } else {
                            queryAgreement(flag, message, callBack);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Without a callback nothing is queried and the failure is dropped.
                        // Otherwise msg becomes the error text if no bean turns up.
                        if (callBack != null) {
                            queryAgreement(flag, msg, callBack);
                        }
                    }
                });
    }

    /**
     * 查询数据库
     */
    private void queryAgreement(String flag, String message, RequestCallBack<AgreementBean> callBack) {
        // Results are observed on the Android main thread, so callBack runs there.
        HttpUtils.queryBean(flag).subscribeOn(zb.a_2.b).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<RequestBean>() {
            @Override
            public void onSuccess(RequestBean requestBean) {
                // A stored entry with data replaces mAgreementBean, even over a bean parsed
                // earlier in the same request.
                if (requestBean != null && !StringUtils.isEmpty(requestBean.getData())) {
                    mAgreementBean = a_2.m(AgreementBean.class, requestBean.getData());
                    if (callBack != null) {
                        callBack.onSuccess(mAgreementBean);
                    }
                    return;
                }
                // 如果没有更新成功 并且没有数据库的数据
                if (callBack != null && mAgreementBean == null) {
                    callBack.onFail(-1, message);
                    return;
                }
                // mAgreementBean here may be the bean parsed at the top of this request, whose
                // flag was empty, or one from an earlier call; either is reported as success.
                if (callBack != null) {
                    callBack.onSuccess(mAgreementBean);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed query follows the same rule: it reports an error only when no bean is
                // held.
                if (callBack != null && mAgreementBean == null) {
                    callBack.onFail(-1, message);
                    return;
                }
                if (callBack != null) {
                    callBack.onSuccess(mAgreementBean);
                }
            }
        });
    }

    @Override
    public AgreementBean getAgreementBean() {
        // Null until a request or setmAgreementBean fills it.
        return mAgreementBean;
    }



    @Override
    public void showAgreement(Context context, OnNegativeListener negativeConsumer, OnPositiveListener positiveConsumer) {
        // The dialog is kept so that cancelAgreement can close it; a later call replaces the
        // reference.
        mAgreementDialog = new AgreementDialog.Builder(context)
                .setAgreement(mAgreementBean)
                .setNegativeButton("拒绝授权", negativeConsumer)
                .setPositiveButton("确定授权", positiveConsumer)
                .create();
        mAgreementDialog.show();
    }

    @Override
    public void showAgreementTip(Context context, OnNegativeListener negativeConsumer, OnPositiveListener positiveConsumer) {
        // This tip dialog is not kept, so cancelAgreement does not reach it.
        new AgreementTipDialog.Builder(context)
                .setAgreement(mAgreementBean)
                .setNegativeButton("拒绝授权", negativeConsumer)
                .setPositiveButton("确定授权", positiveConsumer)
                .create().show();
    }

    @Override
    public void cancelAgreement() {
        // Only the last dialog from showAgreement is cancelled; nothing happens if none was shown.
        if (mAgreementDialog != null) {
            mAgreementDialog.cancel();
        }
    }


    @Override
    public void setmAgreementBean(String preApprovalContent, String userName, String popupTitle, String communicationContent, String communicationPopup, String preApprovalContentName, String communicationContentName, String preApprovalType) {
        // Replaces any fetched bean with one built from the arguments. Parameters map to setters
        // by position, not by name; for example, userName becomes the user agreement content and
        // communicationContent becomes its name.
        mAgreementBean = new AgreementBean();
        mAgreementBean.setPopupContent(preApprovalContent);
        mAgreementBean.setUserAgreementContent(userName);
        mAgreementBean.setClientPopupTitle(popupTitle);//顶部提示语名称
        mAgreementBean.setUserAgreementName(communicationContent);
        mAgreementBean.setSecretConfig(communicationPopup);
        mAgreementBean.setAppAgreementContent(preApprovalContentName);
        mAgreementBean.setSecretAgreementName(communicationContentName);
        mAgreementBean.setAppAgreementTips(preApprovalType);
    }

}
