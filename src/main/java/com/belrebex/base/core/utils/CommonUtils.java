/*
 * Static helpers whose only shared state is the preference-backed device id and remembered
 * accounts, both in the common SharePrefsManager store, plus one Random. The rest are plain
 * conversions (dp to pixels, text to a QR bitmap, the same-day test), Fresco and keyboard calls,
 * build-flavour tests on Constants.FLAVOR and a gallery insert.
 */
package com.belrebex.base.core.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.belrebex.component.util.Jsons;
import com.belrebex.uban.Constants;

import java.io.File;
import java.util.Calendar;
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
    /**
     * One generator serves every call, so repeated calls continue a single sequence instead of
     * seeding a new generator each time.
     */
    private static final Random RANDOM = new Random();

    /**
     * The id this device logs in with: ANDROID_ID, or a random id made once and kept.
     */
    public static String getImei(Context context) {
        SharePrefsManager prefs = SharePrefsManager.getCommonInstance();
        // A stored id wins, so later calls return the same value even if ANDROID_ID would now
        // differ.
        String id = prefs.getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                // The dashes are removed, so an id made up here is 32 hexadecimal characters.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            // Saved in the common store, which all accounts on the device share.
            prefs.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * Account -> remembered password ("" when the password is not kept).
     */
    public static HashMap<String, String> loadRememberedAccountInfo() {
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, String>
        // available at run time for the JSON parser.
        HashMap<String, String> accounts = SharePrefsManager.getCommonInstance().getBean(KEY_REMEMBERED_ACCOUNTS,
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        // When getBean gives null, a new empty map is returned, so callers can change it and pass
        // it to saveRememberedAccountInfo.
        return accounts != null ? accounts : new HashMap<>();
    }

    public static void saveRememberedAccountInfo(HashMap<String, String> accounts) {
        // Replaces the whole stored map, so entries left out of the argument are lost.
        SharePrefsManager.getCommonInstance().putString(KEY_REMEMBERED_ACCOUNTS, Jsons.toJson(accounts));
    }

    /**
     * A random index in [0, limit).
     */
    public static int getRandomByLimit(int limit) {
        // limit must be positive, since Random.nextInt throws IllegalArgumentException otherwise;
        // for a limit of 3 the result is 0, 1 or 2.
        return RANDOM.nextInt(limit);
    }

    /**
     * Shows the picture at url, playing it when it is animated.
     */
    public static void setGifUrl(SimpleDraweeView view, String url) {
        // An empty address leaves the view's current image unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Passing the old controller lets Fresco reuse it instead of allocating a new one.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }

    public static void hideSoftKeyBoard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the view is null or no input method service exists.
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
     * True on the Caiyun builds (LzCaiyun is one); Hunan is none of them here.
     */
    public static boolean isCaiyun() {
        // A case-sensitive substring test on the flavour name.
        return Constants.FLAVOR.contains("caiyun");
    }

    public static boolean isHunan() {
        // An exact match, unlike the substring test in isCaiyun.
        return "hunan".equals(Constants.FLAVOR);
    }

    public static int dp2px(int dp) {
        // Uses the system display density, and adding 0.5 rounds to the nearest pixel: at a
        // density of 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // The current width in pixels, which changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True when the time (ms) falls on today's date.
     */
    public static boolean isSameDay(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        // Both calendars use the default time zone; comparing the year as well stops the same day
        // number in another year from matching.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static String toJson(Object object) {
        return Jsons.toJson(object);
    }

    /**
     * True on the LzCaiyun build.
     */
    public static boolean isLzCaiyun() {
        // An exact test against the LzCaiyun flavour constant.
        return Constants.FLAVOR_LZCAIYUN.equals(Constants.FLAVOR);
    }

    /**
     * The text as a square QR code bitmap of the size in pixels; null when it cannot be encoded.
     */
    public static Bitmap encodeAsBitmap(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // Pixels are stored row by row, so pixel (x, y) sits at y * size + x: a size of 200
            // gives 40000 entries, and (3, 1) lands at 203.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure gives null, so callers must check before showing the bitmap.
            return null;
        }
    }

    /**
     * Makes a picture saved to dir/name known to the gallery.
     */
    public static void saveToDb(Context context, String dir, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // The type is always recorded as PNG, and the full file path goes in the DATA column
        // below.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATA, dir + File.separator + name);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static int dip2px(Context context, float dp) {
        // The same rounding as dp2px, but it uses the given context's density and accepts a
        // fractional dp.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
