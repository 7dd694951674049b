/*
 * Holds the string paths that ARouter uses to pair a navigation call with the activity, fragment
 * or service class registered under the same path through @Route. Every path has at least two
 * segments, and the first segment is the group ARouter files and loads the route under, so paths
 * that share a first segment, such as /weex or /message, are resolved from one group. In this
 * document, ArticleActivity and ArticleModel register under ARTICLE_ACTIVITY_PATH and
 * ARTICLE_MODEL_PATH, and ArticleActivity builds its content fragment from ARTICLE_FRAGMENT_PATH.
 */
package com.eldero.android.arouter;

/**
 * 路由的path
 * Path 规则至少使用两级 */
public class ARouterConfig {

    public static final String MAIN_ACTIVITY_PATH = "/main/MainActivity";

    /**
     * Both web view activities sit in the /jssdk group, together with the two web fragments and
     * the jssdk config path further down.
     */
    public static final String WEBVIEW_ACTIVITY_PATH = "/jssdk/WebviewActivity";
    public static final String WEBVIEW_COUNT_ACTIVITY_PATH = "/jssdk/WebviewCountActivity";
    //首页流程
    public static final String HELP_GUIDE_ACTIVITY_PATH = "/helpguide/HelpGuideActivity"; //引导页
    public static final String SETTING_ACTIVITY_PATH = "/setting/SettingActivity"; //设置
    /**
     * Shares the /weex group with WXPAGE_FRAGMENT_PATH, so the activity and the fragment of the
     * weex home page are resolved from the same group.
     */
    public static final String WXPAGE_ACTIVITY_PATH = "/weex/WXPageActivity"; //weex首页
    public static final String MESSAGE_ACTIVITY_PATH ="/message/MessageActivity"; //消息

    public static final String ARTICLE_ACTIVITY_PATH = "/article/ArticleActivity"; //文章详情页
    public static final String COMMENT_ACTIVITY_PATH ="/comment/CommentActivity"; //评论页
    public static final String COLLECT_ACTIVITY_PATH = "/collect/CollectActivity"; //收藏页
    public static final String OPINION_ACTIVITY_PATH ="/opinion/OpinionActivity"; //意见页
    public static final String SITE_SELECT_ACTIVITY_PATH  = "/appsite/SiteSelectActivity"; //站点切换
    /**
     * Shares the /collect group with CollectActivity above and with COLLECT_MODEL_PATH below.
     */
    public static final String COLLECT_APP_ACTIVITY_PATH = "/collect/CollectAppActivity"; //应用收藏管理页
    public static final String ABOUT_US_ACTIVITY_PATH = "/aboutus/AboutUsActivity"; //关于我们
    public static final String AGREEMENT_ACTIVITY_PATH ="/agreement/AgreementActivity"; //用户协议
    public static final String MSG_SETTING_ACTIVITY_PATH = "/message/MsgSettingActivity"; //消息设置

    public static final String RECORDED_ACTIVITY_PATH  = "/recorded/RecordedActivity"; //录播页
    public static final String LIVEPLAY_ACTIVITY_PATH  = "/jlive/LivePlayActivity"; //直播页

    //weex
    public static final String JHMP_PAGE_ACTIVITY_PATH = "/weex/JhmpPageActivity"; //weex通用页面
    /**
     * For a fragment route, navigation() returns a new fragment instance instead of opening a
     * screen; ArticleActivity uses ARTICLE_FRAGMENT_PATH in exactly this way and casts the result
     * to Fragment.
     */
    public static final String JHMP_PAGE_FRAGMENT_PATH = "/weex/JhmpPageFragment"; //weex通用页面
    public static final String WX_NAVIGATOR_MODULE_PATH = "/weex/WXNavigatorModule"; //纯净通用模块
    public static final String WXPAGE_FRAGMENT_PATH = "/weex/WXPageFragment";//weex首页
    /**
     * The login page is filed in the /weex group, not in a group of its own, so changing this
     * prefix also moves it to another group.
     */
    public static final String LOGIN_ACTIVITY_PATH = "/weex/WXLoginActivity";//登录页
    public static final String APP_WEBVIEW_ACTIVITY_PATH = "/lightapp/AppWebviewActivity";//组件详情页

