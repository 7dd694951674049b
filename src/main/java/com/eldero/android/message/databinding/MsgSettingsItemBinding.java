/*
 * Holds typed references to the views of one message-setting row: a RelativeLayout root with a
 * description text, an icon, a second image and a label text. inflate creates the row and passes
 * it to bind. bind finds all four children by ID before it constructs the binding. A missing child
 * throws NullPointerException carrying its resource name, and the remaining IDs are not checked.
 */
package com.eldero.android.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.message.R;

public final class MsgSettingsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView msgSettingDesTv;

    @NonNull
    public final ImageView msgSettingIcon;

    @NonNull
    public final ImageView msgSettingIv;

    @NonNull
    public final TextView msgSettingTv;

    private MsgSettingsItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView msgSettingDesTv, @NonNull ImageView msgSettingIcon,
            @NonNull ImageView msgSettingIv, @NonNull TextView msgSettingTv) {
        this.rootView = rootView;
        this.msgSettingDesTv = msgSettingDesTv;
        this.msgSettingIcon = msgSettingIcon;
        this.msgSettingIv = msgSettingIv;
        this.msgSettingTv = msgSettingTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container, and the returned row is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false stops the inflater from attaching the row. Attachment is done by hand below
        // and only when asked for, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.msg_settings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgSettingsItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each null result breaks out of this block with id still set to that view. For example,
        // if msg_setting_iv is absent, the error names it and msg_setting_tv is never looked up.
        missingId: {
            id = R.id.msg_setting_des_tv;
            TextView msgSettingDesTv = ViewBindings.findChildViewById(rootView, id);
            if (msgSettingDesTv == null) {
                break missingId;
            }

            id = R.id.msg_setting_icon;
            ImageView msgSettingIcon = ViewBindings.findChildViewById(rootView, id);
            if (msgSettingIcon == null) {
                break missingId;
            }

            id = R.id.msg_setting_iv;
            ImageView msgSettingIv = ViewBindings.findChildViewById(rootView, id);
            if (msgSettingIv == null) {
                break missingId;
            }

            id = R.id.msg_setting_tv;
            TextView msgSettingTv = ViewBindings.findChildViewById(rootView, id);
            if (msgSettingTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, because any other type makes this cast throw
            // ClassCastException.
            return new MsgSettingsItemBinding((RelativeLayout) rootView, msgSettingDesTv,
                    msgSettingIcon, msgSettingIv, msgSettingTv);
        }
        // NullPointerException is used to signal a missing view, with the readable resource name
        // added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
