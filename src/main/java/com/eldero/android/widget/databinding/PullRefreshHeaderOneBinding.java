/*
 * Binds the pull_refresh_header_one layout to typed fields: inflate builds the view tree and
 * passes its root to bind, which looks up five required children by id and stores them with the
 * root in final fields. bind throws a NullPointerException naming the first id it cannot find, so
 * it never returns a partly filled binding.
 */
package com.eldero.android.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.mapcore.util.ViewFinder;
import com.eldero.android.widget.R;

import androidx.viewbinding.ViewBinding;

public final class PullRefreshHeaderOneBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so a root of any other
   * type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView headArrowImageView;

  public final RelativeLayout headContentLayout;

  public final TextView headLastUpdatedTextView;

  public final ProgressBar headProgressBar;

  public final TextView headTipsTextView;

  private PullRefreshHeaderOneBinding(LinearLayout rootView,
      ImageView headArrowImageView, RelativeLayout headContentLayout,
      TextView headLastUpdatedTextView, ProgressBar headProgressBar,
      TextView headTipsTextView) {
    this.rootView = rootView;
    this.headArrowImageView = headArrowImageView;
    this.headContentLayout = headContentLayout;
    this.headLastUpdatedTextView = headLastUpdatedTextView;
    this.headProgressBar = headProgressBar;
    this.headTipsTextView = headTipsTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  public static PullRefreshHeaderOneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PullRefreshHeaderOneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand means the parent only supplies layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pull_refresh_header_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PullRefreshHeaderOneBinding bind(View rootView) {
    // On the first missing child, break out with its id so the error can name it.
    int id;
    missingId: {
      // Children are checked in this fixed order, so if several are missing the error names
      // whichever comes first, e.g. head_arrowImageView before head_tipsTextView.
      id = R.id.head_arrowImageView;
      ImageView headArrowImageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (headArrowImageView == null) {
        break missingId;
      }

      id = R.id.head_contentLayout;
      RelativeLayout headContentLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (headContentLayout == null) {
        break missingId;
      }

      id = R.id.head_lastUpdatedTextView;
      TextView headLastUpdatedTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (headLastUpdatedTextView == null) {
        break missingId;
      }

      id = R.id.head_progressBar;
      ProgressBar headProgressBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (headProgressBar == null) {
        break missingId;
      }

      id = R.id.head_tipsTextView;
      TextView headTipsTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (headTipsTextView == null) {
        break missingId;
      }

      return new PullRefreshHeaderOneBinding((LinearLayout) rootView, headArrowImageView,
          headContentLayout, headLastUpdatedTextView, headProgressBar, headTipsTextView);
    }
    // Reached only through a break, so id still holds the id that was just looked up and came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