    //jssdk
    public static final String WEBVIEW_FRAGMENT_PATH = "/jssdk/WebviewFragment";//h5页面
    public static final String WEBVIEW_COUNT_FRAGMENT_PATH = "/jssdk/WebviewCountFragment";//带统计模块的h5页面


    //JISSDK
    public static final String SWEEP_FACE_MODULE_PATH = "/jissdk/SweepFaceModule"; //人脸识别模块
    public static final String JIS_LOGIN_MODULE_PATH = "/jissdk/JisLoginModule"; //登录模块
    public static final String JISSDK_MODEL_PATH = "/jissdk/JissdkModel"; //jis模块

    public static final String WEEX_CONFIG_PATH = "/weex/WeexConfig";
    public static final String JSSDK_CONGIG_PATH = "/jssdk/JssdkConfig";
    public static final String UMPUSH_CONFIG_PATH = "/umpush/UmPushConfig";

    public static final String JHMP_COUNT_MODEL_PATH = "/weex/JhmpCountModel"; //轻应用的记录模块

    /**
     *模块间通用的model
     */
    public static final String USER_MODEL_PATH = "/user/UserModel";
    public static final String NAVIGATOR_MODULE_PATH = "/navigation/NavigatorModule";
    public static final String COMMENT_MODEL_PATH = "/comment/CommentModel";
    public static final String COLLECT_MODEL_PATH = "/collect/CollectModel";
    public static final String PARISE_MODEL_PATH = "/praise/PariseModel";
    public static final String OPINION_MODEL_PATH = "/opinion/OpinionModel";
    public static final String UPDATE_MODEL_PATH = "/appupdate/VersionUpdateModel";
    public static final String VERSION_UPDATE_PATH = "/appupdate/VersionUpdate";
    public static final String MESSAGE_USER_FRAGMENT_PATH = "/message/MessageUserFragment";
    public static final String MESSAGE_SYSTEM_FRAGMENT_PATH = "/message/MessageSystemFragment";
    public static final String MSG_SETTING_MODEL_PATH = "/message/MsgSettingModel";
    public static final String HOME_CENTER_FRAGMENT_PATH = "/channel/HomeCenterFragment";
    public static final String FRAGMENT_FACTORY_PATH = "/channel/FragmentFactory";
    public static final String SETTING_MODEL_PATH = "/setting/SettingModel";
    public static final String MESSAGE_MODEL_PATH = "/message/MessageModel";
    public static final String AGREEMENT_MODEL_PATH = "/agreement/AgreementModel";
    public static final String ATTACH_SIDE_ON_CLICK = "/main/AttachSideOnClick";
    public static final String My_ATTACH_SIDE_ON_CLICK = "/main/MyAttachSideOnClick";

    //article
    public static final String ARTICLE_MODEL_PATH = "/article/ArticleModel"; //信息流-资讯内容model
    /**
     * ArticleActivity builds this route with the extras infoEntity, infotype, videoUrl, videoImg
     * and siteId, so the fragment registered here has to read those same keys.
     */
    public static final String ARTICLE_FRAGMENT_PATH = "/article/ArticleFragment";
    public static final String ARTICLE_WEBVIEW_ACTIVITY_PATH = "/article/ArticleWebviewActivity";
    /**
     * The photo browser and PHOTO_MODEL_PATH below are both in the /photobrowse group.
     */
    public static final String PHOTO_BROWSE_ACTIVITY_PATH = "/photobrowse/PhotoBrowseActivity"; //图片
    public static final String PHOTO_MODEL_PATH = "/photobrowse/PhotoModel";

    //拓展
    public static final String CHANNEL_MODEL_PATH = "/channel/ChannelModel";
    public static final String FINGERPRINT_MANAGER_PATH = "/biometric/FingerprintManager";
    public static final String ANALYTICS_MODEL_PATH = "/jmuba/AnalyticsModel";
    public static final String SPLASH_MODEL_PATH = "/splash/SplashModel";
    public static final String SHARE_UTILS_PATH = "/share/ShareUtils";
    /**
     * Shares the /appsite group with SITE_SELECT_ACTIVITY_PATH declared near the top.
     */
    public static final String SITE_SELECT_MODEL_PATH = "/appsite/SiteSelectModel";
}
