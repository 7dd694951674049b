/*
 * Collects analytics event names as '#'-separated templates, grouped by app lifecycle, page,
 * bottom tab, function, card and portal element events. The trailing segments in each name, such
 * as projectId, page, url or elementId, are left as literal words; nothing in this class fills
 * them in. Two mutable static fields hold the app id and project id, both starting empty, and are
 * read back through their getters.
 */
package com.belrebex.base.core.utils;

public class AnalyticsConstants {

    /**
     * Not final, so other code can assign these; getAppId and getProjectId return whatever was
     * last set.
     */
    public static String appId = "";
    public static String AnalyticsProjectId = "";

    public static final String EVENT_APP_VIEW = "APP#VIEW#projectId";    //一般进入应该用这个，通用
    public static final String EVENT_APP_OUT = "APP#OUT#projectId";        //退出登录
    public static final String EVENT_APP_BACK = "APP#BACK#projectId";    //点后退按钮
    public static final String EVENT_APP_LOGOUT = "APP#LOGOUT#projectId";
    public static final String EVENT_APP_INSTALL = "APP#INSTALL#projectId";    //第一次安装
    public static final String EVENT_APP_SIGNIN = "APP#SIGNIN#projectId";    //登录
    public static final String EVENT_APP_LEAVE = "APP#LEAVE#projectId";
    public static final String EVENT_APP_VISITTIME = "APP#VT#start#end#duration#projectId";    //停留时间

    public static final String EVENT_PAGE_ENTER = "APP#PAGE#ENTER#page#url";
    public static final String EVENT_PAGE_LEAVE = "APP#PAGE#LEAVE#page#url";

    public static final String EVENT_TAB_ENTER = "APP#BOTTOM#ENTER#index#name#projectId";    //Bottom首页进入，也就是在此点击跳转
    public static final String EVENT_TAB_LEAVE = "APP#BOTTOM#LEAVE#index#name#projectId";
    public static final String EVENT_TAB_FRAGMENT = "APP#GN#index";
    public static final String EVENT_TAB_PORTAL = "APP#GN#MH#id#name";

    public static final String EVENT_FUNCTION_ENTER = "APP#AP#VIEW#id#name#projectId";    //功能点击事件

    public static final String EVENT_CARD_SEARCH = "KP#SEARCH#appId";    //搜索
    public static final String EVENT_CARD_SUBSCRIBE = "KP#SUBSCRIBE#appId";    //关注
    public static final String EVENT_CARD_SHARE = "KP#SHARE#appId";        //分享

    public static final String EVENT_ELEMENT_LIST = "APP#ZJ#GZSX#portalId#portalName#elementId#elementName";    //关注事项事件
    public static final String EVENT_ELEMENT_APPROVAL = "APP#ZJ#SPI#portalId#portalName#elementId#elementName";    //审批事件
    public static final String EVENT_ELEMENT_NEWS = "APP#ZJ#XW#portalId#portalName#elementId#elementName";    //新闻事件
    public static final String EVENT_ELEMENT_ANNOUNCE = "APP#ZJ#GG#portalId#portalName#elementId#elementName";    //通知公告事件
    public static final String EVENT_ELEMENT_MEETING = "APP#ZJ#HY#portalId#portalName#elementId#elementName";    //会议事件
    public static final String EVENT_ELEMENT_SCHEDULE = "APP#ZJ#RC#portalId#portalName#elementId#elementName";    //日程事件
    public static final String EVENT_ELEMENT_TODO = "APP#ZJ#DB#portalId#portalName#elementId#elementName";        //待办事件
    public static final String EVENT_ELEMENT_VIDEO = "APP#ZJ#SP#portalId#portalName#elementId#elementName";        //视频事件

    /**
     * Returns the current AnalyticsProjectId, which is an empty string until it has been assigned.
     */
    public static String getProjectId() {
        return AnalyticsProjectId;
    }

    public static String getAppId() {
        return appId;
    }
}
