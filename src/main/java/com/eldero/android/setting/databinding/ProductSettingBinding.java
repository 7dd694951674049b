/*
 * Binds the product_setting layout. It inflates or receives the root, looks up each required child
 * by ID and keeps the children in final fields for callers. bind checks the IDs one at a time and
 * stops at the first lookup that gives null, then throws with that ID's resource name. Both
 * inflate overloads only build the view tree and then call bind. As a result, every instance holds
 * the root and all fifteen child views.
 */
package com.eldero.android.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.setting.R;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.VersionUpdateView;

public final class ProductSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to RelativeLayout, so any other root type would fail
   * with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ahoutusL1;

  @NonNull
  public final TextView cacheSizeTv;

  @NonNull
  public final LinearLayout checkUpdateLl;

  @NonNull
  public final TextView checkUpdateNew;

  @NonNull
  public final TextView checkVersionTv;

  @NonNull
  public final LinearLayout clearCacheL1;

  @NonNull
  public final LinearLayout feedbackL1;

  @NonNull
  public final LinearLayout fontsizeL1;

  @NonNull
  public final View logoutLine;

  @NonNull
  public final ImageView pushChooseimg;

  @NonNull
  public final LinearLayout pushLl;

  @NonNull
  public final LinearLayout shareappL1;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final VersionUpdateView updateVersion;

  @NonNull
  public final TextView zhong;

  /**
   * Private, so only bind can create instances, and only after checking every view; the
   * constructor just stores them.
   */
  private ProductSettingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ahoutusL1,
      @NonNull TextView cacheSizeTv, @NonNull LinearLayout checkUpdateLl,
      @NonNull TextView checkUpdateNew, @NonNull TextView checkVersionTv,
      @NonNull LinearLayout clearCacheL1, @NonNull LinearLayout feedbackL1,
      @NonNull LinearLayout fontsizeL1, @NonNull View logoutLine,
      @NonNull ImageView pushChooseimg, @NonNull LinearLayout pushLl,
      @NonNull LinearLayout shareappL1, @NonNull JmTopBar topToolbar,
      @NonNull VersionUpdateView updateVersion, @NonNull TextView zhong) {
    this.rootView = rootView;
    this.ahoutusL1 = ahoutusL1;
    this.cacheSizeTv = cacheSizeTv;
    this.checkUpdateLl = checkUpdateLl;
    this.checkUpdateNew = checkUpdateNew;
    this.checkVersionTv = checkVersionTv;
    this.clearCacheL1 = clearCacheL1;
    this.feedbackL1 = feedbackL1;
    this.fontsizeL1 = fontsizeL1;
    this.logoutLine = logoutLine;
    this.pushChooseimg = pushChooseimg;
    this.pushLl = pushLl;
    this.shareappL1 = shareappL1;
    this.topToolbar = topToolbar;
    this.updateVersion = updateVersion;
    this.zhong = zhong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the new root. Attaching is done with addView instead, so bind still receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.product_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break jumps to the throw below, and id still holds the ID whose lookup
    // failed.
    missingId: {
      // Each step sets id before the lookup, so the error message names the view that was not
      // found.
      id = R.id.ahoutus_l1;
      LinearLayout ahoutusL1 = (LinearLayout) v5_2.E(id, rootView);
      if (ahoutusL1 == null) {
        break missingId;
      }

      id = R.id.cache_size_tv;
      TextView cacheSizeTv = (TextView) v5_2.E(id, rootView);
      if (cacheSizeTv == null) {
        break missingId;
      }

      id = R.id.check_update_ll;
      LinearLayout checkUpdateLl = (LinearLayout) v5_2.E(id, rootView);
      if (checkUpdateLl == null) {
        break missingId;
      }

      id = R.id.check_update_new;
      TextView checkUpdateNew = (TextView) v5_2.E(id, rootView);
      if (checkUpdateNew == null) {
        break missingId;
      }

      id = R.id.check_version_tv;
      TextView checkVersionTv = (TextView) v5_2.E(id, rootView);
      if (checkVersionTv == null) {
        break missingId;
      }

      id = R.id.clear_cache_l1;
      LinearLayout clearCacheL1 = (LinearLayout) v5_2.E(id, rootView);
      if (clearCacheL1 == null) {
        break missingId;
      }

      id = R.id.feedback_l1;
      LinearLayout feedbackL1 = (LinearLayout) v5_2.E(id, rootView);
      if (feedbackL1 == null) {
        break missingId;
      }

      id = R.id.fontsize_l1;
      LinearLayout fontsizeL1 = (LinearLayout) v5_2.E(id, rootView);
      if (fontsizeL1 == null) {
        break missingId;
      }

      id = R.id.logout_line;
      // Stored as a plain View, so no cast is applied to this one.
      View logoutLine = v5_2.E(id, rootView);
      if (logoutLine == null) {
        break missingId;
      }

      id = R.id.push_chooseimg;
      ImageView pushChooseimg = (ImageView) v5_2.E(id, rootView);
      if (pushChooseimg == null) {
        break missingId;
      }

      id = R.id.push_ll;
      LinearLayout pushLl = (LinearLayout) v5_2.E(id, rootView);
      if (pushLl == null) {
        break missingId;
      }

      id = R.id.shareapp_l1;
      LinearLayout shareappL1 = (LinearLayout) v5_2.E(id, rootView);
      if (shareappL1 == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) v5_2.E(id, rootView);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.update_version;
      VersionUpdateView updateVersion = (VersionUpdateView) v5_2.E(id, rootView);
      if (updateVersion == null) {
        break missingId;
      }

      id = R.id.zhong;
      TextView zhong = (TextView) v5_2.E(id, rootView);
      if (zhong == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new ProductSettingBinding((RelativeLayout) rootView, ahoutusL1, cacheSizeTv,
          checkUpdateLl, checkUpdateNew, checkVersionTv, clearCacheL1, feedbackL1, fontsizeL1,
          logoutLine, pushChooseimg, pushLl, shareappL1, topToolbar, updateVersion, zhong);
    }
    // Converts the failing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
