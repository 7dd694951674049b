/*
 * Holds typed references to the views of the about-us layout, either by inflating that layout or
 * by binding a root that is already inflated. Both inflate overloads end in bind, which gets a
 * value for each of the ten child ids in a fixed order. It passes those values, with the root cast
 * to LinearLayout, to the private constructor. If any value is null, bind stops at that id and
 * throws, so a binding it returns has every field set.
 */
package com.eldero.android.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.aboutus.R;
import com.eldero.android.widget.JmTopBar;

import androidx.viewbinding.ViewBinding;

public final class AboutusActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutvison;

  @NonNull
  public final ImageView officialWebIv;

  @NonNull
  public final TextView officialWebTv;

  @NonNull
  public final ImageView secretAgreementIv;

  @NonNull
  public final TextView secretAgreementTv;

  @NonNull
  public final View secretAgreementView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final ImageView userAgreementIv;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final View userAgreementView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AboutusActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutvison,
      @NonNull ImageView officialWebIv, @NonNull TextView officialWebTv,
      @NonNull ImageView secretAgreementIv, @NonNull TextView secretAgreementTv,
      @NonNull View secretAgreementView, @NonNull JmTopBar topToolbar,
      @NonNull ImageView userAgreementIv, @NonNull TextView userAgreementTv,
      @NonNull View userAgreementView) {
    this.rootView = rootView;
    this.aboutvison = aboutvison;
    this.officialWebIv = officialWebIv;
    this.officialWebTv = officialWebTv;
    this.secretAgreementIv = secretAgreementIv;
    this.secretAgreementTv = secretAgreementTv;
    this.secretAgreementView = secretAgreementView;
    this.topToolbar = topToolbar;
    this.userAgreementIv = userAgreementIv;
    this.userAgreementTv = userAgreementTv;
    this.userAgreementView = userAgreementView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout params from the XML and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the root is added by hand afterwards. The
    // parent is still passed so that the root's layout params are generated from it. When
    // attachToParent is true the parent is dereferenced, so a parent must be given then.
    View root = inflater.inflate(R.layout.aboutus_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutusActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it still holds the failing view's id after
    // a break.
    int id;
    // Each value is checked in turn. The first null breaks out with id set to that view's id,
    // which skips the remaining checks and the return.
    missingId: {
      id = R.id.aboutvison;
      TextView aboutvison = v5_2.E(id, rootView);
      if (aboutvison == null) {
        break missingId;
      }

      id = R.id.official_web_iv;
      ImageView officialWebIv = v5_2.E(id, rootView);
      if (officialWebIv == null) {
        break missingId;
      }

      id = R.id.official_web_tv;
      TextView officialWebTv = v5_2.E(id, rootView);
      if (officialWebTv == null) {
        break missingId;
      }

      id = R.id.secret_agreement_iv;
      ImageView secretAgreementIv = v5_2.E(id, rootView);
      if (secretAgreementIv == null) {
        break missingId;
      }

      id = R.id.secret_agreement_tv;
      TextView secretAgreementTv = v5_2.E(id, rootView);
      if (secretAgreementTv == null) {
        break missingId;
      }

      id = R.id.secret_agreement_view;
      View secretAgreementView = v5_2.E(id, rootView);
      if (secretAgreementView == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = v5_2.E(id, rootView);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.user_agreement_iv;
      ImageView userAgreementIv = v5_2.E(id, rootView);
      if (userAgreementIv == null) {
        break missingId;
      }

      id = R.id.user_agreement_tv;
      TextView userAgreementTv = v5_2.E(id, rootView);
      if (userAgreementTv == null) {
        break missingId;
      }

      id = R.id.user_agreement_view;
      View userAgreementView = v5_2.E(id, rootView);
      if (userAgreementView == null) {
        break missingId;
      }

      // Reached only when all ten values are non-null.
      return new AboutusActivityBinding((LinearLayout) rootView, aboutvison, officialWebIv,
          officialWebTv, secretAgreementIv, secretAgreementTv, secretAgreementView, topToolbar,
          userAgreementIv, userAgreementTv, userAgreementView);
    }
    // Turns the numeric id into its resource name, so the message ends with a name such as
    // package:id/top_toolbar rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
