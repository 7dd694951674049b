/*
 * Wraps the item_bottom_btn layout, holding its LinearLayout root plus a FontIcon and a TextView
 * as final fields. Callers either inflate the layout through inflate, which builds the tree and
 * then delegates to bind, or pass an already inflated view straight to bind. bind checks both
 * children before the private constructor runs, so an instance never holds a null child.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.view.widget.FontIcon;

import androidx.viewbinding.ViewBinding;

public final class ItemBottomBtnBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FontIcon bottomIcon;

  public final TextView bottomText;

  private ItemBottomBtnBinding(LinearLayout rootView, FontIcon bottomIcon, TextView bottomText) {
    this.rootView = rootView;
    this.bottomIcon = bottomIcon;
    this.bottomText = bottomText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBottomBtnBinding bind(View view) {
    int id;
    // id is reassigned before each check so that, when a null result breaks out of this block, it
    // still names the child that failed; e.g. with bottom_text absent, the exception names
    // bottom_text.
    missingId: {
      id = R.id.bottom_icon;
      FontIcon bottomIcon = (FontIcon) v5_2.E(R.id.bottom_icon, view);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = (TextView) v5_2.E(R.id.bottom_text, view);
      if (bottomText == null) {
        break missingId;
      }

      return new ItemBottomBtnBinding((LinearLayout) view, bottomIcon, bottomText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemBottomBtnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBottomBtnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
