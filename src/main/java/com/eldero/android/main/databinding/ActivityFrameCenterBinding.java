/*
 * Inflates the activity_frame_center layout and binds its two required children, a debug
 * AttachSideButton and a FrameLayout container, into one holder whose root is the layout's
 * RelativeLayout. Both inflate overloads end in bind. bind looks up each id in turn and throws as
 * soon as one is absent.
 */
package com.eldero.android.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.main.AttachSideButton;
import com.eldero.android.main.R;

public final class ActivityFrameCenterBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AttachSideButton asBtnDebug;

  public final FrameLayout mainFram;

  private ActivityFrameCenterBinding(RelativeLayout rootView,
      AttachSideButton asBtnDebug, FrameLayout mainFram) {
    this.rootView = rootView;
    this.asBtnDebug = asBtnDebug;
    this.mainFram = mainFram;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFrameCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFrameCenterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false and root is added by hand afterwards, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_frame_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFrameCenterBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. The message below therefore names the first missing view; asBtn_debug is checked
    // before main_fram.
    missingId: {
      id = R.id.asBtn_debug;
      AttachSideButton asBtnDebug = (AttachSideButton) v5_2.E(id, rootView);
      if (asBtnDebug == null) {
        break missingId;
      }

      id = R.id.main_fram;
      FrameLayout mainFram = (FrameLayout) v5_2.E(id, rootView);
      if (mainFram == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityFrameCenterBinding((RelativeLayout) rootView, asBtnDebug, mainFram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
