/*
 * Binds a fragment layout showing a GridView of images with a footer holding a category button,
 * under a RelativeLayout root. inflate builds the tree, optionally adds it to a parent, and passes
 * the root to bind. bind checks category_btn, footer and grid in that order. It returns the
 * binding when all are present and otherwise throws a NullPointerException naming the first absent
 * id.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class MisFragmentMultiImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button categoryBtn;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final GridView grid;

  private MisFragmentMultiImageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button categoryBtn, @NonNull RelativeLayout footer, @NonNull GridView grid) {
    this.rootView = rootView;
    this.categoryBtn = categoryBtn;
    this.footer = footer;
    this.grid = grid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisFragmentMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisFragmentMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mis_fragment_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisFragmentMultiImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.category_btn;
      // category_btn is checked first, so when it is missing no other view is looked up.
      Button categoryBtn = (Button) v5_2.E(id, rootView);
      if (categoryBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      // footer is itself a RelativeLayout nested in the RelativeLayout root, so the layout must
      // give this id a RelativeLayout or the cast throws.
      RelativeLayout footer = (RelativeLayout) v5_2.E(id, rootView);
      if (footer == null) {
        break missingId;
      }

      id = R.id.grid;
      GridView grid = (GridView) v5_2.E(id, rootView);
      if (grid == null) {
        break missingId;
      }

      // If grid alone is missing, the first two checks pass and the message names grid. The root
      // cast happens only after all three succeed.
      return new MisFragmentMultiImageBinding((RelativeLayout) rootView, categoryBtn, footer, grid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
