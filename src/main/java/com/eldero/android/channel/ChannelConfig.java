/*
 * Endpoint identifiers that ChannelModel posts to for the home channels and the notice parameters.
 */
package com.eldero.android.channel;

public class ChannelConfig {
    //获取首页接口
    public final static  String CHANNEL_FIRST_ID = "channelfirst";
    //获取通知参数
    public final static  String NOTICE_PARAMETER_ID = "noticeParameter";
}
