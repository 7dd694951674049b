/*
 * Builds the PictureSelector UI style: a main select style with numbered selection badges, a
 * preview gallery and send/select labels, a title bar without a cancel button, and a bottom
 * preview bar. getInstance returns one shared instance through the Helper holder. getUiStyle
 * creates new style objects on each call and reads strings, colors and dimensions from the given
 * Activity, so its output follows that Activity's resources.
 */
package com.eldero.android.product.plugin.file.util;

import android.app.Activity;

import com.eldero.android.product.R;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;

public class PictureStyleUtils {

    /**
     * Private so the only instance is the one created in Helper.
     */
    private PictureStyleUtils() {

    }

    /**
     * Helper.instance is created when Helper is first initialized, which happens on the first call
     * here; JVM class initialization makes this happen once without explicit locking.
     */
    public static PictureStyleUtils getInstance() {
        return Helper.instance;
    }

    /**
     * 构建图片选择器界面样式
     */
    public PictureSelectorStyle getUiStyle(Activity context) {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        // Despite its name this is the SelectMainStyle, installed with setSelectMainStyle below;
        // externalPreviewStyle is the one installed as the bottom bar.
        SelectMainStyle bottomBarStyle = new SelectMainStyle();
        // The grid shows selection numbers, while preview uses the non-numbered style with the
        // checkbox selector set further down.
        bottomBarStyle.setSelectNumberStyle(true);
        bottomBarStyle.setPreviewSelectNumberStyle(false);
        bottomBarStyle.setPreviewDisplaySelectGallery(true);
        bottomBarStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        bottomBarStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        bottomBarStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        bottomBarStyle.setSelectNormalTextColor(v.b_2.b(context, R.color.ps_color_53575e));
        // ps_send labels the button before anything is selected; ps_send_num, set further down, is
        // the selected-state text.
        bottomBarStyle.setSelectNormalText(context.getString(R.string.ps_send));
        bottomBarStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // This value and the one set with 6 go through DensityUtil.dip2px with the context, while the plain 14
        // does not.
        bottomBarStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52));
        bottomBarStyle.setPreviewSelectText(context.getString(R.string.ps_select));
        bottomBarStyle.setPreviewSelectTextSize(14);
        bottomBarStyle.setPreviewSelectTextColor(v.b_2.b(context, R.color.ps_color_white));
        bottomBarStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6));
        bottomBarStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        bottomBarStyle.setSelectText(context.getString(R.string.ps_send_num));
        bottomBarStyle.setSelectTextColor(v.b_2.b(context, R.color.ps_color_white));
        bottomBarStyle.setMainListBackgroundColor(v.b_2.b(context, R.color.ps_color_black));
        bottomBarStyle.setCompleteSelectRelativeTop(true);
        bottomBarStyle.setPreviewSelectRelativeBottom(true);
        bottomBarStyle.setAdapterItemIncludeEdge(false);
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // The title bar shows no cancel button; leaving the screen relies on the back resource set
        // for preview.
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        BottomNavBarStyle externalPreviewStyle = new BottomNavBarStyle();
        // Bottom bar texts switch from ps_preview to ps_preview_num once items are selected, each
        // with its own color.
        externalPreviewStyle.setBottomPreviewNarBarBackgroundColor(v.b_2.b(context, R.color.ps_color_half_grey));
        externalPreviewStyle.setBottomPreviewNormalText(context.getString(R.string.ps_preview));
        externalPreviewStyle.setBottomPreviewNormalTextColor(v.b_2.b(context, R.color.ps_color_9b));
        externalPreviewStyle.setBottomPreviewNormalTextSize(16);
        externalPreviewStyle.setCompleteCountTips(false);
        externalPreviewStyle.setBottomPreviewSelectText(context.getString(R.string.ps_preview_num));
        externalPreviewStyle.setBottomPreviewSelectTextColor(v.b_2.b(context, R.color.ps_color_white));

        // The three part styles are attached only here, after every setter above has run on them.
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(externalPreviewStyle);
        selectorStyle.setSelectMainStyle(bottomBarStyle);
        return selectorStyle;
    }

    /**
     * Holder class: it is public, so touching Helper directly also triggers creation of the
     * instance.
     */
    public static class Helper {
        private static final PictureStyleUtils instance = new PictureStyleUtils();

        private Helper() {}
    }
}
