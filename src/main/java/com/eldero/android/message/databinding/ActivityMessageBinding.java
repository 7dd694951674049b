/*
 * Holds typed references to the views of the activity_message layout: a LinearLayout root holding
 * a frame, a tab layout, a top bar and a right-hand text view. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child by ID and builds the binding only
 * when all four are found. The first missing child ends the search, and a NullPointerException is
 * thrown that names that child's resource.
 */
package com.eldero.android.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.message.R;
import com.eldero.android.widget.JmTopBar;

public final class ActivityMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout infolistFl;

    @NonNull
    public final TabLayout infolistTl;

    @NonNull
    public final JmTopBar topToolbar;

    @NonNull
    public final TextView topbarRightTv;

    private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout infolistFl,
            @NonNull TabLayout infolistTl, @NonNull JmTopBar topToolbar,
            @NonNull TextView topbarRightTv) {
        this.rootView = rootView;
        this.infolistFl = infolistFl;
        this.infolistTl = infolistTl;
        this.topToolbar = topToolbar;
        this.topbarRightTv = topbarRightTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and the root is added by hand afterwards, so
        // the returned root is the layout itself and not the parent. Passing attachToParent as
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this labelled block while id still holds the ID of the
        // missing view, so one throw below serves all four checks.
        missingId: {
            id = R.id.infolist_fl;
            FrameLayout infolistFl = ViewBindings.findChildViewById(rootView, id);
            if (infolistFl == null) {
                break missingId;
            }

            id = R.id.infolist_tl;
            TabLayout infolistTl = ViewBindings.findChildViewById(rootView, id);
            if (infolistTl == null) {
                break missingId;
            }

            id = R.id.top_toolbar;
            JmTopBar topToolbar = ViewBindings.findChildViewById(rootView, id);
            if (topToolbar == null) {
                break missingId;
            }

            id = R.id.topbar_right_tv;
            TextView topbarRightTv = ViewBindings.findChildViewById(rootView, id);
            if (topbarRightTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of any other type throws
            // ClassCastException.
            return new ActivityMessageBinding((LinearLayout) rootView, infolistFl, infolistTl,
                    topToolbar, topbarRightTv);
        }
        // getResourceName turns the failing int ID into its readable resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
