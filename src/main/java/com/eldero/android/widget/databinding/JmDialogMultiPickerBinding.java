/*
 * Binds the jm_dialog_multi_picker layout, whose root is a LinearLayout, to two buttons, three
 * WheelView fields and a title view. inflate builds the tree and hands the root to bind. bind
 * checks the six child IDs in order and either calls the private constructor or throws, naming the
 * first ID that failed.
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

public final class JmDialogMultiPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final WheelView options;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that a binding only exists after bind has seen six non-null children.
   */
  private JmDialogMultiPickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull WheelView options, @NonNull WheelView options1,
      @NonNull WheelView options2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.options = options;
    this.options1 = options1;
    this.options2 = options2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmDialogMultiPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDialogMultiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the inflater from attaching; the parent still shapes the
    // root's layout params, and addView below attaches only on request.
    View root = inflater.inflate(R.layout.jm_dialog_multi_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDialogMultiPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = v5_2.E(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = v5_2.E(id, rootView);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.options;
      WheelView options = v5_2.E(id, rootView);
      if (options == null) {
        break missingId;
      }

      // The three WheelView checks are independent; with options found but options1 null, the
      // break occurs here and the message names options1.
      id = R.id.options1;
      WheelView options1 = v5_2.E(id, rootView);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = v5_2.E(id, rootView);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = v5_2.E(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new JmDialogMultiPickerBinding((LinearLayout) rootView, btnCancel, btnSubmit, options,
          options1, options2, tvTitle);
    }
    // id keeps the ID assigned just before the failing check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
