/*
 * Binds the comment_infolist layout to typed fields for the comment list, the write-comment text,
 * the status view and the top bar. inflate always inflates without attaching, adds the root to the
 * parent itself when asked, then calls bind. bind checks the four views in a fixed order and
 * throws NullPointerException naming the first id that comes back null.
 */
package com.eldero.android.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.amap.api.mapcore.util.v5_2;
import com.eldero.android.comment.R;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.SingleLayoutListView;

public final class CommentInfolistBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SingleLayoutListView commentList;

  public final TextView commentWriteTv;

  public final JmStatusView statusView;

  public final JmTopBar topToolbar;

  private CommentInfolistBinding(LinearLayout rootView,
      SingleLayoutListView commentList, TextView commentWriteTv,
      JmStatusView statusView, JmTopBar topToolbar) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.commentWriteTv = commentWriteTv;
    this.statusView = statusView;
    this.topToolbar = topToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommentInfolistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommentInfolistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets its layout params, but attaching is done by the
    // next step.
    View root = inflater.inflate(R.layout.comment_infolist, parent, false);
    if (attachToParent) {
      // Callers asking to attach must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentInfolistBinding bind(View rootView) {
    int id;
    // Each break leaves id at the view that failed, so the message after the block names that
    // exact resource.
    missingId: {
      id = R.id.comment_list;
      SingleLayoutListView commentList = (SingleLayoutListView) v5_2.E(id, rootView);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_write_tv;
      TextView commentWriteTv = (TextView) v5_2.E(id, rootView);
      if (commentWriteTv == null) {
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

      // The layout root must be a LinearLayout; any other root type fails this cast.
      return new CommentInfolistBinding((LinearLayout) rootView, commentList, commentWriteTv,
          statusView, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
