/*
 * Collects constants shared across the app in one holder: string names used as keys and extras,
 * integer codes and bit flags for a person-selection flow, size and count limits, media type
 * strings and URL fragments. Every member is a public static final field, so the class has no
 * methods, no instance state and no required order of use. Other code reads the values directly,
 * and fields that share a prefix such as SELECT_NEEDTYPE_, SELECT_ITEM_ or SELECT_BIZ_TYPE_ follow
 * common value rules within their group.
 */
package com.belrebex.base.core.utils;

/**
 * String, int, long and boolean fields set from constant expressions are compile-time constants,
 * so javac copies their values into every class that reads them; after changing one, every user
 * must be recompiled or it keeps the old value. The Short fields are boxed objects, not
 * compile-time constants, so they are read at run time instead.
 */
public class BaseConstants {

    /**
     * Two fields holding the same string compare equal and would address the same entry, so a new
     * key needs a string not already used here; renaming a field changes nothing at run time,
     * while changing its string does.
     */
    public static final String LOGIN_ACCOUNT = "login_account";

    public static final String GROUP_PHONE_CALL_MEMBERS = "groupPhoneMembers";

    public static final String CHECK_PHONE = "CHECK_PHONE";

    public static final String ACCOUNT_MODIFIED = "account_modified";

    public static final String MAIN_TAB_INDEX = "main_tab_index";

    public static final String EXTRA_AGREE_PRIVACY = "AgreePrivacy";

    //是否登录过账号
    public static final String HAS_LOGIN_ACCOUNT = "hasLoginAccount";

    //首次登录手机号
    public static final String HAS_LOGIN_PHONE = "hasLoginAccountPhone";

    //下次登录默认显示的账号
    public static final String LASTEST_LOGIN_ACCOUNT = "lastestLoginAccount";

    public static final String EXTRA_FIRST_U_CACHE = "firstUCache";

    public static final String EXTRA_FIRST_NEW_CONTACTS = "firstcontacts";

    public static final String EXTRA_FIRST_GROUP_FILE = "extrafirstgroupfile";

    //是否从好友中获得了最常联系人
    public static final String PHONE_LASTEST_MOST_CONTACTS = "phoneLastestMostContacts";

    //是第一次使用工作圈功能
    public static final String EXTRA_FIRST_SHOW_WORKCIRCLE = "firstshowworkcircle";

    //我的管理员信息
    public static final String MY_ADMIN_INFO = "my_admininfo";

    //我的管理员信息version
    public static final String MY_ADMIN_INFO_VERSION = "my_admininfo_version";

    //企业管理员信息
    public static final String ADMIN_INFO = "orgadmininfo";

    //是否使用新版workbench
    public static final String EXTRA_FIRST_SHOW_WORKBENCH = "firstshowworkbench";
    //是否展示新版workbench
    public static final String EXTRA_FIRST_SHOW_WORKBENCH_NEW = "firstshowworkbenchnew";

    public static final String EXTRA_FIRST_MAIN_CENTER = "firstMainCenter";

    public static final String EXTRA_FIRST_MAIN_CONTACT = "firstMainContact";

    //当前查看的团队日程id
    public static final String CURRENT_TEAM_SCHEDULE_ID = "current_team_schedule_id";

    //展示引导页的版本
    public static final String VERSION_GUIDE = "version_guide";

    //是第一次使用drag页面
    public static final String EXTRA_FIRST_USE_DRAG = "firstuseDRAG";

    //是第一次使用任务
    public static final String EXTRA_FIRST_USE_TASK = "firstusetask";

    //是第一次使用工作台
    public static final String EXTRA_FIRST_USE_WORKBENCH = "firstuseworkbench";

    //是第一次显示更换企业的引导
    public static final String EXTRA_FIRST_SHOW_WORK_CHANGE_ORG = "firstshowworkchanggeorg";

    //是第一次使用自动添加日程的提示
    public static final String EXTRA_FIRST_SHOW_AUTO_DIALOG = "extra_first_show_auto_dialog";
    //是第一次显示通话设置红点的提示
    public static final String EXTRA_FIRST_CALL_SETTING_DOT = "extra_first_call_setting_dot";

