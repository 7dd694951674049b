/*
 * Binds the activity_help_guide layout, whose root view is itself the ViewPager, so getRoot and
 * guidePages return the same object.
 */
package com.eldero.android.helpguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.helpguide.R;

public final class ActivityHelpGuideBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager guidePages;

  private ActivityHelpGuideBinding(@NonNull ViewPager rootView, @NonNull ViewPager guidePages) {
    this.rootView = rootView;
    this.guidePages = guidePages;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching happens
    // separately and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpGuideBinding bind(@NonNull View rootView) {
    // Fails fast with the name of the missing argument rather than building a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ViewPager.
    ViewPager guidePages = (ViewPager) rootView;

    return new ActivityHelpGuideBinding((ViewPager) rootView, guidePages);
  }
}
