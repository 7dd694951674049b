/*
 * Binds the top bar's five views onto a parent that the caller supplies, not onto a separately
 * inflated root. inflate adds the layout's views straight into that parent and then passes the
 * same parent to bind, so getRoot returns the parent. bind stores the root without casting it, so
 * any View type is accepted. The children are checked in a fixed order, and the first missing one
 * ends binding with a NullPointerException naming its id.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmTopbarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ImageView topbarLeftIv;

  @NonNull
  public final ImageView topbarRightIv;

  @NonNull
  public final ImageView topbarRightOneIv;

  @NonNull
  public final TextView topbarTitleTv;

  private JmTopbarLayoutBinding(@NonNull View rootView, @NonNull LinearLayout llRight,
      @NonNull ImageView topbarLeftIv, @NonNull ImageView topbarRightIv,
      @NonNull ImageView topbarRightOneIv, @NonNull TextView topbarTitleTv) {
    this.rootView = rootView;
    this.llRight = llRight;
    this.topbarLeftIv = topbarLeftIv;
    this.topbarRightIv = topbarRightIv;
    this.topbarRightOneIv = topbarRightOneIv;
    this.topbarTitleTv = topbarTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTopbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the target of the inflate and the root given to bind, so a null parent is
    // rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is dropped
    // and the views are found again by searching parent.
    inflater.inflate(R.layout.jm_topbar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static JmTopbarLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before testing, so after a break id names the view that failed. If both
    // topbar_left_iv and topbar_title_tv are absent, the message names topbar_left_iv, because it
    // is checked second and the title is checked last.
    missingId: {
      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) v5_2.E(id, rootView);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.topbar_left_iv;
      ImageView topbarLeftIv = (ImageView) v5_2.E(id, rootView);
      if (topbarLeftIv == null) {
        break missingId;
      }

      id = R.id.topbar_right_iv;
      ImageView topbarRightIv = (ImageView) v5_2.E(id, rootView);
      if (topbarRightIv == null) {
        break missingId;
      }

      id = R.id.topbar_right_one_iv;
      ImageView topbarRightOneIv = (ImageView) v5_2.E(id, rootView);
      if (topbarRightOneIv == null) {
        break missingId;
      }

      id = R.id.topbar_title_tv;
      TextView topbarTitleTv = (TextView) v5_2.E(id, rootView);
      if (topbarTitleTv == null) {
        break missingId;
      }

      // rootView is kept uncast, so it may be any View, including the parent passed to inflate.
      return new JmTopbarLayoutBinding(rootView, llRight, topbarLeftIv, topbarRightIv,
          topbarRightOneIv, topbarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
