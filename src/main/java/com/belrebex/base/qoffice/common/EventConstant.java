package com.belrebex.base.qoffice.common;

/**
 * Event ids of the user actions the app counts (see DataClick).
 */
public class EventConstant {
    public static final String startpage_skip_click = "APP#STARTPAGE#SKIP#projectId";
    public static final String startpage_pic_click = "APP#STARTPAGE#PIC#projectId";
    public static final String caiyunapp_click = "APP#CAIYUNAPP#projectId";
    public static final String contactlist_update = "APP#CONTACTLIST#UPDATE#projectId";
    public static final String contactlist_firstletter = "APP#CONTACTLIST#FIRSTLETTER#projectId";
    public static final String contactlist_defaultsort = "APP#CONTACTLIST#DEFAULTSORT#projectId";
    public static final String seeting_enter_password_next_step_click = "APP#SETTING#ENTERPASSWORD#NEXTSTEP#projectId";
}
