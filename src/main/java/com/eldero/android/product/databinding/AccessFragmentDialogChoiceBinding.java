/*
 * Binds the access_fragment_dialog_choice layout, a RelativeLayout root with a cancel, a confirm
 * and a title TextView. inflate builds the tree and passes it to bind. bind requests the three
 * views in the order cancel, confirm, title and constructs the holder once all are non-null. If
 * one comes back null, bind throws a NullPointerException with that id's resource name, and the
 * ids after it are not checked.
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

public final class AccessFragmentDialogChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accessChoiceCancel;

  @NonNull
  public final TextView accessChoiceConfirm;

  @NonNull
  public final TextView accessChoiceTitle;

  /**
   * Private, so bind is the only route in, and it passes only views already checked for null.
   */
  private AccessFragmentDialogChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accessChoiceCancel, @NonNull TextView accessChoiceConfirm,
      @NonNull TextView accessChoiceTitle) {
    this.rootView = rootView;
    this.accessChoiceCancel = accessChoiceCancel;
    this.accessChoiceConfirm = accessChoiceConfirm;
    this.accessChoiceTitle = accessChoiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessFragmentDialogChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessFragmentDialogChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.access_fragment_dialog_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessFragmentDialogChoiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If confirm is the one missing, id was moved from cancel to confirm before its lookup. The
    // message therefore names access_choice_confirm, and title is never requested.
    missingId: {
      id = R.id.access_choice_cancel;
      TextView accessChoiceCancel = (TextView) v5_2.E(R.id.access_choice_cancel, rootView);
      if (accessChoiceCancel == null) {
        break missingId;
      }

      id = R.id.access_choice_confirm;
      TextView accessChoiceConfirm = (TextView) v5_2.E(R.id.access_choice_confirm, rootView);
      if (accessChoiceConfirm == null) {
        break missingId;
      }

      id = R.id.access_choice_title;
      TextView accessChoiceTitle = (TextView) v5_2.E(R.id.access_choice_title, rootView);
      if (accessChoiceTitle == null) {
        break missingId;
      }

      // Every result was non-null. The cast requires the root to be a RelativeLayout.
      return new AccessFragmentDialogChoiceBinding((RelativeLayout) rootView, accessChoiceCancel,
          accessChoiceConfirm, accessChoiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
