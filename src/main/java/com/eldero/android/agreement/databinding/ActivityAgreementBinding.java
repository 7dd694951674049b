/*
 * Binds the agreement activity layout. inflate builds the view tree and delegates to bind. bind
 * passes each required id, together with the root, to v5_2.E, and keeps the web view and top
 * toolbar results in final fields. bind either returns a binding with both fields non-null or
 * throws, so no instance holds a null view.
 */
package com.eldero.android.agreement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.agreement.R;
import com.eldero.android.widget.JmTopBar;

import org.apache.cordova.engine.SystemWebView;

public final class ActivityAgreementBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to RelativeLayout, so any other root type
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SystemWebView privacyPolicyWeb;

    @NonNull
    public final JmTopBar topToolbar;

    private ActivityAgreementBinding(@NonNull RelativeLayout rootView,
            @NonNull SystemWebView privacyPolicyWeb, @NonNull JmTopBar topToolbar) {
        this.rootView = rootView;
        this.privacyPolicyWeb = privacyPolicyWeb;
        this.topToolbar = topToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root itself rather than the parent. bind
        // therefore always receives the inflated root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_agreement, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgreementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are tried in order, privacy web view first and then the toolbar. If both give null,
        // the exception names the web view's id, because the block is left at the first failure.
        missingId: {
            id = R.id.privacy_policy_web;
            SystemWebView privacyPolicyWeb = (SystemWebView) v5_2.E(id, rootView);
            if (privacyPolicyWeb == null) {
                break missingId;
            }

            id = R.id.top_toolbar;
            JmTopBar topToolbar = (JmTopBar) v5_2.E(id, rootView);
            if (topToolbar == null) {
                break missingId;
            }

            // Reached only when both results are non-null.
            return new ActivityAgreementBinding((RelativeLayout) rootView, privacyPolicyWeb,
                    topToolbar);
        }
        // id still holds the last id tried, which is the one whose result was null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
