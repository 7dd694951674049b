/*
 * View binding for the splash screen layout: inflate builds the view tree and passes its root to
 * bind, which looks up six child views by id and wraps them, with the root, in an immutable holder
 * whose public fields give direct access to each view. bind either returns a holder with every
 * view present or throws, so callers never see a null field.
 */
package com.eldero.android.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.splash.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.round.RoundProgressBar;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splashBgIv;

  @NonNull
  public final ImageView splashDownloadIv;

  @NonNull
  public final RelativeLayout splashJumpRl;

  @NonNull
  public final RoundProgressBar splashRoundPb;

  @NonNull
  public final TextView splashTitleTv;

  @NonNull
  public final JmStatusView statusView;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splashBgIv,
      @NonNull ImageView splashDownloadIv, @NonNull RelativeLayout splashJumpRl,
      @NonNull RoundProgressBar splashRoundPb, @NonNull TextView splashTitleTv,
      @NonNull JmStatusView statusView) {
    this.rootView = rootView;
    this.splashBgIv = splashBgIv;
    this.splashDownloadIv = splashDownloadIv;
    this.splashJumpRl = splashJumpRl;
    this.splashRoundPb = splashRoundPb;
    this.splashTitleTv = splashTitleTv;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand only when asked, so bind receives the
    // layout's own root and not the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so when a null result breaks out of this labelled block, id
    // still names the view that was not found; reaching the end of the block means all six were
    // found.
    missingId: {
      id = R.id.splash_bg_iv;
      ImageView splashBgIv = v5_2.E(id, rootView);
      if (splashBgIv == null) {
        break missingId;
      }

      id = R.id.splash_download_iv;
      ImageView splashDownloadIv = v5_2.E(id, rootView);
      if (splashDownloadIv == null) {
        break missingId;
      }

      id = R.id.splash_jump_rl;
      RelativeLayout splashJumpRl = v5_2.E(id, rootView);
      if (splashJumpRl == null) {
        break missingId;
      }

      id = R.id.splash_round_pb;
      RoundProgressBar splashRoundPb = v5_2.E(id, rootView);
      if (splashRoundPb == null) {
        break missingId;
      }

      id = R.id.splash_title_tv;
      TextView splashTitleTv = v5_2.E(id, rootView);
      if (splashTitleTv == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = v5_2.E(id, rootView);
      if (statusView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, as getRoot promises; any other root type fails this
      // cast with a ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, splashBgIv, splashDownloadIv,
          splashJumpRl, splashRoundPb, splashTitleTv, statusView);
    }
    // Turns the failing id into its full resource name, such as one ending in id/splash_title_tv,
    // so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
