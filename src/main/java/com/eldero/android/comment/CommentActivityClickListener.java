/*
 * Routes two widget callbacks into one CommentActivity: text submitted from the comment dialog
 * goes to submitComment, and the top bar's left button calls onBackPressed.
 */
package com.eldero.android.comment;

import com.eldero.android.comment.widget.JmCommentDialog;
import com.eldero.android.widget.JmTopBar;

public final class CommentActivityClickListener implements JmCommentDialog.Builder.OnClickListener, JmTopBar.OnLeftClickListener {
    /**
     * Held for the listener's lifetime, so the activity stays reachable as long as the dialog or
     * top bar keeps this listener.
     */
    public final CommentActivity activity;

    public CommentActivityClickListener(CommentActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.eldero.android.comment.widget.JmCommentDialog.Builder.OnClickListener
    public final void onSubmitClick(String str) {
        // The text is passed through unchanged; any empty-text or length check is left to
        // submitComment.
        this.activity.submitComment(str);
    }

    @Override // com.eldero.android.widget.JmTopBar.OnLeftClickListener
    public final void onClick() {
        this.activity.onBackPressed();
    }

}
