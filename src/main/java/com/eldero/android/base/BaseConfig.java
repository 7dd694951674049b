/*
 * Holds app-wide settings as static fields, read when the class first loads. Most service roots,
 * ids and keys go through setting(), so a JVM system property of the given name replaces the
 * built-in default. A static block then derives the page URLs from a base path. The non-final
 * fields can also be reassigned at runtime, and initWeexBaseURL can be called again to point the
 * pages at another root.
 */
package com.eldero.android.base;

/**
 * 描述 : 全局配置
 * 应用标识、密钥均为占位值，需按实际部署填写；
 * 服务地址是配置项：可用同名系统属性（如 -Deldero.jpaas.url=...）指向其他服务，例如本地测试服务。
 */
public class BaseConfig {

    private static String setting(String key, String def) {
        // Values are read once, during class initialization, so a property set after BaseConfig is
        // first touched has no effect.
        return System.getProperty(key, def);
    }

    /*---------------------------------- 应用信息 ----------------------------------*/
    public static String APP_NAME = setting("eldero.app.name", "政务门户");
    public static String VERSION_NAME = setting("eldero.version.name", "1.0");
    //应用签名 SHA1（AppSignCheck 校验；占位，需按发布证书填写）
    public static final String APP_SIGN = "";
    //追加到 WebView UserAgent 的标识
    public static String APPEND_USER_AGENT = " jmportal";
    /**
     * A fixed text, not read through setting(), so no system property changes it.
     */
    public static String MSG_REQUEST_ERROR = "网络请求失败，请稍后重试";

    /*---------------------------------- 站点 ----------------------------------*/
    public static String SITEID = setting("eldero.site.id", "");
    public static String SITENAME = setting("eldero.site.name", "");
    //网络状态，MainActivity 按变化提示
    public static String NET_STATE = "";

    /*---------------------------------- 服务地址 ----------------------------------*/
    public static String JPAAS_URL = setting("eldero.jpaas.url", "https://jpaas.example/jpaas/");
    /**
     * Has its own property, so it can point somewhere other than JPAAS_URL even though both share
     * the same default.
     */
    public static String ZWH_JPAAS_URL = setting("eldero.zwh.jpaas.url", "https://jpaas.example/jpaas/");
    public static String JMUBA_URL = setting("eldero.jmuba.url", "https://jmuba.example/jmuba/");
    public static String JIS_API = setting("eldero.jis.api", "https://jis.example/jis/");
    /**
     * A full endpoint path rather than a service root like the URLs above.
     */
    public static String ALIPAY_PARAM_URL = setting("eldero.alipay.param.url", "https://jis.example/jis/front/alipay/getParam");
    //统一身份认证（登录、短信、一键登录、实名）服务根地址
    public static String ACCESS_CENTER_URL = setting("eldero.access.center.url", "https://access.example/access/");
    public static String JHMP_SHARE_URL = setting("eldero.jhmp.share.url", "https://portal.example/jhmp/share");
    //调试菜单的 jssdk 演示页
    public static String JSSDK_DEMO_URL = setting("eldero.jssdk.demo.url", "http://192.168.85.214:8848/jssdk/demo/home.html");
    //融媒体统计日志（启动、登录、退出）上报地址
    public static String STATISTICS_URL = setting("eldero.statistics.url", "https://statistics.example/statistics/log");

    /*---------------------------------- Weex 页面 ----------------------------------*/
    public static String LOGIN_WEEX_URL = "";
    public static String USERCENTER_WEEX_URL = "";
    public static String HUMAN_FACE_WEEX_URL = "";

    static {
        // Runs after the three field initializers above, since static initializers run in source
        // order; if moved above them, its values would be reset by the later declarations.
        initWeexBaseURL(setting("eldero.weex.base.url", "https://portal.example/weex/"));
    }

