/*
 * Binds the lz_activity_frame_center layout, whose root is a RelativeLayout holding an
 * AttachSideButton, a FrameLayout, a JmStatusView and an ImageView. bind tries the four ids in
 * declaration order and stops at the first whose result is null, throwing a NullPointerException
 * that names that id; only when all four are present does it call the private constructor. inflate
 * builds the view tree from the layout resource and always finishes through bind, so both entry
 * points apply the same checks.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.AttachSideButton;
import com.eldero.android.widget.JmStatusView;

import androidx.viewbinding.ViewBinding;

public final class LzActivityFrameCenterBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AttachSideButton asBtnDebug;

  public final FrameLayout mainFram;

  public final JmStatusView statusViewMain;

  public final ImageView userGuideIv;

  private LzActivityFrameCenterBinding(RelativeLayout rootView, AttachSideButton asBtnDebug,
      FrameLayout mainFram, JmStatusView statusViewMain, ImageView userGuideIv) {
    this.rootView = rootView;
    this.asBtnDebug = asBtnDebug;
    this.mainFram = mainFram;
    this.statusViewMain = statusViewMain;
    this.userGuideIv = userGuideIv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts any view whose tree holds these ids; the view itself must be a RelativeLayout, because
   * it is cast to one when the binding is built.
   */
  public static LzActivityFrameCenterBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.asBtn_debug;
      AttachSideButton asBtnDebug = (AttachSideButton) v5_2.E(R.id.asBtn_debug, view);
      if (asBtnDebug == null) {
        break missingId;
      }

      id = R.id.main_fram;
      FrameLayout mainFram = (FrameLayout) v5_2.E(R.id.main_fram, view);
      if (mainFram == null) {
        break missingId;
      }

      id = R.id.status_view_main;
      JmStatusView statusViewMain = (JmStatusView) v5_2.E(R.id.status_view_main, view);
      if (statusViewMain == null) {
        break missingId;
      }

      id = R.id.userGuideIv;
      ImageView userGuideIv = (ImageView) v5_2.E(R.id.userGuideIv, view);
      if (userGuideIv == null) {
        break missingId;
      }

      return new LzActivityFrameCenterBinding((RelativeLayout) view, asBtnDebug, mainFram,
          statusViewMain, userGuideIv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent, so the root's own layout_ attributes have no parent to produce layout
   * params from and are not applied.
   */
  public static LzActivityFrameCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LzActivityFrameCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lz_activity_frame_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
