/*
 * Holds typed references to the feedback screen's layout: a LinearLayout root with two text
 * inputs, the list view, the top bar and a size label. Both inflate overloads end in bind, which
 * resolves every required id in a fixed order and either builds the binding or throws. The fields
 * are final, so a binding always refers to the views of one inflated layout.
 */
package com.eldero.android.opinion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.opinion.R;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.SingleLayoutListView;

import androidx.viewbinding.ViewBinding;

public final class ProductOpinionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etOpinion;

  @NonNull
  public final SingleLayoutListView infolist;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView tvOpinionsize;

  private ProductOpinionBinding(@NonNull LinearLayout rootView, @NonNull EditText etContact,
      @NonNull EditText etOpinion, @NonNull SingleLayoutListView infolist,
      @NonNull JmTopBar topToolbar, @NonNull TextView tvOpinionsize) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etOpinion = etOpinion;
    this.infolist = infolist;
    this.topToolbar = topToolbar;
    this.tvOpinionsize = tvOpinionsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root. The parent still supplies layout params, and attaching is done
    // separately.
    View root = inflater.inflate(R.layout.product_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOpinionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup, so a break out of this labelled block leaves the
    // failing id for the error below. The first null result stops the checks; for example, a null
    // for et_opinion means infolist and the later ids are never tried.
    missingId: {
      id = R.id.et_contact;
      EditText etContact = (EditText) v5_2.E(id, rootView);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_opinion;
      EditText etOpinion = (EditText) v5_2.E(id, rootView);
      if (etOpinion == null) {
        break missingId;
      }

      id = R.id.infolist;
      SingleLayoutListView infolist = (SingleLayoutListView) v5_2.E(id, rootView);
      if (infolist == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) v5_2.E(id, rootView);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_opinionsize;
      TextView tvOpinionsize = (TextView) v5_2.E(id, rootView);
      if (tvOpinionsize == null) {
        break missingId;
      }

      return new ProductOpinionBinding((LinearLayout) rootView, etContact, etOpinion, infolist,
          topToolbar, tvOpinionsize);
    }
    // getResourceName yields the full package:type/entry name, so the exception names the exact
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
