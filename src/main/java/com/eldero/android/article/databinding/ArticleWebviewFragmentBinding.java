/*
 * Holds typed references to every view of the article webview fragment layout, built either by
 * inflating that layout or by binding a root that is already inflated. Both inflate overloads
 * inflate without attaching, add the root to the parent only on request, then pass it to bind.
 * bind checks each required id in a fixed order and either builds the binding or throws, naming
 * the first id that came back null. The root must be a RelativeLayout, and because every field is
 * final the binding keeps the views found at bind time.
 */
package com.eldero.android.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.article.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;

public final class ArticleWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnCollect;

  @NonNull
  public final RelativeLayout btnCommentList;

  @NonNull
  public final RelativeLayout btnLike;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final LinearLayout btnToComment;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final View contentLine;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final JmStatusView statusView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView txtCommentNum;

  @NonNull
  public final TextView txtLikeNum;

  /**
   * Once the stub is inflated it removes itself from the hierarchy, so after that this field
   * points to a detached stub and not to the inflated content.
   */
  @NonNull
  public final ViewStub videoViewstub;

  @NonNull
  public final LinearLayout webviewLinearlayout;

  /**
   * Private, so only bind creates instances, and every argument has passed its null check before
   * it gets here.
   */
  private ArticleWebviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnCollect, @NonNull RelativeLayout btnCommentList,
      @NonNull RelativeLayout btnLike, @NonNull RelativeLayout btnShare,
      @NonNull LinearLayout btnToComment, @NonNull LinearLayout contentBottom,
      @NonNull View contentLine, @NonNull ImageView imgCollect, @NonNull ImageView imgLike,
      @NonNull JmStatusView statusView, @NonNull JmTopBar topToolbar,
      @NonNull TextView txtCommentNum, @NonNull TextView txtLikeNum,
      @NonNull ViewStub videoViewstub, @NonNull LinearLayout webviewLinearlayout) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnCommentList = btnCommentList;
    this.btnLike = btnLike;
    this.btnShare = btnShare;
    this.btnToComment = btnToComment;
    this.contentBottom = contentBottom;
    this.contentLine = contentLine;
    this.imgCollect = imgCollect;
    this.imgLike = imgLike;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
    this.txtCommentNum = txtCommentNum;
    this.txtLikeNum = txtLikeNum;
    this.videoViewstub = videoViewstub;
    this.webviewLinearlayout = webviewLinearlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes cannot be resolved into LayoutParams, so they
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams and the inflated
    // root is returned; inflating with true would return the parent instead, and bind would then
    // be handed the wrong view.
    View root = inflater.inflate(R.layout.article_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleWebviewFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so the failure path after the block can report exactly which view
    // was missing.
    int id;
    // Any null result breaks out of this labeled block to the throw below; the only normal exit
    // from the block is the return at its end.
    missingId: {
      id = R.id.btn_collect;
      // Each result is cast to the type the layout declares, so a view of the wrong type fails
      // here with ClassCastException instead of the missing-view error.
      RelativeLayout btnCollect = (RelativeLayout) v5_2.E(id, rootView);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_comment_list;
      RelativeLayout btnCommentList = (RelativeLayout) v5_2.E(id, rootView);
      if (btnCommentList == null) {
        break missingId;
      }

      id = R.id.btn_like;
      RelativeLayout btnLike = (RelativeLayout) v5_2.E(id, rootView);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_share;
      RelativeLayout btnShare = (RelativeLayout) v5_2.E(id, rootView);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_to_comment;
      LinearLayout btnToComment = (LinearLayout) v5_2.E(id, rootView);
      if (btnToComment == null) {
        break missingId;
      }

      id = R.id.content_bottom;
      LinearLayout contentBottom = (LinearLayout) v5_2.E(id, rootView);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.content_line;
      // Kept as a plain View, so this lookup needs no cast.
      View contentLine = v5_2.E(id, rootView);
      if (contentLine == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = (ImageView) v5_2.E(id, rootView);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = (ImageView) v5_2.E(id, rootView);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = (JmStatusView) v5_2.E(id, rootView);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) v5_2.E(id, rootView);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.txt_comment_num;
      TextView txtCommentNum = (TextView) v5_2.E(id, rootView);
      if (txtCommentNum == null) {
        break missingId;
      }

      id = R.id.txt_like_num;
      TextView txtLikeNum = (TextView) v5_2.E(id, rootView);
      if (txtLikeNum == null) {
        break missingId;
      }

      id = R.id.video_viewstub;
      ViewStub videoViewstub = (ViewStub) v5_2.E(id, rootView);
      if (videoViewstub == null) {
        break missingId;
      }

      id = R.id.webview_linearlayout;
      LinearLayout webviewLinearlayout = (LinearLayout) v5_2.E(id, rootView);
      if (webviewLinearlayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // gets past all the checks and then fails here with ClassCastException.
      return new ArticleWebviewFragmentBinding((RelativeLayout) rootView, btnCollect,
          btnCommentList, btnLike, btnShare, btnToComment, contentBottom, contentLine, imgCollect,
          imgLike, statusView, topToolbar, txtCommentNum, txtLikeNum, videoViewstub,
          webviewLinearlayout);
    }
    // getResourceName turns the int id into its "package:type/entry" form, so a missing btn_like
    // is reported with the name ending in id/btn_like instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
