package com.eldero.android.product.plugin.file.util;

import android.app.Activity;

import com.eldero.android.product.R;

import u8.a_2;
import u8.b_2;
import u8.d_2;
import u8.e_2;

import v8.c_2;

/**
 * Holds the look of the picture selector screen. Shared as one lazily created instance.
 */
public class PictureStyleUtils {

    private PictureStyleUtils() {

    }

    /**
     * The Helper holder class creates the instance on first access, with thread safety provided by
     * class initialisation.
     */
    public static PictureStyleUtils getInstance() {
        return Helper.instance;
    }

    /**
     * 构建图片选择器界面样式
     */
    public b_2 getUiStyle(Activity context) {
        // A new style object is built on every call, because colours and strings are resolved from
        // the given activity's resources at that time.
        b_2 selectorStyle = new b_2();
        d_2 bottomBarStyle = new d_2();
        bottomBarStyle.j = true;
        bottomBarStyle.k = false;
        bottomBarStyle.c = true;
        bottomBarStyle.h = R.drawable.ps_default_num_selector;
        bottomBarStyle.i = R.drawable.ps_preview_checkbox_selector;
        bottomBarStyle.o = R.drawable.ps_select_complete_normal_bg;
        bottomBarStyle.n = v.b_2.b(context, R.color.ps_color_53575e);
        bottomBarStyle.m = context.getString(R.string.ps_send);
        bottomBarStyle.t = R.drawable.ps_preview_gallery_bg;
        // This value and the one set with 6 go through c_2.a with the context, while the plain 14
        // does not.
        bottomBarStyle.u = c_2.a(context, 52);
        bottomBarStyle.e = context.getString(R.string.ps_select);
        bottomBarStyle.f = 14;
        bottomBarStyle.g = v.b_2.b(context, R.color.ps_color_white);
        bottomBarStyle.d = c_2.a(context, 6);
        bottomBarStyle.r = R.drawable.ps_select_complete_bg;
        bottomBarStyle.p = context.getString(R.string.ps_send_num);
        bottomBarStyle.q = v.b_2.b(context, R.color.ps_color_white);
        bottomBarStyle.l = v.b_2.b(context, R.color.ps_color_black);
        bottomBarStyle.a = true;
        bottomBarStyle.b = true;
        bottomBarStyle.s = false;
        e_2 titleBarStyle = new e_2();
        titleBarStyle.d = true;
        titleBarStyle.b = R.drawable.ps_album_bg;
        titleBarStyle.c = R.drawable.ps_ic_grey_arrow;
        titleBarStyle.a = R.drawable.ps_ic_normal_back;
        a_2 externalPreviewStyle = new a_2();
        externalPreviewStyle.a = v.b_2.b(context, R.color.ps_color_half_grey);
        externalPreviewStyle.b = context.getString(R.string.ps_preview);
        externalPreviewStyle.d = v.b_2.b(context, R.color.ps_color_9b);
        externalPreviewStyle.c = 16;
        externalPreviewStyle.g = false;
        externalPreviewStyle.e = context.getString(R.string.ps_preview_num);
        externalPreviewStyle.f = v.b_2.b(context, R.color.ps_color_white);

        // The three parts must be attached here; the sub-styles filled above have no effect until
        // they are set on selectorStyle.
        selectorStyle.a = titleBarStyle;
        selectorStyle.c = externalPreviewStyle;
        selectorStyle.b = bottomBarStyle;
        return selectorStyle;
    }

    /**
     * Holder for the singleton; its private constructor keeps it from being instantiated.
     */
    public static class Helper {
        private static final PictureStyleUtils instance = new PictureStyleUtils();

        private Helper() {}
    }
}
