/*
 * Inflates or wraps the reader screen layout and exposes its RelativeLayout root and twelve
 * descendants as final fields: layouts, containers, text views, a FileIcon, a JmTopBar and loading
 * views. The inflate overloads delegate to bind, which resolves every id in declaration order and
 * calls the private constructor only when all are found. Any missing id stops the search and is
 * reported by its resource name in a NullPointerException. A mismatch between this holder and the
 * layout therefore surfaces at bind time rather than at the first use of a field.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.view.widget.FileIcon;
import com.eldero.android.widget.JmTopBar;

public final class FragmentReaderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns the concrete layout type, which callers can use
   * directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout fileInfoLayout;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final FileIcon fileType;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RelativeLayout rlX5Preview;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final JmTopBar topbar;

  @NonNull
  public final TextView tvLoad;

  private FragmentReaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout fileInfoLayout,
      @NonNull TextView fileName, @NonNull FileIcon fileType, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivLoad, @NonNull LinearLayout llContainer, @NonNull LinearLayout llLoading,
      @NonNull RelativeLayout rlX5Preview, @NonNull TextView tipTv, @NonNull JmTopBar topbar,
      @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fileInfoLayout = fileInfoLayout;
    this.fileName = fileName;
    this.fileType = fileType;
    this.flContainer = flContainer;
    this.ivLoad = ivLoad;
    this.llContainer = llContainer;
    this.llLoading = llLoading;
    this.rlX5Preview = rlX5Preview;
    this.tipTv = tipTv;
    this.topbar = topbar;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root. With true it would return
    // the parent, which is not the view bind is meant to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_reader, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReaderBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Lookups run from content_layout to tvLoad, and the first null leaves id at that lookup and
    // jumps past the return. For instance, with everything up to fl_container present but ivLoad
    // absent, the break carries ivLoad, and ll_container onward are never searched.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.file_info_layout;
      LinearLayout fileInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileInfoLayout == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_type;
      FileIcon fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivLoad;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.rl_x5_preview;
      RelativeLayout rlX5Preview = ViewBindings.findChildViewById(rootView, id);
      if (rlX5Preview == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      JmTopBar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvLoad;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws if the root element is not
      // a RelativeLayout.
      return new FragmentReaderBinding((RelativeLayout) rootView, contentLayout, fileInfoLayout,
          fileName, fileType, flContainer, ivLoad, llContainer, llLoading, rlX5Preview, tipTv,
          topbar, tvLoad);
    }
    // Converts the id to its package:type/entry name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
