/*
 * Binds one row of the comment list, the comment_list_item layout, to typed fields: address,
 * client type, content, avatar image, name, time, and a like area made of a container, an icon and
 * a count. inflate always inflates without attaching, adds the root to the parent only if asked,
 * and then hands the view to bind. bind checks all nine views in declaration order and builds the
 * binding only if each one is present.
 */
package com.eldero.android.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.comment.R;

public final class CommentListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView commentItemAddress;

  public final TextView commentItemClienttype;

  public final TextView commentItemContent;

  public final ImageView commentItemHead;

  public final TextView commentItemName;

  /**
   * A LinearLayout rather than a single view, so it can hold the like icon and count below as one
   * target.
   */
  public final LinearLayout commentItemParise;

  public final ImageView commentItemPariseimg;

  public final TextView commentItemParisenum;

  public final TextView commentItemTime;

  /**
   * Private so that instances only come from bind, after every view has passed its null check.
   */
  private CommentListItemBinding(LinearLayout rootView,
      TextView commentItemAddress, TextView commentItemClienttype,
      TextView commentItemContent, ImageView commentItemHead,
      TextView commentItemName, LinearLayout commentItemParise,
      ImageView commentItemPariseimg, TextView commentItemParisenum,
      TextView commentItemTime) {
    this.rootView = rootView;
    this.commentItemAddress = commentItemAddress;
    this.commentItemClienttype = commentItemClienttype;
    this.commentItemContent = commentItemContent;
    this.commentItemHead = commentItemHead;
    this.commentItemName = commentItemName;
    this.commentItemParise = commentItemParise;
    this.commentItemPariseimg = commentItemPariseimg;
    this.commentItemParisenum = commentItemParisenum;
    this.commentItemTime = commentItemTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommentListItemBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false means the row comes back unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static CommentListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the return value equal to the row
    // root, which bind needs.
    View root = inflater.inflate(R.layout.comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentListItemBinding bind(View rootView) {
    int id;
    // Checks run address, client type, content, head, name, like container, like icon, like count,
    // then time. If both the head and time views were missing, the exception would name head only,
    // because the first break ends the checks.
    missingId: {
      id = R.id.comment_item_address;
      TextView commentItemAddress = (TextView) v5_2.E(id, rootView);
      if (commentItemAddress == null) {
        break missingId;
      }

      id = R.id.comment_item_clienttype;
      TextView commentItemClienttype = (TextView) v5_2.E(id, rootView);
      if (commentItemClienttype == null) {
        break missingId;
      }

      id = R.id.comment_item_content;
      TextView commentItemContent = (TextView) v5_2.E(id, rootView);
      if (commentItemContent == null) {
        break missingId;
      }

      id = R.id.comment_item_head;
      ImageView commentItemHead = (ImageView) v5_2.E(id, rootView);
      if (commentItemHead == null) {
        break missingId;
      }

      id = R.id.comment_item_name;
      TextView commentItemName = (TextView) v5_2.E(id, rootView);
      if (commentItemName == null) {
        break missingId;
      }

      id = R.id.comment_item_parise;
      LinearLayout commentItemParise = (LinearLayout) v5_2.E(id, rootView);
      if (commentItemParise == null) {
        break missingId;
      }

      id = R.id.comment_item_pariseimg;
      ImageView commentItemPariseimg = (ImageView) v5_2.E(id, rootView);
      if (commentItemPariseimg == null) {
        break missingId;
      }

      id = R.id.comment_item_parisenum;
      TextView commentItemParisenum = (TextView) v5_2.E(id, rootView);
      if (commentItemParisenum == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView commentItemTime = (TextView) v5_2.E(id, rootView);
      if (commentItemTime == null) {
        break missingId;
      }

      // The cast needs the row layout's root to be a LinearLayout; the rows are built here with
      // all nine fields non-null.
      return new CommentListItemBinding((LinearLayout) rootView, commentItemAddress,
          commentItemClienttype, commentItemContent, commentItemHead, commentItemName,
          commentItemParise, commentItemPariseimg, commentItemParisenum, commentItemTime);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