    /**
     * 按 Weex 资源根路径（本地解压目录或调试地址）更新各 Weex 页面地址
     */
    public static void initWeexBaseURL(String baseUrl) {
        // A null base is treated as no base, so the pages become bare relative paths starting with
        // JMP_JIM/.
        String base = baseUrl == null ? "" : baseUrl;
        // Adds a missing slash: a base of "dir" becomes "dir/", giving the login page
        // "dir/JMP_JIM/views/login/index.js?VIEW_TITLE=登录"; a base already ending in / is kept as
        // is.
        if (base.length() > 0 && !base.endsWith("/")) {
            base = base + "/";
        }
        // Each URL carries a query string, so callers may append "&key=value".
        LOGIN_WEEX_URL = base + "JMP_JIM/views/login/index.js?VIEW_TITLE=登录";
        USERCENTER_WEEX_URL = base + "JMP_JIM/views/usercenter/index.js?VIEW_TITLE=个人中心";
        HUMAN_FACE_WEEX_URL = base + "JMP_JIM/views/humanface/index.js?VIEW_TITLE=人脸识别";
    }

    /*---------------------------------- 应用标识、密钥（占位） ----------------------------------*/
    public static String JMPORTAL_APP_ID = setting("eldero.jmportal.appid", "YOUR_JMPORTAL_APP_ID");
    public static String JMOPEN_APP_ID = setting("eldero.jmopen.appid", "YOUR_JMOPEN_APP_ID");
    public static String JIS_APP_ID = setting("eldero.jis.appid", "YOUR_JIS_APP_ID");
    public static String JMS_APP_ID = setting("eldero.jms.appid", "YOUR_JMS_APP_ID");
    public static String SCORE_APP_ID = setting("eldero.score.appid", "YOUR_SCORE_APP_ID");
    public static String JAPPLY_APP_ID = setting("eldero.japply.appid", "YOUR_JAPPLY_APP_ID");
    /**
     * Separate from SITEID and read from its own property.
     */
    public static String JAPPLY_SITE_ID = setting("eldero.japply.siteid", "YOUR_JAPPLY_SITE_ID");
    public static String JMUBA_APP_ID = setting("eldero.jmuba.appid", "YOUR_JMUBA_APP_ID");
    public static String JMUBA_CHANNEL_ID = setting("eldero.jmuba.channelid", "YOUR_JMUBA_CHANNEL_ID");
    public static String JMUBA_PLATFORM_ID = setting("eldero.jmuba.platformid", "YOUR_JMUBA_PLATFORM_ID");
    public static String MOBILEID = setting("eldero.mobileid", "YOUR_MOBILE_ID");
    //jis 应用标识
    public static String APPMARK = setting("eldero.appmark", "YOUR_APPMARK");
    //AES 加解密密钥
    public static String APPWORD = setting("eldero.appword", "");
    //网关解密密钥
    public static String DECRYPT_SECRET = setting("eldero.decrypt.secret", "");
    //网关返回是否加密
    public static boolean IS_DECRYPT_OUT = false;
    //自定义统计事件ID
    public static String CUSTOM_STATS_E_ID = "YOUR_CUSTOM_STATS_E_ID";

    /*---------------------------------- 第三方推送、分享（占位） ----------------------------------*/
    public static String WX_APPID = "YOUR_WX_APPID";
    /**
     * These push and share keys are plain assignments, not read through setting(), so system
     * properties do not affect them; they change only when code assigns the fields.
     */
    public static String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static String XIAOMIID = "YOUR_XIAOMI_ID";
    public static String XIAOMIKEY = "YOUR_XIAOMI_KEY";
    public static String MEIZUID = "YOUR_MEIZU_ID";
    public static String MEIZUKEY = "YOUR_MEIZU_KEY";
    public static String OPPOKEY = "YOUR_OPPO_KEY";
    public static String OPPOSECRET = "YOUR_OPPO_SECRET";
    //推送别名类型
    public static String ALIAS = "jmportal";

    /*---------------------------------- 功能开关 ----------------------------------*/
    public static boolean OPEN_SHARE = true;
    /**
     * Default on; being non-final, the switches can be changed at runtime by assigning them.
     */
    public static boolean OPEN_LIKE = true;
    public static boolean OPEN_COLLECT = true;
    public static boolean OPEN_COMMENT = true;
    //列表每页条数
    public static int LIST_COUNT = 10;
    //埋点：是否发送截图
    public static boolean sendShot = false;

    /*---------------------------------- 文章页样式 ----------------------------------*/
    //大家说颜色
    public static final String[] COLOR_THREE = {"#F5A623", "#4A90E2", "#7ED321", "#D0021B", "#9013FE", "#50E3C2"};

