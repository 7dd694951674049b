/*
 * Binds activity_wxpage: a LinearLayout root with a JmTopBar and an included page. The included
 * page's own views are bound by FragmentWxpageBinding. Instances are created only by bind, called
 * either directly or through inflate.
 */
package com.eldero.android.weex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.weex.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityWxpageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final JmTopBar topbar;

  public final FragmentWxpageBinding wxpage;

  private ActivityWxpageBinding(LinearLayout rootView, JmTopBar topbar,
      FragmentWxpageBinding wxpage) {
    this.rootView = rootView;
    this.topbar = topbar;
    this.wxpage = wxpage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWxpageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWxpageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind sees the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wxpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWxpageBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.topbar;
      JmTopBar topbar = v5_2.E(id, rootView);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.wxpage;
      // The include is read as a plain View and handed to FragmentWxpageBinding.bind, which checks
      // its own children and throws for any that is missing, so one missing view inside the
      // include also fails this bind.
      View wxpage = v5_2.E(id, rootView);
      if (wxpage == null) {
        break missingId;
      }
      FragmentWxpageBinding binding_wxpage = FragmentWxpageBinding.bind(wxpage);

      return new ActivityWxpageBinding((LinearLayout) rootView, topbar, binding_wxpage);
    }
    // getResourceName turns the id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
