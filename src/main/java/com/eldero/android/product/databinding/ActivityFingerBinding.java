/*
 * Holds the views of the finger layout in typed final fields. bind checks each required child in a
 * fixed order and throws if any is absent. The inflate overloads build the layout and then hand
 * its root to bind. The root is kept private and returned by getRoot, while the four children are
 * public for callers to use directly.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityFingerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button fingerCancel;

  public final ImageView imageFinger;

  public final JmTopBar topToolbar;

  public final TextView tryText;

  private ActivityFingerBinding(LinearLayout rootView, Button fingerCancel, ImageView imageFinger,
      JmTopBar topToolbar, TextView tryText) {
    this.rootView = rootView;
    this.fingerCancel = fingerCancel;
    this.imageFinger = imageFinger;
    this.topToolbar = topToolbar;
    this.tryText = tryText;
  }

  public static ActivityFingerBinding bind(View view) {
    int id;
    // The label lets a failed check drop out to the error code below. id always holds the last id
    // tried, so the message names the first view that was absent.
    missingId: {
      id = R.id.finger_cancel;
      Button fingerCancel = (Button) v5_2.E(R.id.finger_cancel, view);
      if (fingerCancel != null) {
        id = R.id.image_finger;
        ImageView imageFinger = (ImageView) v5_2.E(R.id.image_finger, view);
        if (imageFinger != null) {
          id = R.id.top_toolbar;
          JmTopBar topToolbar = (JmTopBar) v5_2.E(R.id.top_toolbar, view);
          if (topToolbar != null) {
            id = R.id.try_text;
            TextView tryText = (TextView) v5_2.E(R.id.try_text, view);
            if (tryText != null) {
              // The root is cast, not checked, so binding a view that is not a LinearLayout throws
              // ClassCastException here.
              return new ActivityFingerBinding((LinearLayout) view, fingerCancel, imageFinger,
                  topToolbar, tryText);
            }
          }
        }
      }
      break missingId;
    }
    // Reached only through the break. getResourceName turns the stored int id into its resource
    // name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityFingerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFingerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false the parent still supplies layout params. When attaching, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