    //是第一次使用文件框
    public static final String EXTRA_FIRST_USE_Disk = "firstuseDisk";

    //是第一次使用会议室功能
    public static final String EXTRA_FIRST_USE_MEETING_ROOM = "firstusemeetingroom";

    //是否显示过会议提示框
    public static final String EXTRA_FIRST_USE_MEET_PROMPT = "firstusemeetprompt";

	//是第一次使用红包
	public static final String EXTRA_FIRST_USE_HONGBAO = "firstusehongbao";

	//是第一次使用bida
	public static final String EXTRA_FIRST_USE_BIDA = "firstusebida";
	//是第一次点击miliao
	public static final String EXTRA_FIRST_CLICK_MILIAO= "firstClickMiliao";

	//是第一次点击bida
	public static final String EXTRA_FIRST_CLICK_BIDA = "firstClick_bida";
	//是第一次点击富文本
	public static final String EXTRA_FIRST_CLICK_RICH_TEXT= "firstClickRich";

	//是第一次显示消息顶部miliao入口
	public static final String EXTRA_FIRST_MESSAGE_TOP_MILIAO= "firstMessageTopMilao";
	//是第一次使用订会议室
	public static final String EXTRA_FIRST_ORDER_ROOM= "firstOrderRoom";
    //是否有加群设置
    public static final String EXTRA_GROUP_SET = "hasGroupAddSetting";
    //消息免打扰
    public static final String EXTRA_MSG_GROUP = "MsgGroup";

    //是否显示过引导修改iP
    public static final String EXTRA_IP_STATE = "IpState";
    //上次ip值
    public static final String EXTRA_IP_NUM_ONE = "IpNumOne";
    public static final String EXTRA_IP_NUM_TWO = "IpNumTwo";
    public static final String EXTRA_IP_NUM_THREE = "IpNumThree";

    public static final String EXTRA_FIRST_PERSON_DETAIL = "firstPersonDetail";

    //是第一次使用安全聊天
    public static final String EXTRA_FIRST_SECURITY_CHAT = "firstSecurity";

    //是否使用过工资清单
    public static final String EXTRA_FIRST_USE_WAGE = "firstusewage";

    //是否使用过工资清单详情
    public static final String EXTRA_FIRST_USE_WAGE_DETAIL = "firstusewagedetail";

    //第一次去获取工资单列表
    public static final String FIRST_GET_WAGE_LIST = "firstgetwagelist";

    public static final String WAGE_PASSWORD = "wage_pwd_is_first";

    //第一次进入号信息列表
    public static final String EXTRA_VIRTUAL_FIRST = "EXTRA_VIRTUAL_FIRST";

    //第一次进入号详情页面
    public static final String EXTRA_VIRTUAL_TIP = "EXTRA_VIRTUAL_TIP_FIRST";

    public static final int MAX_OF_PERSON_NUM = 20;

    public static final String SWICH_FRINT = "frint";

    public static final boolean GESTUR_DEFAULT_SWICH = true;

    public static final boolean FINTER_DEFAULT_SWICH = false;

    public static final int ACTIVITY_RESULT_CODE = 80;

    public static final String VIRTUAL_CODE_VALID = "VirtualCodeValid";

    public static final String FROM_OUTSIDE = "fromOutside";

    public static final String MINI_AUTHORITY = "mini_authority";

    public static final String MESSAGE_CHANNEL_APPS = "message_channel_apps";

    //联系人页面的所有已展开的分类
    public static final String CONTACTS_TAB_COLLAPSE = "contacts_tab_collapse";

    //手机联系人同步界面已选组织
    public static final String PHONE_SELECTED_ORG = "phoneSelectedOrg";

    //我的个人详情自定义模板数据
    public static final String MYSELF_DETAIL_CUSTOM_DATA = "myself_detail_custom_data";
    //我的个人详情自定义模板数据版本号
    public static final String MYSELF_DETAIL_CUSTOM_VERSION = "myself_detail_custom_version";

