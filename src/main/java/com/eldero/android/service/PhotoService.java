/*
 * Declares a provider contract that fetches a PhotoEntity for an object and downloads an image by
 * URL, reporting a String. It also saves a shared picture under a name, reporting the resulting
 * File.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.PhotoEntity;
import com.eldero.android.callback.RequestCallBack;

import java.io.File;

public interface PhotoService extends IProvider {
  void requestPic(String userId, String appId, String objectId, RequestCallBack<PhotoEntity> callBack);

  void downPic(String imgUrl, RequestCallBack<String> callBack);

  void savaSharePic(String url, String name, RequestCallBack<File> callBack);
}
