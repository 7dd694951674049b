/*
 * Fills an ArticleWebviewActivity's fields when inject is called with it. The photo and share
 * services come from d_2.c, using the paths named in their annotations. infoEntity is read from
 * the activity's intent as a Parcelable extra named "infoEntity". The target must be an
 * ArticleWebviewActivity, or the cast throws ClassCastException.
 */
package com.eldero.android.article;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.service.PhotoService;
import com.eldero.android.service.ShareService;

public class ArticleWebviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = h_2.c(SerializationService.class);
    ArticleWebviewActivity substitute = (ArticleWebviewActivity)target;
    substitute.photoService = (PhotoService) d_2.c("/photobrowse/PhotoModel");
    substitute.shareService = (ShareService) d_2.c("/share/ShareUtils");
    substitute.infoEntity = (InfoBean) substitute.getIntent().getParcelableExtra("infoEntity");
  }
}
