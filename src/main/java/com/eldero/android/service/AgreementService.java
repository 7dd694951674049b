/*
 * Declares a provider contract for the user agreement. setmAgreementBean takes its title, body,
 * button texts, link and version, and getAgreementBean returns an AgreementBean. requestAgreement
 * hands one to a callback. The two show methods take a Context plus listeners for the negative and
 * positive choices.
 */
package com.eldero.android.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.AgreementBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.listener.OnNegativeListener;
import com.eldero.android.listener.OnPositiveListener;

public interface AgreementService extends IProvider {
  void setmAgreementBean(String title, String content, String positiveText, String negativeText, String negativeNextText, String negativeNextText1, String url, String version);

  void requestAgreement(RequestCallBack<AgreementBean> callBack);

  void showAgreement(Context context, OnNegativeListener negativeListener, OnPositiveListener positiveListener);

  void showAgreementTip(Context context, OnNegativeListener negativeListener, OnPositiveListener positiveListener);

  void cancelAgreement();

  AgreementBean getAgreementBean();
}
