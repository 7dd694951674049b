/*
 * Binds the photo browser layout to typed view fields. inflate() builds the view tree, and bind()
 * passes each of the twelve IDs with the root to a helper in a fixed order, stopping at the first
 * null result. Only when all twelve are present does it build the instance through the private
 * constructor, so a binding never holds a null view.
 */
package com.eldero.android.photobrowse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.photobrowse.R;
import com.eldero.android.photobrowse.widget.TopToolBar;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the photo browser layout; every field is a required view.
 */
public final class PhotoBrowserActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentNumTxt;

  @NonNull
  public final RelativeLayout commentr1;

  @NonNull
  public final LinearLayout pictureBottom;

  @NonNull
  public final ImageView pictureCollect;

  @NonNull
  public final ImageView pictureComment;

  @NonNull
  public final TextView pictureCount;

  @NonNull
  public final ImageView pictureDown;

  @NonNull
  public final ImageView pictureShare;

  @NonNull
  public final TextView pictureText;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final ViewPager pictureViewPager;

  @NonNull
  public final TopToolBar topToolbar;

  private PhotoBrowserActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentNumTxt,
      @NonNull RelativeLayout commentr1,
      @NonNull LinearLayout pictureBottom,
      @NonNull ImageView pictureCollect,
      @NonNull ImageView pictureComment,
      @NonNull TextView pictureCount,
      @NonNull ImageView pictureDown,
      @NonNull ImageView pictureShare,
      @NonNull TextView pictureText,
      @NonNull TextView pictureTitle,
      @NonNull ViewPager pictureViewPager,
      @NonNull TopToolBar topToolbar) {
    // Only bind() calls this constructor, after checking every view for null.
    this.rootView = rootView;
    this.commentNumTxt = commentNumTxt;
    this.commentr1 = commentr1;
    this.pictureBottom = pictureBottom;
    this.pictureCollect = pictureCollect;
    this.pictureComment = pictureComment;
    this.pictureCount = pictureCount;
    this.pictureDown = pictureDown;
    this.pictureShare = pictureShare;
    this.pictureText = pictureText;
    this.pictureTitle = pictureTitle;
    this.pictureViewPager = pictureViewPager;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that was passed to bind(), unchanged.
    return rootView;
  }

  @NonNull
  public static PhotoBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is always passed with attachToRoot false so that its layout params are applied;
    // adding the root to the parent is a separate step done only on request.
    View root = inflater.inflate(R.layout.photo_browser_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBrowserActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out with id still holding the ID that failed, and the
    // code after the block turns that ID into the error message.
    missingId: {
      // id is assigned before each lookup so it always names the view being checked.
      id = R.id.comment_num_txt;
      TextView commentNumTxt = v5_2.E(id, rootView);
      if (commentNumTxt == null) {
        break missingId;
      }

      id = R.id.commentr1;
      RelativeLayout commentr1 = v5_2.E(id, rootView);
      if (commentr1 == null) {
        break missingId;
      }

      id = R.id.picture_bottom;
      LinearLayout pictureBottom = v5_2.E(id, rootView);
      if (pictureBottom == null) {
        break missingId;
      }

      id = R.id.picture_collect;
      ImageView pictureCollect = v5_2.E(id, rootView);
      if (pictureCollect == null) {
        break missingId;
      }

      id = R.id.picture_comment;
      ImageView pictureComment = v5_2.E(id, rootView);
      if (pictureComment == null) {
        break missingId;
      }

      id = R.id.picture_count;
      TextView pictureCount = v5_2.E(id, rootView);
      if (pictureCount == null) {
        break missingId;
      }

      id = R.id.picture_down;
      ImageView pictureDown = v5_2.E(id, rootView);
      if (pictureDown == null) {
        break missingId;
      }

      id = R.id.picture_share;
      ImageView pictureShare = v5_2.E(id, rootView);
      if (pictureShare == null) {
        break missingId;
      }

      id = R.id.picture_text;
      TextView pictureText = v5_2.E(id, rootView);
      if (pictureText == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = v5_2.E(id, rootView);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.picture_view_pager;
      ViewPager pictureViewPager = v5_2.E(id, rootView);
      if (pictureViewPager == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      TopToolBar topToolbar = v5_2.E(id, rootView);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must itself be a RelativeLayout
      // or this cast throws ClassCastException.
      return new PhotoBrowserActivityBinding((RelativeLayout) rootView, commentNumTxt, commentr1, pictureBottom, pictureCollect, pictureComment, pictureCount, pictureDown, pictureShare, pictureText, pictureTitle, pictureViewPager, topToolbar);
    }
    // getResourceName gives the full package:type/entry form, for example a name ending in
    // :id/picture_count when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view fails here instead of producing a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
