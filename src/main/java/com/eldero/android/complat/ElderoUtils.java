/*
 * Static holder for the current site ids, the login name, the transmitted user info and the
 * grayscale switch. Site ids are read with fallbacks from memory to saved preferences to a build
 * constant. User data lives in the "eldero_user" file and is cleared by LoginOut. The grayscale
 * flag is set from the splash response and applied to each view by grayscale(View).
 */
package com.eldero.android.complat;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.eldero.android.base.BaseConfig;

/**
 * 站点、登录用户与置灰开关
 * <p>
 * The site ids set here live in memory; ChangeTabModule persists them under the default
 * SPUtils keys "siteid" and "jimsiteid", which are read when nothing was set in this run.
 * The login name and the transmitted user info are kept in their own preference file.
 */
public class ElderoUtils {
    private static final String SP_NAME = "eldero_user";
    private static final String KEY_LOGIN_NAME = "loginname";
    private static final String KEY_USER_INFO = "transmitting_userinfo";
    private static final String KEY_USER_TYPE = "transmitting_usertype";

    private static String siteId;
    private static String jimsiteId;
    private static boolean grayscale;

    private ElderoUtils() {
    }

    /**
     * 当前站点 id：本次设置的值，其次是保存的 "siteid"，再其次是 BaseConfig.SITEID
     */
    public static String getSiteId() {
        // StringUtils.isEmpty treats null and "" alike, so setting an empty id falls back to the
        // saved value.
        if (!StringUtils.isEmpty(siteId)) {
            return siteId;
        }
        String saved = SPUtils.init().getString("siteid");
        return !StringUtils.isEmpty(saved) ? saved : BaseConfig.SITEID;
    }

    /**
     * 当前 jim 站点 id：本次设置的值，其次是保存的 "jimsiteid"，都没有时为 ""
     */
    public static String getJimsiteId() {
        if (!StringUtils.isEmpty(jimsiteId)) {
            return jimsiteId;
        }
        return SPUtils.init().getString("jimsiteid");
    }

    /**
     * Only memory changes; the values last until the process ends and are not saved here.
     */
    public static void setSiteId(String siteid, String jimsiteid) {
        siteId = siteid;
        jimsiteId = jimsiteid;
    }

    /**
     * 登录用户名，未登录时为 ""
     */
    public static String getLoginName() {
        return SPUtils.init(SP_NAME).getString(KEY_LOGIN_NAME);
    }

    public static void setUserName(String loginName) {
        // null is stored as "", so getLoginName gives "" both before login and after a login with
        // no name.
        SPUtils.init(SP_NAME).putString(KEY_LOGIN_NAME, loginName == null ? "" : loginName);
    }

    /**
     * 转存登录接口给的用户信息（含 token）与用户类型（1 编外人员，2 编内人员）
     */
    public static void TransmittingUserInfo(String userInfo, int userType) {
        SPUtils sp = SPUtils.init(SP_NAME);
        sp.putString(KEY_USER_INFO, userInfo == null ? "" : userInfo);
        sp.put(KEY_USER_TYPE, userType);
    }

    /**
     * 退出登录：清除保存的用户信息（"user_info" 中的 "userinfo"）、登录用户名和转存的用户信息
     */
    public static void LoginOut() {
        // Also removes "userinfo" from the separate "user_info" file; the site ids are left as
        // they are.
        SPUtils.init("user_info").remove("userinfo");
        SPUtils sp = SPUtils.init(SP_NAME);
        sp.remove(KEY_LOGIN_NAME);
        sp.remove(KEY_USER_INFO);
        sp.remove(KEY_USER_TYPE);
    }

    /**
     * 置灰开关，由闪屏接口决定
     */
    public static void setGrayscale(boolean isGrayscale) {
        grayscale = isGrayscale;
    }

    /**
     * 开关打开时把 view（通常是 DecorView）画成黑白，关闭时恢复
     */
    public static void grayscale(View view) {
        if (view == null) {
            return;
        }
        // The flag is read at each call, so changing it later affects only views passed in again.
        if (grayscale) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every color into its grey, and the hardware layer applies the
            // paint's filter whenever the view is drawn.
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            // LAYER_TYPE_NONE with no paint drops the filter together with the layer.
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
