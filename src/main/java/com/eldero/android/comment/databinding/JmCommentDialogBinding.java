/*
 * Binds the jm_comment_dialog layout to typed fields for the cancel image, the character-count
 * text, the comment edit box and the submit image. inflate attaches to the parent only when asked,
 * and bind throws NullPointerException naming the first of these four ids, checked in that order,
 * whose result is null.
 */
package com.eldero.android.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.comment.R;

public final class JmCommentDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Field names follow the layout's view ids as written, so cancle matches R.id.cancle.
   */
  public final ImageView cancle;

  public final TextView changeTextNum;

  public final EditText commentEdit;

  public final ImageView submit;

  private JmCommentDialogBinding(LinearLayout rootView, ImageView cancle,
      TextView changeTextNum, EditText commentEdit, ImageView submit) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.changeTextNum = changeTextNum;
    this.commentEdit = commentEdit;
    this.submit = submit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static JmCommentDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JmCommentDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JmCommentDialogBinding bind(View rootView) {
    int id;
    // Any null result breaks out with id still set, skipping the constructor and going to the
    // exception below.
    missingId: {
      id = R.id.cancle;
      ImageView cancle = (ImageView) v5_2.E(id, rootView);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.change_text_num;
      TextView changeTextNum = (TextView) v5_2.E(id, rootView);
      if (changeTextNum == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      EditText commentEdit = (EditText) v5_2.E(id, rootView);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = (ImageView) v5_2.E(id, rootView);
      if (submit == null) {
        break missingId;
      }

      // The dialog layout root must be a LinearLayout for this cast to succeed.
      return new JmCommentDialogBinding((LinearLayout) rootView, cancle, changeTextNum,
          commentEdit, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
