/*
 * Declares a provider contract for the stored user record. It initialises the store, optionally
 * with an upgrade listener, saves or updates a UserInfoBean, parses one from a JSONObject, reads
 * the stored user back and logs out.
 */
package com.eldero.android.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.listener.OnUserUpgradeListener;

import org.json.JSONObject;

public interface UserService extends IProvider {
  void initUserDb(Context context);

  void initUserDb(Context context, OnUserUpgradeListener userUpgradeListener);

  void saveUserInfo(UserInfoBean userInfo);

  void updateUserInfo(UserInfoBean userInfoBean);

  void loginout();

  /**
   * 解析用户信息
   */
  UserInfoBean parseUserInfo(JSONObject json);

  /**
   * 通过本地信息获取用户信息
   *
   * @return UserInfoBean
   */
  UserInfoBean getUserInfo();
}
