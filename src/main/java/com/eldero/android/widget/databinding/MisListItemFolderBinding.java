/*
 * Gives typed access to a folder row in a list: a cover image, an indicator image, and three text
 * views for name, path and size, under a RelativeLayout root. inflate builds the row, optionally
 * adds it to a parent, and passes the root to bind. bind looks up the five children in a fixed
 * order and builds the binding only when every one is present. The first one missing ends binding
 * with a NullPointerException naming its id.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class MisListItemFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView size;

  private MisListItemFolderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull ImageView indicator, @NonNull TextView name, @NonNull TextView path,
      @NonNull TextView size) {
    this.rootView = rootView;
    this.cover = cover;
    this.indicator = indicator;
    this.name = name;
    this.path = path;
    this.size = size;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisListItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisListItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the row's layout params come from it, but the row is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mis_list_item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisListItemFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The order is cover, indicator, name, path, size. If only size is missing, four lookups
    // succeed, id ends as R.id.size, and the message names size. If cover is missing, no other
    // view is looked up.
    missingId: {
      id = R.id.cover;
      ImageView cover = (ImageView) v5_2.E(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = (ImageView) v5_2.E(id, rootView);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) v5_2.E(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.path;
      // path and size are both typed TextView, so the layout must give those ids TextView or
      // subclass instances, or the cast throws.
      TextView path = (TextView) v5_2.E(id, rootView);
      if (path == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) v5_2.E(id, rootView);
      if (size == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five children passed, so a wrong
      // root type is reported as a ClassCastException.
      return new MisListItemFolderBinding((RelativeLayout) rootView, cover, indicator, name, path,
          size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
