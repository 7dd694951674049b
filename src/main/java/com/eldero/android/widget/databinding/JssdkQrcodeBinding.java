/*
 * Binds the QR scanning screen: a SurfaceView preview and a ViewfinderView overlay inside a
 * RelativeLayout root. inflate builds the tree, optionally adds it to a parent, and passes the
 * root to bind. bind checks the two children and either returns the binding or throws with the
 * first missing id. llRoot is the root itself, so getRoot() and llRoot refer to the same object.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;
import com.eldero.android.widget.qrcode.view.ViewfinderView;

import androidx.viewbinding.ViewBinding;

public final class JssdkQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private JssdkQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llRoot,
      @NonNull SurfaceView previewView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JssdkQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JssdkQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jssdk_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JssdkQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // llRoot needs no lookup or null check because it is the root view cast. A root that is not
      // a RelativeLayout throws ClassCastException here, before any child is checked.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      // preview_view is checked before viewfinder_view, so if both are absent the exception names
      // preview_view.
      id = R.id.preview_view;
      SurfaceView previewView = (SurfaceView) v5_2.E(id, rootView);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = (ViewfinderView) v5_2.E(id, rootView);
      if (viewfinderView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as llRoot.
      return new JssdkQrcodeBinding((RelativeLayout) rootView, llRoot, previewView,
          viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
