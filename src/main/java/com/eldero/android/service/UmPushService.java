/*
 * Declares a provider contract for push messages. It has a pre and a real init step, an app-start
 * hook, binding and removing an alias, and enabling or disabling delivery, with an IUmengCallback
 * reporting each outcome.
 */
package com.eldero.android.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.IUmengCallback;

public interface UmPushService extends IProvider {
  void preInit(Context context);

  void relInit(Context context);

  void onAppStart(Context context);

  void setAlias(Context context, String alias);

  void deleteAlias(Context context, String alias);

  void enable(Context context, IUmengCallback callback);

  void disable(Context context, IUmengCallback callback);
}
