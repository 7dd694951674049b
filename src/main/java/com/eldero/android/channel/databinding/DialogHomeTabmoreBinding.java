/*
 * Binds the dialog_home_tabmore layout, whose root is a single GridView with no children to look
 * up. inflate inflates the layout unattached, adds it to the parent only when asked, and passes
 * the root to bind.
 */
package com.eldero.android.channel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.channel.R;

public final class DialogHomeTabmoreBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView dialogMoreGridview;

  private DialogHomeTabmoreBinding(@NonNull GridView rootView,
      @NonNull GridView dialogMoreGridview) {
    this.rootView = rootView;
    this.dialogMoreGridview = dialogMoreGridview;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeTabmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeTabmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_tabmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeTabmoreBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException carrying the parameter name, before
    // any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The grid is the root itself, so dialogMoreGridview and getRoot return the same object; a
    // root of any other view type fails this cast.
    GridView dialogMoreGridview = (GridView) rootView;

    return new DialogHomeTabmoreBinding((GridView) rootView, dialogMoreGridview);
  }
}
