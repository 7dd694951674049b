/*
 * Holds typed references to one feedback list row: a RelativeLayout root with content, time and
 * title text views. inflate creates the row detached, adds it to the parent only when asked, then
 * hands it to bind. bind checks the three ids in order and throws a NullPointerException naming
 * the first one whose lookup returns null.
 */
package com.eldero.android.opinion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.opinion.R;

import androidx.viewbinding.ViewBinding;

public final class ProductOpinionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView opinionlistItemContent;

  @NonNull
  public final TextView opinionlistItemTime;

  @NonNull
  public final TextView opinionlistItemTitle;

  private ProductOpinionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView opinionlistItemContent, @NonNull TextView opinionlistItemTime,
      @NonNull TextView opinionlistItemTitle) {
    this.rootView = rootView;
    this.opinionlistItemContent = opinionlistItemContent;
    this.opinionlistItemTime = opinionlistItemTime;
    this.opinionlistItemTitle = opinionlistItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOpinionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOpinionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself. bind casts it to
    // RelativeLayout, which throws ClassCastException if the layout's root is another type.
    View root = inflater.inflate(R.layout.product_opinion_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOpinionListItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed check jump straight past the return to the throw, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.opinionlist_item_content;
      TextView opinionlistItemContent = (TextView) v5_2.E(id, rootView);
      if (opinionlistItemContent == null) {
        break missingId;
      }

      id = R.id.opinionlist_item_time;
      TextView opinionlistItemTime = (TextView) v5_2.E(id, rootView);
      if (opinionlistItemTime == null) {
        break missingId;
      }

      id = R.id.opinionlist_item_title;
      TextView opinionlistItemTitle = (TextView) v5_2.E(id, rootView);
      if (opinionlistItemTitle == null) {
        break missingId;
      }

      return new ProductOpinionListItemBinding((RelativeLayout) rootView, opinionlistItemContent,
          opinionlistItemTime, opinionlistItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
