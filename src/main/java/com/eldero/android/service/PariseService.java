/*
 * Declares a provider contract that sends a request for an object id with an int type. It also
 * fetches that object's PariseNumBean, both reported through callbacks.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.PariseNumBean;
import com.eldero.android.callback.RequestCallBack;

public interface PariseService extends IProvider {
  void requestParise(String userId, String appId, String id, int type, RequestCallBack<String> callBack);

  void requestNums(String userId, String appId, String objectId, int type, RequestCallBack<PariseNumBean> callBack);
}
