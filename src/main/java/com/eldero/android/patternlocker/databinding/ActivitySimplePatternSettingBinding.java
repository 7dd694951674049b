/*
 * Binds the pattern-setting screen's layout to typed fields. inflate builds the view tree from
 * activity_simple_pattern_setting and passes it to bind. bind looks up the locker view, the reset
 * text, the message text and the top bar by id, and builds the binding only when all four are
 * found under a LinearLayout root.
 */
package com.eldero.android.patternlocker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.patternlocker.PatternLockerView;
import com.eldero.android.patternlocker.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivitySimplePatternSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PatternLockerView patternLockerView;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final JmTopBar topbar;

  private ActivitySimplePatternSettingBinding(@NonNull LinearLayout rootView,
      @NonNull PatternLockerView patternLockerView, @NonNull TextView resetTv,
      @NonNull TextView textMsg, @NonNull JmTopBar topbar) {
    this.rootView = rootView;
    this.patternLockerView = patternLockerView;
    this.resetTv = resetTv;
    this.textMsg = textMsg;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePatternSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is created detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePatternSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself afterwards, so parent
    // must be non-null whenever attachToParent is true; with false, a non-null parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_simple_pattern_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePatternSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, jump to the error below with its id.
    int id;
    // Each lookup sets id before calling v5_2.E, so a null result leaves id holding the view that
    // failed; with four views checked in this order, only the first absent one is reported.
    missingId: {
      id = R.id.patternLockerView;
      PatternLockerView patternLockerView = (PatternLockerView) v5_2.E(id, rootView);
      if (patternLockerView == null) {
        break missingId;
      }

      id = R.id.resetTv;
      TextView resetTv = (TextView) v5_2.E(id, rootView);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.textMsg;
      TextView textMsg = (TextView) v5_2.E(id, rootView);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.topbar;
      JmTopBar topbar = (JmTopBar) v5_2.E(id, rootView);
      if (topbar == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivitySimplePatternSettingBinding((LinearLayout) rootView, patternLockerView,
          resetTv, textMsg, topbar);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
