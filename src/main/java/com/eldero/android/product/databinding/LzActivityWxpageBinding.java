/*
 * Binds lz_activity_wxpage, whose RelativeLayout root holds a JmTopBar, a VersionUpdateView and a
 * child view under the id wxpage. The first two are checked and cast directly. The wxpage view is
 * checked only for presence and then handed to LzFragmentWxpageBinding.bind, so this binding's
 * wxpage field is itself a full binding of that child.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.product.R;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.VersionUpdateView;

import androidx.viewbinding.ViewBinding;

public final class LzActivityWxpageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final JmTopBar topbar;

  public final VersionUpdateView updateVersion;

  public final LzFragmentWxpageBinding wxpage;

  private LzActivityWxpageBinding(RelativeLayout rootView, JmTopBar topbar,
      VersionUpdateView updateVersion, LzFragmentWxpageBinding wxpage) {
    this.rootView = rootView;
    this.topbar = topbar;
    this.updateVersion = updateVersion;
    this.wxpage = wxpage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LzActivityWxpageBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.topbar;
      JmTopBar topbar = (JmTopBar) v5_2.E(R.id.topbar, view);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.update_version;
      VersionUpdateView updateVersion = (VersionUpdateView) v5_2.E(R.id.update_version, view);
      if (updateVersion == null) {
        break missingId;
      }

      id = R.id.wxpage;
      // No cast here: the child is kept as a plain View because the next step binds it as a layout
      // of its own.
      View wxpage = v5_2.E(R.id.wxpage, view);
      if (wxpage == null) {
        break missingId;
      }
      // The nested bind runs its own checks, so a missing container, image_loading or status_view
      // inside the child throws from there with that inner id, not wxpage; its root must also be a
      // RelativeLayout.
      LzFragmentWxpageBinding binding_wxpage = LzFragmentWxpageBinding.bind(wxpage);

      return new LzActivityWxpageBinding((RelativeLayout) view, topbar, updateVersion,
          binding_wxpage);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LzActivityWxpageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LzActivityWxpageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lz_activity_wxpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
