package com.belrebex.base.core.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.Jsons;
import com.belrebex.uban.Constants;

import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

/**
 * Helpers shared by the office screens: device id, remembered accounts, images, keyboard, build
 * flavour.
 */
public class CommonUtils {

    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_REMEMBERED_ACCOUNTS = "rememberedAccountInfo";
    private static final Random RANDOM = new Random();

    /**
     * The id this device logs in with: ANDROID_ID, or a random id made once and kept.
     */
    public static String getImei(Context context) {
        SharePrefsManager prefs = SharePrefsManager.getCommonInstance();
        String id = prefs.getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * Account -> remembered password ("" when the password is not kept).
     */
    public static HashMap<String, String> loadRememberedAccountInfo() {
        HashMap<String, String> accounts = SharePrefsManager.getCommonInstance().getBean(KEY_REMEMBERED_ACCOUNTS,
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        return accounts != null ? accounts : new HashMap<>();
    }

    public static void saveRememberedAccountInfo(HashMap<String, String> accounts) {
        SharePrefsManager.getCommonInstance().putString(KEY_REMEMBERED_ACCOUNTS, Jsons.toJson(accounts));
    }

    /**
     * A random index in [0, limit).
     */
    public static int getRandomByLimit(int limit) {
        return RANDOM.nextInt(limit);
    }

    /**
     * Shows the picture at url, playing it when it is animated.
     */
    public static void setGifUrl(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }

    public static void hideSoftKeyBoard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Gives the screen the theme whose windows slide in and out sideways; call before
     * super.onCreate.
     */
    public static void setPushAnimationTheme(Activity activity) {
        activity.setTheme(com.belrebex.base.R.style.OfficePushTheme);
    }

    /**
     * True on the LzCaiyun build.
     */
    public static boolean isLzCaiyun() {
        return Constants.FLAVOR_LZCAIYUN.equals(Constants.FLAVOR);
    }
}
