/*
 * Static shortcuts over DrawableCompat: g returns the wrapper that DrawableCompat.wrap gives, and
 * b_2.h sets a ColorStateList tint. Pass h the object that g returned, because the tint applies to
 * that wrapper.
 */
package y;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 描述 : DrawableCompat 的短名：g 包装（wrap），b_2.h 设置着色（setTintList）。
 */
public final class a_2 {

    private a_2() {
    }

    public static Drawable g(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static final class b_2 {

        private b_2() {
        }

        public static void h(Drawable drawable, ColorStateList tint) {
            DrawableCompat.setTintList(drawable, tint);
        }
    }
}
