/*
 * Contract for an analytics module provided through ARouter. It is initialised once with the
 * Application. It then reports page visits, custom events with fixed fields (with or without an
 * event ID) and events whose JSON body the caller builds, and it fetches a WebSocket address. Only
 * the last two methods hand a result back, asynchronously, through RequestCallBack; the others
 * return nothing.
 */
package com.eldero.android.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;

/**
 * Analytics provider resolved by ARouter path (/jmuba/AnalyticsModel); may be null when the
 * module is not present. The "reqeust" spelling is the one every caller uses.
 */
public interface AnalyticsService extends IProvider {
  void initSensorsDataAPI(Application application);

  /**
   * 上传APP访问数据
   */
  void reqeustNormalAnalytics(String userchannel, String userid, String userpicurl, String province, String city, String BuryPointType, String code);

  /**
   * 自定义事件统计，使用默认事件ID
   */
  void reqeustAnalytics(long time, String pageid, String channelid, String channelname, String infoid, String title, String userid, String userpicurl, String regionNameList, String code, String eventname, String channelSource);

  /**
   * 自定义事件统计
   *
   * @param eid 事件ID
   */
  void reqeustAnalytics(String eid, long time, String pageid, String channelid, String channelname, String infoid, String title, String userid, String userpicurl, String regionNameList, String code, String eventname, String channelSource);

  /**
   * 自定义事件统计，事件内容由调用方组装
   */
  void reqeustAnalytics(String eid, JSONObject data, RequestCallBack<String> callBack);

  /**
   * 获取埋点 WebSocket 地址
   */
  void requestWsIp(RequestCallBack<String> callBack);
}
