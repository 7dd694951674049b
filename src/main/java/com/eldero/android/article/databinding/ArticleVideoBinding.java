/*
 * Wraps the article_video layout, whose root is itself a JzvdStd view with no bound children, so
 * getRoot is the only view this binding exposes.
 */
package com.eldero.android.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.eldero.android.article.R;

public final class ArticleVideoBinding implements ViewBinding {
  @NonNull
  private final JzvdStd rootView;

  private ArticleVideoBinding(@NonNull JzvdStd rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public JzvdStd getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent after inflation and needs a non-null parent.
    View root = inflater.inflate(R.layout.article_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleVideoBinding bind(@NonNull View rootView) {
    // Only check in bind: there are no child ids, so a null root is the sole NullPointerException
    // case, and a root of another class fails the JzvdStd cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ArticleVideoBinding((JzvdStd) rootView);
  }
}
