package com.belrebex.base.core.widget.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A user's avatar: the picture at its URL, or else the last two characters of the name on a
 * coloured disc.
 */
public class AvatarImageView extends SimpleDraweeView {

    private static final int[] COLORS = {0xFF3D8AF7, 0xFF2FB9A4, 0xFFF5A623, 0xFF8E6CEF, 0xFFEF6C6C};

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Avatar shown on the login screen for a remembered account.
     */
    public void setLogInAvatar(String name, String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            setImageURI(iconUrl);
        } else {
            setImageDrawable(new BitmapDrawable(getResources(), nameBitmap(name)));
        }
    }

    private Bitmap nameBitmap(String name) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        String text = name == null ? "" : name.trim();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(COLORS[Math.abs(text.hashCode()) % COLORS.length]);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        if (text.length() > 2) {
            text = text.substring(text.length() - 2);
        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
