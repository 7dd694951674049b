/*
 * Adapts three callbacks around one target. A permission result uses type to choose between
 * ChooseImagePlugin and GetLocationPlugin. A positive dialog click always goes to LoginPlugin, and
 * a bottom-sheet item click always goes to VideoPlugin. Only accept reads type.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;

import io.reactivex.functions.Consumer;

/**
 * 权限申请结果、对话框确认和底部选项点击的共用回调
 */
public final class MultiTypeListener implements Consumer, JmDialog.Builder.OnPositiveListener, JmBottomSheetDialog.Builder.OnItemClickListener{
    public final int type;
    /**
     * Must be a ChooseImagePlugin or GetLocationPlugin for accept, a LoginPlugin for onClick and a
     * VideoPlugin for onItemClick.
     */
    public final Object target;

    /**
     * @param type 权限结果的处理方：1 为选择图片插件，其余为定位插件
     */
    public MultiTypeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * 动态权限申请的结果
     */
    @Override
    public final void accept(Object aBoolean) {
        switch (type) {
            case 1:
                ChooseImagePlugin.handleChooseAlbumPermission((ChooseImagePlugin) target, (Boolean) aBoolean);
                break;
            // Any type other than 1, including 0, treats target as a GetLocationPlugin.
            default:
                ((GetLocationPlugin) target).onLocationPermission((Boolean) aBoolean);
                break;
        }
    }

    /**
     * 对话框确认的回调
     */
    @Override
    public final void onClick(int which, String title, String url) {
        // type is ignored here; target must be a LoginPlugin.
        LoginPlugin.finishNonMainActivity((LoginPlugin) target, which, title, url);
    }

    /**
     * 视频选项的点击处理
     */
    @Override
    public final void onItemClick(String item, int index) {
        // type is ignored here; target must be a VideoPlugin.
        VideoPlugin.handleChooseVideoItem((VideoPlugin) target, item, index);
    }
}
