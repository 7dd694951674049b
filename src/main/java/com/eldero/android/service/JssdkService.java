/*
 * Provider contract with a single set-up hook that receives the Application.
 */
package com.eldero.android.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Cordova JS-SDK set-up, called once from the Application.
 */
public interface JssdkService extends IProvider {
  void initJssdk(Application application);
}
