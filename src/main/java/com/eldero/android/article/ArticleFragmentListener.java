/*
 * Forwards two UI callbacks to the owning ArticleFragment: a refresh from the status view reloads
 * the article data, and a submit in the comment dialog passes the entered text to submitComment.
 */
package com.eldero.android.article;

import com.eldero.android.article.widget.ArticleCommentDialog;
import com.eldero.android.widget.JmStatusView;

public final class ArticleFragmentListener implements JmStatusView.OnRefreshListener, ArticleCommentDialog.Builder.OnClickListener {

  public final ArticleFragment fragment;

  public ArticleFragmentListener(ArticleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    fragment.loadArticleData();
  }

  @Override
  public final void onSubmitClick(String str) {
    fragment.submitComment(str);
  }
}
