/*
 * Binds the app update dialog under a RelativeLayout root: a rounded content area, a cancel image,
 * a progress text and an update text. bind checks four children in order and throws on the first
 * absent one. The root is held twice, privately in rootView_ for getRoot and publicly in rootView.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.widget.round.JmRoundLinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AppUpDialogBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this apart from the public rootView field. Both end up holding
   * the same view.
   */
  private final RelativeLayout rootView_;

  public final JmRoundLinearLayout contentLl;

  public final ImageView ivCancel;

  public final RelativeLayout rootView;

  public final TextView tvProgress;

  public final TextView updateContentTv;

  private AppUpDialogBinding(RelativeLayout rootView_, JmRoundLinearLayout contentLl,
      ImageView ivCancel, RelativeLayout rootView, TextView tvProgress,
      TextView updateContentTv) {
    this.rootView_ = rootView_;
    this.contentLl = contentLl;
    this.ivCancel = ivCancel;
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.updateContentTv = updateContentTv;
  }

  public static AppUpDialogBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.content_ll;
      JmRoundLinearLayout contentLl = (JmRoundLinearLayout) v5_2.E(R.id.content_ll, view);
      if (contentLl != null) {
        id = R.id.iv_cancel;
        ImageView ivCancel = (ImageView) v5_2.E(R.id.iv_cancel, view);
        if (ivCancel != null) {
          // rootView is the bound view itself, cast rather than looked up. It therefore has no
          // null check, and id is not changed for it.
          RelativeLayout rootView = (RelativeLayout) view;
          id = R.id.tv_progress;
          TextView tvProgress = (TextView) v5_2.E(R.id.tv_progress, view);
          if (tvProgress != null) {
            id = R.id.update_content_tv;
            TextView updateContentTv = (TextView) v5_2.E(R.id.update_content_tv, view);
            if (updateContentTv != null) {
              // The view is cast again for rootView_, so the two root fields refer to one object.
              return new AppUpDialogBinding((RelativeLayout) view, contentLl, ivCancel, rootView,
                  tvProgress, updateContentTv);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = view.getResources().getResourceName(id);
    // The message names the first absent child. For example, a missing iv_cancel stops the chain
    // before tv_progress is tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AppUpDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppUpDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.app_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns rootView_, the same object as the public rootView.
    return rootView_;
  }
}
