/*
 * Links the bottom sheet that ChooseImageModule.chooseAll shows to the module. It keeps the
 * module, the JS callback, the option JSON and the result type, and passes the clicked item's
 * index to dispatchChooseAll.
 */
package com.eldero.android.weex.camera;

import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.taobao.weex.bridge.JSCallback;

public final class ChooseAllItemListener implements JmBottomSheetDialog.Builder.OnItemClickListener {
    public final ChooseImageModule module;
    public final JSCallback callback;
    public final String option;
    public final String resType;

    public ChooseAllItemListener(ChooseImageModule module, JSCallback callback, String option, String resType) {
        this.module = module;
        this.callback = callback;
        this.option = option;
        this.resType = resType;
    }

    @Override
    public final void onItemClick(String itemText, int index) {
        // The index selects the action: 0 records video, 1 takes a photo and 2 opens the library.
        // Other indices do nothing.
        ChooseImageModule.dispatchChooseAll(index, this.module, this.callback, this.option, this.resType, itemText);
    }
}
