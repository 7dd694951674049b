/*
 * Binds view_jhmp_loading: a LinearLayout root with four image views, image0 to image3. bind
 * requires all four, checked in order, and both inflate overloads end in bind.
 */
package com.eldero.android.weex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.weex.R;

import androidx.viewbinding.ViewBinding;

public final class ViewJhmpLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView image0;

  public final ImageView image1;

  public final ImageView image2;

  public final ImageView image3;

  private ViewJhmpLoadingBinding(LinearLayout rootView, ImageView image0,
      ImageView image1, ImageView image2, ImageView image3) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewJhmpLoadingBinding inflate(LayoutInflater inflater) {
    // Without a parent, the inflated view stays unattached and its root layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  public static ViewJhmpLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards so bind always gets the layout's own
    // root; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_jhmp_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewJhmpLoadingBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, with image2 absent, image0 and image1 pass, the break leaves id at image2, and
    // image3 is never checked.
    missingId: {
      id = R.id.image0;
      ImageView image0 = v5_2.E(id, rootView);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = v5_2.E(id, rootView);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = v5_2.E(id, rootView);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = v5_2.E(id, rootView);
      if (image3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewJhmpLoadingBinding((LinearLayout) rootView, image0, image1, image2, image3);
    }
    // The id left by the break is turned into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
