package com.eldero.android.message;

import android.view.View;

import com.eldero.android.product.access.filesdk.view.download.ReaderFragment;

/**
 * Routes a click by the type fixed at construction.
 */
public final class MessageClickListener implements android.view.View.OnClickListener {
    public final int clickType;

    public MessageClickListener(int clicktype) {
        super();
        clickType = clicktype;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            // Type 0 opens the message settings; any other value goes to
            // ReaderFragment.ignoreClick.
            case 0:
                MessageActivity.onSettingClick(v);
                break;
            default:
                ReaderFragment.ignoreClick(v);
        }
    }
}
