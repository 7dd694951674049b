/*
 * Declares a provider contract that refreshes a token and fetches user info for a token, both
 * reported to callbacks.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;

import org.json.JSONObject;

public interface JissdkService extends IProvider {
  void refreshToken(RequestCallBack<String> callBack);

  void requestUserInfo(String token, RequestCallBack<JSONObject> callBack);

}
