package com.eldero.android.message;

import android.view.View;

import androidx.appcompat.widget.h_2;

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
            // Type 0 opens the message settings (as MessageActivity's own handler does); any other
            // value ignores the click.
            case 0:
                h_2.m("/message/MsgSettingActivity");
                break;
            default:
                break;
        }
    }
}
