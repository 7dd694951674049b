/*
 * Holds typed references to the views of the fragment_message layout: a RelativeLayout root with a
 * SmartRefreshLayout, a RecyclerView and a status view. inflate creates the view tree and passes
 * it to bind, which checks each child in turn and builds the binding only when all three exist.
 * The first missing child causes a NullPointerException carrying its resource name.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SmartRefreshLayout messageRefreshLayout;

    @NonNull
    public final RecyclerView messageRv;

    @NonNull
    public final JmStatusView statusView;

    private FragmentMessageBinding(@NonNull RelativeLayout rootView,
            @NonNull SmartRefreshLayout messageRefreshLayout, @NonNull RecyclerView messageRv,
            @NonNull JmStatusView statusView) {
        this.rootView = rootView;
        this.messageRefreshLayout = messageRefreshLayout;
        this.messageRv = messageRv;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root's
        // layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view here. When attachToParent is true the root is added to
        // the parent by hand, which requires that parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The checks run in field order, and a break leaves id set to the view that was not found.
        // For example, if only status_view is absent, the first two lookups succeed and the error
        // names status_view.
        missingId: {
            id = R.id.message_refresh_layout;
            SmartRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageRefreshLayout == null) {
                break missingId;
            }

            id = R.id.message_rv;
            RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
            if (messageRv == null) {
                break missingId;
            }

            id = R.id.status_view;
            JmStatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // Casting to RelativeLayout assumes the layout's top-level view is of that type. A
            // different root throws ClassCastException.
            return new FragmentMessageBinding((RelativeLayout) rootView, messageRefreshLayout,
                    messageRv, statusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