    public static final String ORG_CUSTOMER_INFOS = "org_customer_infos";

    public static final String ORG_LOGO_MAP = "org_logo_map";

    public static final String USER_ORG_INFO = "USER_ORG_INFO";

    public static final String MATCHING_VERSION = "matchingversion";

    public static final String ESPECIALLY_LIST = "especially_list";
    public static final String ESPECIALLY_VERSION = "especially_version";

    /**
     * The four channel values are distinct lowercase words; String.equals does not ignore case, so
     * a comparison must match them exactly.
     */
    public static final String CHANNEL_CALL = "call";
    public static final String CHANNEL_CHAT = "chat";
    public static final String CHANNEL_DOWNLOAD = "download";
    public static final String CHANNEL_TRAIL = "trail";

    public static final int LOCATION_BAIDU = 1;

    //企业结构中是否有自己，没有则是同事圈
    public static final String ORG_STRUCT_IS_MEMBER = "org_struct_is_member";

    /**
     * MODE_LEFT and MODE_SINGLE both hold 1, so any comparison on these values treats them as the
     * same case, and a switch listing both as labels would not compile because of the duplicate
     * label.
     */
    public static final int MODE_LEFT = 1;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_RIGHT = 2;

    //存储到本地的通话id
    public static final String PHONE_MEETID = "phonemeetid";

    // 新的好友请求
    public static final String NEW_REQUEST_VERSION = "friend_request_version";

    // 好友列表的version
    public static final String FRIEND_VERSION = "friendversion";

    // 好友列表显示的公司等信息
    public static final String FRIEND_ORG_INFO = "friendorginfo";

    // 新的好友请求是否显示小红点
    public static final String RED_DOT_ADD_FRIEND = "red_dot_add_friend";
    // 个人信息是否显示小红点
    public static final String RED_DOT_MYSELFDETAIL = "red_dot_myselfdetail";
    //好友邀请码
    public static final String FRIEND_INVITE_MAP = "friendinvitemap";

    public static final String TEAM_LIST_MAP = "team_list_MAP";

    /**
     * Standard media type strings, usable as a Content-Type value for JSON and for plain text
     * bodies.
     */
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_NORMAL = "text/plain";

    public static final String MessageKey = "MessageKey";

    /**
     * Evaluates to 30000 in int arithmetic.
     */
    public static final int GET_VERIFY_CODE_SPACE_TIME = 30 * 1000;

    public static final String SCHEMA_NEW = "native";
    public static final String SCHEMA_OUT = "belrebex";
    /**
     * These four status codes are boxed Short objects holding 0 to 3; compare them with equals or
     * after unboxing to short, because == between two Short references compares identity rather
     * than value.
     */
    public static final Short UNACCEPT = 0;
    public static final Short ADDED = 1;
    public static final Short UNADDED = 2;
    public static final Short SENDED = 3;

    public static final int MSM_COUNT = 50;

    /**
     * The SELECT_NEEDTYPE_ values are single bits, so several can be combined with | into one int
     * and tested with &; for example UID | PHONE gives 1 | 2 = 3, and 3 & SELECT_NEEDTYPE_EMAIL is
     * 0, so the email bit is not set.
     */
    public static final int SELECT_NEEDTYPE_UID = 1;
    public static final int SELECT_NEEDTYPE_PHONE = 2;
    public static final int SELECT_NEEDTYPE_EMAIL = 4;
    public static final int SELECT_NEEDTYPE_NOT_LOGIN = 8;
    public static final int SELECT_NEEDTYPE_HAS_LOGIN = 16;
    public static final int SELECT_NEEDTYPE_MANAGER = 32;
    public static final int SELECT_NEEDTYPE_BOSS = 64;
    public static final int SELECT_NEEDTYPE_PHONE_AND_HIDE = 512;
    public static final int SELECT_NEEDTYPE_PHONE_AND_CHECK = 1024;
    public static final int SELECT_NEEDTYPE_VIRTUAL = 2048;
    /**
     * The shifted forms fill the gaps in the literal run: 1 << 12 = 4096 follows 2048, while 1 <<
     * 8 = 256 and 1 << 7 = 128 sit between 64 and 512, giving thirteen distinct bits from 0 to 12;
     * a new flag must take a bit not yet used, such as 1 << 13.
     */
    public static final int SELECT_NEEDTYPE_YUNSHIXUN = 1 << 12;
    public static final int SELECT_NEEDTYPE_ROOM_ADMIN = 1 << 8;
    public static final int SELECT_NEEDTYPE_PHONE_OR_VIRTUAL = 1 << 7;

