/*
 * Inflates or wraps the download screen layout and exposes its LinearLayout root and twelve child
 * views as final fields: buttons, text fields, a FileIcon, a progress bar, two inner layouts and a
 * toolbar. Both inflate overloads end in bind, which finds each child by id in a fixed order and
 * constructs the holder only when all twelve exist. Otherwise it throws with the name of the first
 * id it could not resolve. The constructor is private and is called only from bind, so every field
 * is non-null once an instance exists.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.view.widget.FileIcon;

public final class FragmentDownloadBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast; bind performs the one cast when
   * constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancleTv;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final Button downloadTv;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final FileIcon fileType;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final Button stopTv;

  @NonNull
  public final Toolbar tbTitle;

  @NonNull
  public final TextView tipTv;

  private FragmentDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button cancleTv,
      @NonNull LinearLayout downloadLayout, @NonNull Button downloadTv, @NonNull TextView fileName,
      @NonNull TextView fileSize, @NonNull FileIcon fileType, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusTv, @NonNull Button stopTv,
      @NonNull Toolbar tbTitle, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.cancleTv = cancleTv;
    this.downloadLayout = downloadLayout;
    this.downloadTv = downloadTv;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileType = fileType;
    this.progressBar = progressBar;
    this.statusLayout = statusLayout;
    this.statusTv = statusTv;
    this.stopTv = stopTv;
    this.tbTitle = tbTitle;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the layout root, not the parent. When
    // attaching is requested, the root is added afterwards, which keeps bind's input the same in
    // both cases.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    // Requesting attachment with a null parent throws at addView, so the three-argument overload
    // needs a parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // The checks run in the order the fields are declared, and each null result breaks out with id
    // left at that lookup. For example, if cancle_tv through file_type are all present but
    // progressBar is absent, id is progressBar at the break, and status_layout onward are never
    // searched.
    missingId: {
      id = R.id.cancle_tv;
      Button cancleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.download_layout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_tv;
      Button downloadTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.file_type;
      FileIcon fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.stop_tv;
      Button stopTv = ViewBindings.findChildViewById(rootView, id);
      if (stopTv == null) {
        break missingId;
      }

      id = R.id.tb_title;
      Toolbar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast fails if the root element
      // is not a LinearLayout.
      return new FragmentDownloadBinding((LinearLayout) rootView, cancleTv, downloadLayout,
          downloadTv, fileName, fileSize, fileType, progressBar, statusLayout, statusTv, stopTv,
          tbTitle, tipTv);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
