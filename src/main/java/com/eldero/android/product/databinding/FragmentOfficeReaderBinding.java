/*
 * Inflates or wraps the office reader layout, holding its RelativeLayout root and a single
 * ReaderView. The inflate overloads pass the root to bind, which looks up mSuperFileView and
 * either builds the holder or throws naming that id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.office.ReaderView;

public final class FragmentOfficeReaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ReaderView mSuperFileView;

  private FragmentOfficeReaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ReaderView mSuperFileView) {
    this.rootView = rootView;
    this.mSuperFileView = mSuperFileView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfficeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfficeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned and bound.
    // Attaching is done separately with addView.
    View root = inflater.inflate(R.layout.fragment_office_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfficeReaderBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // With only one required view, any failure here means mSuperFileView was not found among the
    // root's descendants, and the later cast is never reached.
    missingId: {
      id = R.id.mSuperFileView;
      ReaderView mSuperFileView = ViewBindings.findChildViewById(rootView, id);
      if (mSuperFileView == null) {
        break missingId;
      }

      return new FragmentOfficeReaderBinding((RelativeLayout) rootView, mSuperFileView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
