/*
 * Holds typed references to the views of the activity_msg_setting layout: a RelativeLayout root
 * with a RecyclerView, a status view and a top bar. The inflate overloads inflate the layout and
 * pass the root to bind. bind finds each of the three children by ID and creates the binding only
 * when none is missing. Otherwise it throws NullPointerException naming the first missing ID.
 */
package com.eldero.android.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.message.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

public final class ActivityMsgSettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView msgSettingRv;

    @NonNull
    public final JmStatusView statusView;

    @NonNull
    public final JmTopBar topToolbar;

    private ActivityMsgSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView msgSettingRv, @NonNull JmStatusView statusView,
            @NonNull JmTopBar topToolbar) {
        this.rootView = rootView;
        this.msgSettingRv = msgSettingRv;
        this.statusView = statusView;
        this.topToolbar = topToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result detached, so the caller attaches the root,
        // for example as the activity's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here stops the inflater from attaching the view itself. Attachment is done
        // below only when asked for, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_msg_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsgSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If a lookup comes back null, control leaves this block with id still naming that view,
        // and the code after the block reports it.
        missingId: {
            id = R.id.msg_setting_rv;
            RecyclerView msgSettingRv = ViewBindings.findChildViewById(rootView, id);
            if (msgSettingRv == null) {
                break missingId;
            }

            id = R.id.status_view;
            JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.top_toolbar;
            JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
            if (topToolbar == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout. Any other root type fails this cast with
            // ClassCastException.
            return new ActivityMsgSettingBinding((RelativeLayout) rootView, msgSettingRv,
                    statusView, topToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
