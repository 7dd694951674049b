/*
 * Builds image captchas from one shared instance. bitmapToBase64 draws four random characters on a
 * fresh bitmap and returns it as Base64 PNG. It also stores those characters, so getCode can
 * return them for checking what the user typed. Both methods lock the instance, so a code read
 * after a call matches that call's image, and each new image replaces the previous code.
 */
package com.eldero.android.complat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Random;

/**
 * 图形验证码：随机 4 位字母数字画在图片上，加干扰线
 */
public class CaptchaUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    private static final int DEFAULT_WIDTH = 200;
    private static final int DEFAULT_HEIGHT = 80;

    /**
     * volatile, together with the second null check inside the lock, means only one instance is
     * created and other threads see it fully built.
     */
    private static volatile CaptchaUtils sInstance;

    private final Random random = new Random();
    private String code;

    private CaptchaUtils() {
    }

    public static CaptchaUtils getInstance() {
        if (sInstance == null) {
            synchronized (CaptchaUtils.class) {
                if (sInstance == null) {
                    sInstance = new CaptchaUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 生成一张新的验证码图片，返回其 PNG 的 Base64（不带 data: 前缀）；宽高不大于 0 时用 200x80
     */
    public synchronized String bitmapToBase64(int width, int height) {
        Bitmap bitmap = createBitmap(width > 0 ? width : DEFAULT_WIDTH, height > 0 ? height : DEFAULT_HEIGHT);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        // The PNG bytes are already in the stream, so the bitmap's memory can be freed before
        // encoding.
        bitmap.recycle();
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 最近一次生成的图片上的字符
     */
    public synchronized String getCode() {
        return code;
    }

    private Bitmap createBitmap(int width, int height) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        paint.setFakeBoldText(true);
        // Characters start in width/5 steps. At 200 wide the step is 40, so x is 20, 60, 100 and
        // 140; at 80 high the text is 48 px, with baselines between 48 and 64.
        float step = (float) width / (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            float y = height * 0.7f + (random.nextFloat() - 0.5f) * height * 0.2f;
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f), y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each channel stays below 160, keeping text and lines darker than the EE grey background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
