/*
 * Provider contract exposing one start-up hook that receives the Application, so each engine stays
 * behind ARouter.
 */
package com.eldero.android.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Weex engine set-up (adapters, modules, components), called once from the Application.
 */
public interface WeexService extends IProvider {
  void initWeex(Application application);
}
