/*
 * Adapter bound to one ChooseImagePlugin: as a bottom-sheet listener it forwards item clicks to
 * onChooseImageItemClick, and as an Rx Consumer it casts each emitted value to Boolean and passes
 * it to onVideoPermissionResult.
 */
package com.eldero.android.jssdk.camera;

import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import io.reactivex.functions.Consumer;

public final class ChooseImageItemListener implements JmBottomSheetDialog.Builder.OnItemClickListener, Consumer {

    public final ChooseImagePlugin plugin;

    public ChooseImageItemListener(ChooseImagePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void accept(Object o) {
        ChooseImagePlugin.onVideoPermissionResult(this.plugin, (Boolean) o);
    }

    @Override
    public final void onItemClick(String str, int i) {
        ChooseImagePlugin.onChooseImageItemClick(this.plugin, str, i);
    }
}
