/*
 * Binds an activity layout with a toolbar, a FrameLayout used as the image grid container and a
 * commit button, all under a LinearLayout root. inflate builds the tree, optionally adds it to a
 * parent, and calls bind. bind checks commit, image_grid and toolbar in that order and throws for
 * the first absent one. Only after all three are found is the root cast and the binding built.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class MisActivityDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final FrameLayout imageGrid;

  @NonNull
  public final Toolbar toolbar;

  private MisActivityDefaultBinding(@NonNull LinearLayout rootView, @NonNull Button commit,
      @NonNull FrameLayout imageGrid, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.commit = commit;
    this.imageGrid = imageGrid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mis_activity_default, parent, false);
    // With attachToParent true the root is added as the parent's last child, and a null parent
    // fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisActivityDefaultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.commit;
      Button commit = (Button) v5_2.E(id, rootView);
      if (commit == null) {
        break missingId;
      }

      id = R.id.image_grid;
      FrameLayout imageGrid = (FrameLayout) v5_2.E(id, rootView);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is the AndroidX appcompat Toolbar, so the layout must use that class or a subclass
      // for this id, or the cast throws ClassCastException.
      Toolbar toolbar = (Toolbar) v5_2.E(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new MisActivityDefaultBinding((LinearLayout) rootView, commit, imageGrid, toolbar);
    }
    // For example, if only toolbar is absent, the first two checks pass, id ends as R.id.toolbar,
    // and the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
