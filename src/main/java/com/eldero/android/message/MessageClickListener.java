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
            // Type 0 opens the message settings (the view belongs to a MessageActivity); any other
            // value goes to ReaderFragment.onMoreClick.
            case 0:
                ((MessageActivity) v.getContext()).onSettingClick(v);
                break;
            default:
                ReaderFragment.onMoreClick(v);
        }
    }
}