    //正文字号
    public static final String GOL_ARTICALTEXT_S_FONTSIZE = "14px";
    /**
     * Each size ladder below has six steps, S through XXXL; body text rises 2px per step, from
     * 14px to 24px.
     */
    public static final String GOL_ARTICALTEXT_M_FONTSIZE = "16px";
    public static final String GOL_ARTICALTEXT_L_FONTSIZE = "18px";
    public static final String GOL_ARTICALTEXT_XL_FONTSIZE = "20px";
    public static final String GOL_ARTICALTEXT_XXL_FONTSIZE = "22px";
    public static final String GOL_ARTICALTEXT_XXXL_FONTSIZE = "24px";
    //正文行高
    public static final String GOL_TEXT_LINEHEIGHT_S = "24px";
    /**
     * Body line heights run 24, 28, 30, 34, 36 and 40px from S to XXXL, always at least 10px above
     * the body font size of the same step.
     */
    public static final String GOL_TEXT_LINEHEIGHT_M = "28px";
    public static final String GOL_TEXT_LINEHEIGHT_L = "30px";
    public static final String GOL_TEXT_LINEHEIGHT_XL = "34px";
    public static final String GOL_TEXT_LINEHEIGHT_XXL = "36px";
    public static final String GOL_TEXT_LINEHEIGHT_XXXL = "40px";
    //标题字号
    public static final String GOL_ARTICALTITLE_S_FONTSIZE = "18px";
    /**
     * Title sizes sit 4px above the body size of the same step, from 18px to 28px.
     */
    public static final String GOL_ARTICALTITLE_M_FONTSIZE = "20px";
    public static final String GOL_ARTICALTITLE_L_FONTSIZE = "22px";
    public static final String GOL_ARTICALTITLE_XL_FONTSIZE = "24px";
    public static final String GOL_ARTICALTITLE_XXL_FONTSIZE = "26px";
    public static final String GOL_ARTICALTITLE_XXXL_FONTSIZE = "28px";
    //标题行高
    public static final String GOL_TITLE_LINEHEIGHT_S = "26px";
    /**
     * Title line heights are the body line heights plus 2px: 26, 30, 32, 36, 38 and 42.
     */
    public static final String GOL_TITLE_LINEHEIGHT_M = "30px";
    public static final String GOL_TITLE_LINEHEIGHT_L = "32px";
    public static final String GOL_TITLE_LINEHEIGHT_XL = "36px";
    public static final String GOL_TITLE_LINEHEIGHT_XXL = "38px";
    public static final String GOL_TITLE_LINEHEIGHT_XXXL = "42px";
    //时间字号
    public static final String GOL_ARTICALTIME_S_FONTSIZE = "12px";
    /**
     * Time sizes grow by 1px for the first two steps and by 2px after that: 12, 13, 14, 16, 18 and
     * 20.
     */
    public static final String GOL_ARTICALTIME_M_FONTSIZE = "13px";
    public static final String GOL_ARTICALTIME_L_FONTSIZE = "14px";
    public static final String GOL_ARTICALTIME_XL_FONTSIZE = "16px";
    public static final String GOL_ARTICALTIME_XXL_FONTSIZE = "18px";
    public static final String GOL_ARTICALTIME_XXXL_FONTSIZE = "20px";
    //浏览数图标宽高
    public static final String GOL_VISIT_WIDTH_S = "12px";
    public static final String GOL_VISIT_WIDTH_M = "14px";
    public static final String GOL_VISIT_WIDTH_L = "16px";
    public static final String GOL_VISIT_WIDTH_XL = "18px";
    public static final String GOL_VISIT_WIDTH_XXL = "20px";
    public static final String GOL_VISIT_WIDTH_XXXL = "22px";
    /**
     * Heights equal the widths at every step, so the view-count icon stays square from 12px up to
     * 22px.
     */
    public static final String GOL_VISIT_HEIGHT_S = "12px";
    public static final String GOL_VISIT_HEIGHT_M = "14px";
    public static final String GOL_VISIT_HEIGHT_L = "16px";
    public static final String GOL_VISIT_HEIGHT_XL = "18px";
    public static final String GOL_VISIT_HEIGHT_XXL = "20px";
    public static final String GOL_VISIT_HEIGHT_XXXL = "22px";
}