    /**
     * Holds 1, the same bit as SELECT_NEEDTYPE_UID, so a mask cannot tell the two names apart.
     */
    public static final int SELECT_NEEDTYPE_UID_AND_LOGIN = 1;

    /**
     * Sequential codes 0 to 3 rather than bit flags: OR-ing 1 and 2 gives 3, which is
     * SELECTME_TYPE_3, so they only work as single values compared for equality.
     */
    public static final int SELECTME_TYPE_0 = 0;
    public static final int SELECTME_TYPE_1 = 1;
    public static final int SELECTME_TYPE_2 = 2;
    public static final int SELECTME_TYPE_3 = 3;

    public static final int MEETING_NEED_MAX_COUNT = 100;

    public static final String FILE_USER_INFO_NEW = "file_info_new";

    public static final String DEF_TAB_POSITION = "def_tab_position";
    public static final String EXTRA_NEW_MSG_ALERT = "NewMsgAlert";

    /**
     * A two-way choice coded 1 and 0; these values overlap the SELECT_BIZ_TYPE_ run below, where
     * SELECT_DEFAULT_CAN_SELECT is also 1, so a value only has meaning where the reading code
     * knows which set it holds.
     */
    public static final int SELECT_BIZ_TYPE_BACK_WITH_ALL_USERS = 1;
    public static final int SELECT_BIZ_TYPE_BACK_WITH_NEW_SELECT_USERS = 0;

    /**
     * Together with SELECT_DEFAULT_CAN_SELECT as 1, the SELECT_BIZ_TYPE_ codes form one run of
     * distinct integers from 1 to 24 spread over three places in this class (2 to 15 here, 16 to
     * 18 further down, 19 to 24 after the GIF fields), so a new business type should take 25. They
     * are codes, not bits: 2 | 1 gives 3, which is another type.
     */
    public static final int SELECT_DEFAULT_CAN_SELECT = 1;
    public static final int SELECT_BIZ_TYPE_TYPE_CREATE_SECURITY_GROUP = 2;
    public static final int SELECT_BIZ_TYPE_ADD_MEMBER = 3;
    public static final int SELECT_BIZ_TYPE_ADD_FREQUENT = 4;
    public static final int SELECT_BIZ_TYPE_SELECT_CALL_WAY = 5;
    public static final int SELECT_BIZ_TYPE_START_MULTI_CALL = 6;
    public static final int SELECT_BIZ_TYPE_START_MULTI_CALL_ORDER = 7;
    public static final int SELECT_BIZ_TYPE_CREATE_GROUP = 8;
    public static final int SELECT_BIZ_TYPE_MAIL_CREATE_CALL = 9;
    public static final int SELECT_BIZ_TYPE_MAIL_CREATE_NOTE = 10;
    public static final int SELECT_BIZ_TYPE_FORWARD_MESSAGE = 11;
    public static final int SELECT_BIZ_TYPE_SHARE_MSM = 12;
    public static final int SELECT_BIZ_TYPE_APPLY_ADMIN = 13;
    public static final int SELECT_BIZ_TYPE_SET_ADMIN = 14;
    public static final int SELECT_BIZ_TYPE_SET_BOSS = 15;

    /**
     * 500 * 1024 = 512000, computed in int and widened to long; the GIF field below is the
     * standard media type string for GIF images.
     */
    public static final long GIF_SIZE = 500 * 1024;
    public static final String GIF = "image/gif";

