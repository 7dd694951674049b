/*
 * Implements AgreementService as a routed service that keeps one AgreementBean and the dialog
 * built from it. requestAgreement posts the saved flag to findSecretParameter. A response carrying
 * a flag replaces the bean, saves the new flag and passes the raw data to HttpUtils.insertBean
 * under that flag. Any failure or unusable response goes to queryAgreement, which asks
 * HttpUtils.queryBean for the old flag and reports the bean it parses, the bean already held, or a
 * failure. showAgreement and showAgreementTip read whatever bean is held when called, so they
 * should follow a completed request or a call to setmAgreementBean.
 */
package com.eldero.android.product.lzapp.agreement;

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
import io.reactivex.schedulers.Schedulers;

@Route(path = "/lz/app/AgreementModel")
public class AgreementModel implements AgreementService {
    /**
     * Set by showAgreement and read only by cancelAgreement. Showing a new dialog replaces this
     * reference without cancelling the previous dialog.
     */
    private AgreementDialog mAgreementDialog;
    /**
     * Written by setmAgreementBean, by a successful remote parse and by queryAgreement. It stays
     * null until one of these succeeds; while it is null, AgreementDialog hides its title and
     * message.
     */
    private AgreementBean mAgreementBean;


    @Override
    public void init(Context context) {

    }

    @Override
    public AgreementBean getAgreementBean() {
        return this.mAgreementBean;
    }

    @Override
    public void setmAgreementBean(String popupContent, String userAgreementContent, String clientPopupTitle, String userAgreementName, String secretConfig, String appAgreementContent, String secretAgreementName, String appAgreementTips) {
        this.mAgreementBean = new AgreementBean();
        this.mAgreementBean.setPopupContent(popupContent);
        this.mAgreementBean.setUserAgreementContent(userAgreementContent);
        this.mAgreementBean.setClientPopupTitle(clientPopupTitle);
        this.mAgreementBean.setUserAgreementName(userAgreementName);
        this.mAgreementBean.setSecretConfig(secretConfig);
        this.mAgreementBean.setAppAgreementContent(appAgreementContent);
        this.mAgreementBean.setSecretAgreementName(secretAgreementName);
        this.mAgreementBean.setAppAgreementTips(appAgreementTips);
    }

    @Override
    public void requestAgreement(RequestCallBack<AgreementBean> callBack) {
        // The flag saved from the last successful response, or empty on first run. It is sent with
        // the request and reused as the key for the fallback in queryAgreement.
        String flag = SPUtils.init().getString("agreementFalg", "");
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, "findSecretParameter")
                .upForms("flag", flag)
                .execute(new RequestCallBack<String>() {
                                   @Override
                                   public void onSuccess(String response) {
                                       JSONObject jsonObject = a_2.l(response);
                                       if (jsonObject == null) {
                                           queryAgreement(flag, BaseConfig.MSG_REQUEST_ERROR, callBack);
                                           return;
                                       }
                                       String message = jsonObject.getString("message");
                                       // Only an explicit true success value continues. A missing
                                       // or false value, or missing data, goes to the fallback
                                       // with the server's message.
                                       if (jsonObject.get("success") != null && jsonObject.getBooleanValue("success")) {
                                           String data = jsonObject.getString("data");
                                           if (data == null) {
                                               queryAgreement(flag, message, callBack);
                                               return;
                                           }
                                           mAgreementBean = a_2.m(AgreementBean.class, data);
                                           // A bean without a secretflag is treated like a failed
                                           // response: nothing is saved and the fallback runs.
                                           // mAgreementBean already holds the parsed object,
                                           // though, so queryAgreement still reports success with
                                           // it if nothing is found for the old flag.
                                           if (mAgreementBean != null && !StringUtils.isEmpty(mAgreementBean.getSecretflag())) {
                                               SPUtils.init().put("agreementFalg", mAgreementBean.getSecretflag());
                                               // The raw data string, not the bean, is handed over
                                               // on an io thread. The subscription has no observer,
                                               // so the success callback below does not wait for
                                               // it.
                                               HttpUtils.insertBean(mAgreementBean.getSecretflag(), data)
                                                       .subscribeOn(Schedulers.io())
                                                       .subscribe();
                                               if (callBack != null) {
                                                   callBack.onSuccess(mAgreementBean);
                                               }
                                           } else {
                                               queryAgreement(flag, message, callBack);
                                           }

                                       } else {
                                           queryAgreement(flag, message, callBack);
                                       }
                                   }

                                   @Override
                                   public void onFail(int errCode, String msg) {
                                       // Unlike the other failure paths, a null callBack skips the
                                       // fallback entirely, so mAgreementBean is not refreshed.
                                       if (callBack != null) {
                                           queryAgreement(flag, msg, callBack);
                                       }
                                   }
                               }
        );
    }

    /**
     * Runs queryBean on an io thread and delivers the result on the main thread. Non-empty stored
     * data is parsed into mAgreementBean and reported. Otherwise the bean already held is reported
     * as a success, and only when none is held does the callback get onFail(-1, message) with the
     * text from the remote attempt. For example, a first launch with an empty flag and no network
     * fails with the request's error message.
     */
    private void queryAgreement(String flag, String message, RequestCallBack<AgreementBean> callBack) {
        HttpUtils.queryBean(flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RequestBean>() {
                    @Override
                    public void onSuccess(RequestBean requestBean) {
                        if (requestBean == null || StringUtils.isEmpty(requestBean.getData())) {
                            if (mAgreementBean == null) {
                                if (callBack != null)
                                    callBack.onFail(-1, message);
                            } else {
                                if (callBack != null)
                                    callBack.onSuccess(mAgreementBean);
                            }
                            return;
                        }
                        mAgreementBean = a_2.m(AgreementBean.class, requestBean.getData());
                        if (callBack != null) {
                            callBack.onSuccess(mAgreementBean);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (mAgreementBean == null) {
                            if (callBack != null)
                                callBack.onFail(-1, message);
                        } else {
                            if (callBack != null)
                                callBack.onSuccess(mAgreementBean);
                        }
                    }
                });


    }

    @Override
    public void showAgreement(Context context, OnNegativeListener onNegativeListener, OnPositiveListener onPositiveListener) {
        // Each call builds a fresh dialog from the bean held at this moment. A null bean shows
        // only the two buttons.
        mAgreementDialog =
                new AgreementDialog.Builder(context)
                        .setAgreement(mAgreementBean)
                        .setNegativeButton("不同意", onNegativeListener)
                        .setPositiveButton("同意", onPositiveListener)
                        .create();
        mAgreementDialog.show();
    }

    @Override
    public void cancelAgreement() {
        if (mAgreementDialog != null)
            mAgreementDialog.cancel();
    }

    @Override
    public void showAgreementTip(Context context, OnNegativeListener onNegativeListener, OnPositiveListener onPositiveListener) {
        // The tip dialog is not stored, so cancelAgreement cannot close it.
        new AgreementTipDialog.Builder(context)
                .setAgreement(mAgreementBean)
                .setNegativeButton("拒绝授权", onNegativeListener)
                .setPositiveButton("确定授权", onPositiveListener)
                .create()
                .show();
    }
}
