/*
 * Adapts one ChooseImagePlugin to two callbacks. A Boolean permission result goes to
 * handleTakingPicturePermission, and a bottom-sheet item click goes to handleVideoAndPicChoice
 * with its text and position.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import io.reactivex.functions.Consumer;

/**
 * 选择图片插件的权限结果与选项点击回调
 */
public final class ChooseImageListener implements Consumer, JmBottomSheetDialog.Builder.OnItemClickListener{
    public final ChooseImagePlugin plugin;

    public ChooseImageListener(ChooseImagePlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * 动态权限申请的结果处理
     */
    @Override
    public final void accept(Object aBoolean) {
        // The result arrives as Object, so anything but a Boolean throws ClassCastException on
        // this cast.
        ChooseImagePlugin.handleTakingPicturePermission(plugin, (Boolean) aBoolean);
    }

    /**
     * 选择对话框的处理
     */
    @Override
    public final void onItemClick(String content, int position) {
        ChooseImagePlugin.handleVideoAndPicChoice(plugin, content, position);
    }
}
