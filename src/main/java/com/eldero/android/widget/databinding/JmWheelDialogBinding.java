/*
 * Gives typed access to a wheel picker dialog: its title, its cancel and submit buttons, and its
 * wheel view, all inside a LinearLayout root. inflate turns the layout resource into a view tree
 * and hands the root to bind. bind checks the four children in order and either returns the
 * binding or throws a NullPointerException naming the first missing id.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.contrarywind.view.WheelView;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class JmWheelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final WheelView options;

  @NonNull
  public final TextView tvTitle;

  private JmWheelDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull WheelView options, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.options = options;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmWheelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmWheelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_wheel_dialog, parent, false);
    // If attachToParent is true while parent is null, this line throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmWheelDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The check order is btnCancel, btnSubmit, options, tvTitle, and it matters only for the error
    // message. If options and tvTitle are both missing, the message names options.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = (Button) v5_2.E(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = (Button) v5_2.E(id, rootView);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.options;
      WheelView options = (WheelView) v5_2.E(id, rootView);
      if (options == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) v5_2.E(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children were found, so a root that is not a
      // LinearLayout fails with a ClassCastException, not with the missing-view error.
      return new JmWheelDialogBinding((LinearLayout) rootView, btnCancel, btnSubmit, options,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
