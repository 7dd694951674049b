/*
 * Binds the splash layout under a RelativeLayout root: the banner, its indicator list, a download
 * image, the jump area, a status view and a count text. Callers either inflate the layout, which
 * attaches it on request and then binds it, or pass an existing view straight to bind. bind checks
 * the six children in order and throws on the first one that is absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.widget.JmStatusView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Banner banner;

  public final RecyclerView rvAdBannerIndicator;

  public final ImageView splashDownloadIv;

  public final RelativeLayout splashJumpRl;

  public final JmStatusView statusView;

  public final TextView tvCount;

  /**
   * Only bind calls this private constructor, after every child has passed its null check.
   */
  private ActivitySplashBinding(RelativeLayout rootView, Banner banner,
      RecyclerView rvAdBannerIndicator, ImageView splashDownloadIv, RelativeLayout splashJumpRl,
      JmStatusView statusView, TextView tvCount) {
    this.rootView = rootView;
    this.banner = banner;
    this.rvAdBannerIndicator = rvAdBannerIndicator;
    this.splashDownloadIv = splashDownloadIv;
    this.splashJumpRl = splashJumpRl;
    this.statusView = statusView;
    this.tvCount = tvCount;
  }

  public static ActivitySplashBinding bind(View view) {
    int id;
    missingId: {
      // id starts at the first child. A null banner leaves it there, so the error names the banner
      // id.
      id = R.id.banner;
      Banner banner = (Banner) v5_2.E(R.id.banner, view);
      if (banner != null) {
        id = R.id.rvAdBannerIndicator;
        RecyclerView rvAdBannerIndicator = (RecyclerView) v5_2.E(R.id.rvAdBannerIndicator, view);
        if (rvAdBannerIndicator != null) {
          id = R.id.splash_download_iv;
          ImageView splashDownloadIv = (ImageView) v5_2.E(R.id.splash_download_iv, view);
          if (splashDownloadIv != null) {
            id = R.id.splashJumpRl;
            RelativeLayout splashJumpRl = (RelativeLayout) v5_2.E(R.id.splashJumpRl, view);
            if (splashJumpRl != null) {
              id = R.id.status_view;
              JmStatusView statusView = (JmStatusView) v5_2.E(R.id.status_view, view);
              if (statusView != null) {
                id = R.id.tv_count;
                TextView tvCount = (TextView) v5_2.E(R.id.tv_count, view);
                if (tvCount != null) {
                  // The root is cast to RelativeLayout, so binding any other view type throws
                  // ClassCastException before construction.
                  return new ActivitySplashBinding((RelativeLayout) view, banner,
                      rvAdBannerIndicator, splashDownloadIv, splashJumpRl, statusView, tvCount);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // This local string shares its name with the block label. Java allows this because labels and
    // variables live in separate namespaces.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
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
