/*
 * Wraps the access_widget_one_key_other layout, a RelativeLayout root with a single TextView,
 * access_one_key_other. inflate builds the tree and hands it to bind, which requests that id
 * through v5_2.E. bind either constructs the holder or, on a null result, throws a
 * NullPointerException naming the id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;

import androidx.viewbinding.ViewBinding;

public final class AccessWidgetOneKeyOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accessOneKeyOther;

  private AccessWidgetOneKeyOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accessOneKeyOther) {
    this.rootView = rootView;
    this.accessOneKeyOther = accessOneKeyOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessWidgetOneKeyOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessWidgetOneKeyOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attaching is done by addView below.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.access_widget_one_key_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessWidgetOneKeyOtherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.access_one_key_other;
      TextView accessOneKeyOther = (TextView) v5_2.E(R.id.access_one_key_other, rootView);
      if (accessOneKeyOther == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a RelativeLayout.
      return new AccessWidgetOneKeyOtherBinding((RelativeLayout) rootView, accessOneKeyOther);
    }
    // Only access_one_key_other can reach this point, so the message always carries that name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