    // 选人业务类型
    public static final int SELECT_BIZ_TYPE_ADD_USER = 20;
    /**
     * Declared after the 20 above although it is 19; source order here does not follow numeric
     * order, so check the whole run before picking a new value.
     */
    public static final int SELECT_BIZ_TYPE_CREATE_ADD_MEMBER = 19;
    public static final int SELECT_BIZ_TYPE_SELECT_CARD = 21;
    public static final int SELECT_BIZ_TYPE_CREATE_HUOJIAN = 22;
    public static final int SELECT_BIZ_TYPE_TYPE_CREATE_SECRET_GROUP = 23;
    // 多方通话短号转虚拟号
    public static final int SELECT_BIZ_TYPE_CALL_SHORT_VIRTUAL = 24;
    public static final String MSG_SIGN_FIRST = "MsgSignFirst";
    public static final String EXTRA_SIGN_ALERT = "signAlert";
    public static final String EXTRA_AUTO_SIGN_OFF_WORK = "autoSignOffWork";
    public static final String EXTRA_AUTO_SIGN = "autoSign";
    public static final String EXTRA_EAR_PHONE = "EarPhone";
    public static final String EXTRA_MSG_SIGN = "msg_sign";
    public static final String EXTRA_VERSION = "Version";
    public static final String EXTRA_SIGN_SAVE = "signSave";
    public static final String EXTRA_PIC_LAST_SAVE = "picLastSave";
    public static final String EXTRA_PRESON_FIRST = "EXTRA_PRESON_First";

    public static final String CONTACTS_SETTING = "contactsSetting";
    // 选人用
    public static final int SELECT_ITEM_CONTACTS = 0x1 << 0;
    /**
     * The single-bit SELECT_ITEM_ values take bits 0 to 9 (1, 2, 4, 8, 16, 32, 64, 128, 256, 512)
     * and can be OR-ed together; SELECT_ITEM_PHONE_TEAM reuses bit 0 of SELECT_ITEM_CONTACTS, so
     * an & test on 1 matches both names.
     */
    public static final int SELECT_ITEM_GROUP = 0x1 << 1;
    public static final int SELECT_ITEM_ZHUAN_BAN = 0x1 << 9;
    //企业结构和选人页共用type
    public static final int SELECT_ITEM_PHONE_TEAM = 0x1 << 0;//是否显示“我的工作圈”/同事圈
    /**
     * Decimal literals such as this one, and the other values below that are not powers of two,
     * set several bits at once; used as masks they match every item whose bit they share, so
     * compare their binary form with the single-bit items before changing either side.
     */
    public static final int SELECT_ITEM_PHONE_PERSON = 54;
    public static final int SELECT_ITEM_PHONE_ORG = 63;//是否是企业的结构

    public static final int SELECT_ITEM_PHONE = 0x1 << 2;
    public static final int SELECT_ITEM_SELECT_GROUP = 369;
    public static final int SELECT_ITEM_SELECT_GROUP2 = 305;
    public static final int SELECT_ITEM_SHARECONTACTS = 0x1 << 6;

    public static final int SELECT_ITEM_EMAIL = 93;
    public static final int SELECT_ITEM_CARD = 1 << 3;
	public static final int SELECT_ITEM_FREQUENT = 1 << 5;
    public static final int SELECT_ITEM_UID = 115;
    public static final int SELECT_ITEM_TAG = 17;
    public static final int SELECT_ITEM_FRIEND = 1 << 4;
    public static final int SELECT_ITEM_TAG_RECEIVER = 1 << 8;
    // 低7位全部置位
    public static final int SELECT_ITEM_ALL = 0xffffffff >>> (32 - 7);
    /**
     * Built from three bits, 1 + 16 + 32 = 49, the same value as SELECT_ITEM_CONTACTS |
     * SELECT_ITEM_FRIEND | SELECT_ITEM_FREQUENT; addition equals OR here only because the three
     * bits do not overlap.
     */
    public static final int SELECT_ITEM_TASK = (0x1 << 0) + (0x1 << 4) + (0x1 << 5);
    /**
     * 128 is the first bit above SELECT_ITEM_ALL, which is 0xffffffff >>> 25 = 0x7f = 127, bits 0
     * to 6; so that all-bits mask leaves out this item as well as SELECT_ITEM_TAG_RECEIVER (256)
     * and SELECT_ITEM_ZHUAN_BAN (512).
     */
    public static final int SELECT_ITEM_LATEST_RECEIVER = 0x1 << 7;
    /**
     * Holds 17, the same value as SELECT_ITEM_TAG, so code comparing these values cannot tell the
     * two names apart.
     */
    public static final int SELECT_ITEM_ADD_USER = 17;
    public static final int SELECT_ITEM_ADD_TEAM = 53;
    public static final int SELECT_ITEM_SCHEDULE = 433;

