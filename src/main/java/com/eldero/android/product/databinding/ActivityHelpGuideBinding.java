/*
 * Holds the step view, page view and indicator row of the help guide layout in final fields.
 * inflate builds the layout without attaching it, adds it to a parent if asked, then passes it to
 * bind. bind checks the three children in order and fails on the first absent one.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityHelpGuideBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View goStep;

  public final ViewPager guidePages;

  public final LinearLayout indicatorLl;

  private ActivityHelpGuideBinding(RelativeLayout rootView, View goStep, ViewPager guidePages,
      LinearLayout indicatorLl) {
    this.rootView = rootView;
    this.goStep = goStep;
    this.guidePages = guidePages;
    this.indicatorLl = indicatorLl;
  }

  public static ActivityHelpGuideBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.go_step;
      // goStep is kept as a plain View with no cast, so a view of any type with this id is
      // accepted.
      View goStep = v5_2.E(R.id.go_step, view);
      if (goStep != null) {
        id = R.id.guidePages;
        ViewPager guidePages = (ViewPager) v5_2.E(R.id.guidePages, view);
        if (guidePages != null) {
          id = R.id.indicator_ll;
          LinearLayout indicatorLl = (LinearLayout) v5_2.E(R.id.indicator_ll, view);
          if (indicatorLl != null) {
            return new ActivityHelpGuideBinding((RelativeLayout) view, goStep, guidePages,
                indicatorLl);
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the stored id into a readable name. For example, a missing pager
    // reports the guidePages name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityHelpGuideBinding inflate(LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityHelpGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
