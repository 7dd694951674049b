/*
 * Static shortcuts over ContextCompat: a returns PERMISSION_GRANTED or PERMISSION_DENIED for a
 * permission, b resolves a color resource to its ARGB int, and the nested c_2.b loads a drawable
 * resource.
 */
package v;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 描述 : ContextCompat 的短名：a 检查权限，b 取颜色，c_2.b 取图片。
 */
public final class b_2 {

    private b_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int b(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static final class c_2 {

        private c_2() {
        }

        public static Drawable b(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }
}
