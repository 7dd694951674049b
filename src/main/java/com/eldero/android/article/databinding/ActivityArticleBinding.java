/*
 * Holds typed references to the activity_article layout: a LinearLayout root holding a JmTopBar
 * and a FrameLayout. inflate builds the layout and hands its root to bind, which passes each
 * required id with the root to v5_2.E and throws a NullPointerException naming the first id whose
 * result is null.
 */
package com.eldero.android.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.article.R;
import com.eldero.android.widget.JmTopBar;

public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final FrameLayout wrapFl;

  private ActivityArticleBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topToolbar,
      @NonNull FrameLayout wrapFl) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.wrapFl = wrapFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies LayoutParams; the root is added below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null result breaks out of this labeled block to the throw below, so the constructor runs
    // only once both views are found.
    missingId: {
      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) v5_2.E(id, rootView);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.wrap_fl;
      FrameLayout wrapFl = (FrameLayout) v5_2.E(id, rootView);
      if (wrapFl == null) {
        break missingId;
      }

      return new ActivityArticleBinding((LinearLayout) rootView, topToolbar, wrapFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
