/*
 * Gives typed access to the views of activity_jhmp_page: a RelativeLayout root holding a
 * FrameLayout container and two image views, close and more. Instances come only from bind, which
 * both inflate overloads call after inflating. The private constructor just stores the checked
 * views.
 */
package com.eldero.android.weex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.weex.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityJhmpPageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout container;

  public final ImageView jhpmCloseTv;

  public final ImageView jhpmMoreTv;

  private ActivityJhmpPageBinding(RelativeLayout rootView,
      FrameLayout container, ImageView jhpmCloseTv,
      ImageView jhpmMoreTv) {
    this.rootView = rootView;
    this.container = container;
    this.jhpmCloseTv = jhpmCloseTv;
    this.jhpmMoreTv = jhpmMoreTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityJhmpPageBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout is inflated unattached, and its root layout params have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  public static ActivityJhmpPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_jhmp_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityJhmpPageBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id that
    // was missing.
    missingId: {
      id = R.id.container;
      FrameLayout container = v5_2.E(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.jhpm_close_tv;
      ImageView jhpmCloseTv = v5_2.E(id, rootView);
      if (jhpmCloseTv == null) {
        break missingId;
      }

      id = R.id.jhpm_more_tv;
      ImageView jhpmMoreTv = v5_2.E(id, rootView);
      if (jhpmMoreTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityJhmpPageBinding((RelativeLayout) rootView, container, jhpmCloseTv,
          jhpmMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
