/*
 * Declares a provider contract for favourites keyed by user, app, type and object id. It can add
 * one, remove one, check whether one exists and list a type's entries, handing each result to a
 * RequestCallBack as a String or a fastjson JSONArray.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONArray;
import com.eldero.android.callback.RequestCallBack;

public interface CollectService extends IProvider {

  void requestCollect(String userId, String appId, String type, String objectId, String title, String url, String imageUrl, String orgcode, RequestCallBack<String> callBack);

  void requestCancelCollect(String userId, String appId, String type, String objectId, RequestCallBack<String> callBack);

  void requestIsCollect(String userId, String appId, String type, String objectId, RequestCallBack<String> callBack);

  void requestCollectionList(String userId, String appId, String type, RequestCallBack<JSONArray> callBack);

}
