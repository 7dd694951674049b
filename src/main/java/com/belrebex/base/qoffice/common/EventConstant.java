/*
 * Each constant is an event id passed as text to DataClick.onEvent. The ids are hash-separated
 * paths from APP through screen to action, all ending in the same projectId segment. A field name
 * need not match its id word for word; for example, contacts_manage_member_department_click holds
 * APP#CONTACTS#MANAGE#DEPARTMENT#projectId. When tracing an event, search for the string, and keep
 * in mind that changing a string changes what gets counted.
 */
package com.belrebex.base.qoffice.common;

/**
 * Event ids of the user actions the app counts (see DataClick).
 */
public class EventConstant {
    /**
     * The trailing projectId is a literal part of every id; nothing here replaces it with a real
     * value.
     */
    public static final String startpage_skip_click = "APP#STARTPAGE#SKIP#projectId";
    public static final String startpage_pic_click = "APP#STARTPAGE#PIC#projectId";
    public static final String caiyunapp_click = "APP#CAIYUNAPP#projectId";
    public static final String contactlist_update = "APP#CONTACTLIST#UPDATE#projectId";
    public static final String contactlist_firstletter = "APP#CONTACTLIST#FIRSTLETTER#projectId";
    public static final String contactlist_defaultsort = "APP#CONTACTLIST#DEFAULTSORT#projectId";
    public static final String seeting_enter_password_next_step_click = "APP#SETTING#ENTERPASSWORD#NEXTSTEP#projectId";
    public static final String contacts_manage_member_department_click = "APP#CONTACTS#MANAGE#DEPARTMENT#projectId";
    public static final String contacts_manage_phonenumber_view_click = "APP#CONTACTS#MANAGE#PHONENUMBER#projectId";
    public static final String contacts_manage_enterprise_certificate_click = "APP#CONTACTS#MANAGE#CERTIFICATE#projectId";
    public static final String contacts_manage_computer_manage_click = "APP#CONTACTS#MANAGE#COMPUTER#projectId";
    public static final String contacts_manage_logo_set_click = "APP#CONTACTS#MANAGE#LOGO#projectId";
    public static final String contacts_manage_enterprise_shortname_set_click = "APP#CONTACTS#MANAGE#SHORTNAME#projectId";
    public static final String contacts_manage_my_customer_service_click = "APP#CONTACTS#MANAGE#SERVICE#projectId";
    public static final String contacts_department_delete_department_confirm_click = "APP#CONTACTS#DEPARTMENT#DELETE#CONFIRM#projectId";
    public static final String workbench_holidayreminder_detailpage_createreminder_click = "APP#WORKBENCH#HOLIDAYREMINDER#DETAILPAGE#CREATEREMINDER#projectId";
    public static final String workbench_meetinginvite_mysent_detail_unreadpush_click = "APP#WORKBENCH#MEETINGINVITE#MYSENT#DETAIL#UNREADPUSH#projectId";
}
