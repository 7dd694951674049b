/*
 * Holds one string constant, the id for the share-to-earn-points activity.
 */
package com.eldero.android.setting;

public class SettingConfig {

  //活动分享领积分
  public static final String CREDITS_EXCHANGE_ID = "creditsexchange";

}