    // 工作圈、同事圈相关
    public static final int MAX_LEVEL = 10;
    public static final int MIN_LEVEL = 1;
    /**
     * 0x6f is 111 in decimal.
     */
    public static final int REQUEST_CODE = 0x6f;
    public static final int WORK_MAX_RECORDER_COUNT = 4;
    public static final int MAX_COUNT = 500;
    public static final int WORK_MAX_COUNT = 2000;
    public static final int TAG_MAX_COUNT = 1000;
    /**
     * 100 * 1024 * 1024 = 104857600, below Integer.MAX_VALUE (2147483647), so the int product is
     * exact before widening to long; a limit of 2048 * 1024 * 1024 written the same way would
     * overflow unless one factor carries an L suffix.
     */
    public static final long FILE_SIZE = 100 * 1024 * 1024;

    /**
     * Unlike most keys here these values end in an underscore; when another part is appended to
     * form a full name, the underscore separates the two.
     */
    public static final String SERVER_TAB_POSITION = "server_tab_position_";
    public static final String TASK_SEND_PROMPT = "sendPrompt_";
    public static final String APPLY_ADMIN = "apply_admin_";
    public static final String RECOMMEND_ADMIN = "recommend_admin_";

    public static final String APPLY_DEPT_ADMIN = "apply_dept_admin_";
    public static final String RECOMMEND_DEPT_ADMIN = "recommend_dept_admin_";

    // 选人提醒群主变更
    public static final int SELECT_BIZ_TYPE_REMIND_ROOM_ADMIN = 16;
    // 设置为群禁言
    public static final int SELECT_BIZ_TYPE_FORBID_TALK = 17;
    // 添加标签
    public static final int SELECT_BIZ_TYPE_ADD_TAG = 18;

    /**
     * These two also end in an underscore, like the prefixes above.
     */
    public static final String ORG_LEFT_TIME = "orgLeftTime_";
    public static final String ORG_ORDER_RES = "orgOrderRes_";

    /**
     * 群禁言列表
     */
    public static final String EXTRA_GROUP_GAG = "group_gag_list";

    //门户相关数据
    public static final String PORTAL_SAVE_TABS = "PORTAL_SAVE_TABS";
    public static final String PORTAL_FUNCTION_FREQUENCE = "portal_function_frequence";
    public static final String PORTAL_FUNCTION_EDITED = "portal_function_edited";
    public static final String PORTAL_COMPONENT_LIST = "portal_component_list";
    public static final String PORTAL_ORIGIN_ELEMENTS = "portal_origin_elements";
    public static final String PORTAL_EDIT_APPS = "portal_edit_apps";
    public static final String PORTAL_EDIT_ELEMENTS = "portal_edit_elements";
    public static final String PORTAL_TAB_LIST = "portal_tree_vo_list";
    public static final String PORTAL_APP_SITE = "portal_app_site";
    public static final String PORTAL_IS_EDIT = "portal_is_edit";
    public static final String PORTAL_SORT_NEWS = "portal_sort_news";
    public static final String PORTAL_PORTAL_MENU = "portal_portal_menu";
    public static final String PORTAL_SELECTED_MENU = "portal_selected_menu";
    public static final String SELECT_AREA_MENU = "select_area_menu";
    //工作台
    public static final String COMMON_FUNCTION_COUNT = "common_function_count";
    public static final String FUNCTION_CLICK_COUNT = "function_click_count";
    public static final String FUNCTION_UNREAD_COUNT = "function_unread_count";
    //服务号
    public static final String SERVICE_UNREAD_COUNT = "service_unread_count";
    public static final String FUNCTION_BY_FREQUENCE = "function_by_frequence";

