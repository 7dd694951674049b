package com.belrebex.base.qoffice.common;

/**
 * Event ids of the user actions the app counts (see DataClick).
 */
public class EventConstant {
    public static final String startpage_skip_click = "APP#STARTPAGE#SKIP#projectId";
    public static final String startpage_pic_click = "APP#STARTPAGE#PIC#projectId";
    public static final String caiyunapp_click = "APP#CAIYUNAPP#projectId";
}
