/*
 * Declares a provider contract with two requests, a version flag and a version-update check, each
 * returning a fastjson JSONObject to a callback.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;

public interface UpdateModelService extends IProvider {
  void requestVersionFlag(RequestCallBack<JSONObject> requestCallBack);

  void requestVersionUpdate(RequestCallBack<JSONObject> callBack);
}
