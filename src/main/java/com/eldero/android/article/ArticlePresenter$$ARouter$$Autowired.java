/*
 * Fills an ArticlePresenter's service fields when inject is called with it. Each field gets the
 * result of d_2.c for the same path string named in that field's @Autowired annotation, cast to
 * the field's type. The target must be an ArticlePresenter, or the cast throws ClassCastException.
 * It also stores the result of h_2.c for SerializationService in its own field.
 */
package com.eldero.android.article;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.CollectService;
import com.eldero.android.service.CommentService;
import com.eldero.android.service.PariseService;
import com.eldero.android.service.UserService;

public class ArticlePresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = h_2.c(SerializationService.class);
    ArticlePresenter substitute = (ArticlePresenter)target;
    substitute.articleService = (ArticleService) d_2.c("/article/ArticleModel");
    substitute.collectService = (CollectService) d_2.c("/collect/CollectModel");
    substitute.commentService = (CommentService) d_2.c("/comment/CommentModel");
    substitute.analyticsService = (AnalyticsService) d_2.c("/jmuba/AnalyticsModel");
    substitute.pariseService = (PariseService) d_2.c("/praise/PariseModel");
    substitute.userService = (UserService) d_2.c("/user/UserModel");
  }
}
