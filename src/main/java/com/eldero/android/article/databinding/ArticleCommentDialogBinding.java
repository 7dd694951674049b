/*
 * Binds the article_comment_dialog layout to typed fields: a LinearLayout root with two TextViews
 * and an EditText. bind checks the ids change_text_num, comment_edit and txt_send in that order,
 * and the first null result from v5_2.E aborts with a NullPointerException carrying that id's
 * resource name.
 */
package com.eldero.android.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.article.R;

public final class ArticleCommentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeTextNum;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final TextView txtSend;

  private ArticleCommentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeTextNum, @NonNull EditText commentEdit, @NonNull TextView txtSend) {
    this.rootView = rootView;
    this.changeTextNum = changeTextNum;
    this.commentEdit = commentEdit;
    this.txtSend = txtSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand only when attachToParent is true; passing
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.article_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCommentDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order matters for the message: if both comment_edit and txt_send are absent, id still holds
    // comment_edit when the block is left, so only that one is reported.
    missingId: {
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

      id = R.id.txt_send;
      TextView txtSend = (TextView) v5_2.E(id, rootView);
      if (txtSend == null) {
        break missingId;
      }

      return new ArticleCommentDialogBinding((LinearLayout) rootView, changeTextNum, commentEdit,
          txtSend);
    }
    // getResourceName gives the full package:type/entry form of the id; it throws
    // NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