    public static final String FEEDBACK_TYPES = "feedback_types";

    //更新提示图片
    public static final String UPGRADE_VERSION_IMAGES = "upgrade_version_images";

    /**
     * 导航条新的交互样式
     */
    public static final int CUSTOM_STATE_ON = 0;
    /**
     * 传统交互样式
     */
    public static final int CUSTOM_STATE_OFF = 1;

    /**
     * 显示大图
     **/
    public static final String ORIGIN_PARAM = "&fileType=2";
    /**
     * 略缩图
     */
    public static final String THUMB_PARAM = "&fileType=0";
    public static final int MAX_SELECTED_PIC_COUNT = 9;

    //banner 刷新时间
    public static final String BANNER_UPDATE_TIME = "banner_update_time_";

    //网盘相关
    public static final String DISK_INDEX_BANNER = "disk_index_banner";
    public static final String DISK_SHARE_LIST = "disk_share_list";

    //通知设置页面
    public static final String EXTRA_NEW_MSG_CUSTOM_VIBRATE = "NewMsgCustomVibrate";
    public static final String EXTRA_NEW_MSG_CUSTOM_SOUND = "NewMsgCustomSound";
    public static final String EXTRA_NEW_MSG_CUSTOM_RINGTONE = "NewMsgCustomRingtone";
    public static final String EXTRA_NEW_MSG_DETAIL = "NewMsgDetail";
    public static final String EXTRA_MSG_SIGN_CUSTOM = "MsgSignCustom";
    public static final String EXTRA_SCHEDULE_NOTIFY = "scheduleNotifySwitch";
    public static final String EXTRA_SCHEDULE_NOTIFY_TIME = "scheduleNotifyTime";
    // 通话设置
    public static final String EXTRA_SETTING_CALL = "setting_call";

    //隐藏手机号情况下，显示的当前账号
    public static final String HIDEPHONEUSERSET = "hide_phone_user_set";

    //助手相关数据常量
    public static final String LAST_ASSISTANT_TIME = "last_assistant_time";
    public static final String EXTRA_ATTENDANCE_ASSISTANT = "AttendanceAssistant";
    public static final String EXTRA_CALL_ASSISTANT = "CallAssistant";
    public static final String SCHEDULE_DAILY_NOTIFY = "scheduleDailyNotify";

    /**
     * 上次打开账号的时间
     */
    public static final String LAST_OPENACCOUNT_TIME = "last_openaccount_time";

    //通话是否进行中及开始时间
    public static final String PERFER_FILE_UMEET_INPROGRESS = "phoneInProgress";
    public static final String EXTRA_SET_BROWSER = "set_browser";
    public static final String PERFER_KEY_CURRENT_UMEET_TIME = "phoneStartTime";

    public static final String EXTRA_FIRST_AVATAR ="firstAvatar";

    //记住的账号信息
    public static final String REMEMBERED_ACCOUNT_INFO = "rememberedAccountInfo";
    //密码
    public static final String EXTRA_PASSWORD = "password";

    //网页登录地址
    public static final String HOST_WEB_LOGIN = "login.portal.example/l";

    //悬浮窗权限及位置
    public static final String MIRROR_FLOAT_PERMISSION = "mirror_float_permission";
    public static final String MIRROR_POSITION_X = "mirror_position_x";
    public static final String MIRROR_POSITION_Y = "mirror_position_y";

    public static final String EXTRA_HAS_GESTURE = "HasGesture";
    public static final String EXTRA_HAS_SKIP_GESTURE = "HasSkipGesture";
    public static final String EXTRA_GESTURE_SWITCH = "OpenGesture";

    //是否有新成员任务
    public static final String MEMBER_TASK = "have_new_member_task";
}
