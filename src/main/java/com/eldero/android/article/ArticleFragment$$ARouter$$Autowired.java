/*
 * Fills the article fragment's injectable fields. Five values come from its argument bundle under
 * keys equal to the field names, and the photo and share service fields receive their route path's
 * lookup result cast to the service interface. Arguments must be attached before inject runs,
 * since each field reads getArguments() directly.
 */
package com.eldero.android.article;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.service.PhotoService;
import com.eldero.android.service.ShareService;

public class ArticleFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    // The target must be an ArticleFragment; any other object fails this cast.
    ArticleFragment substitute = (ArticleFragment) target;
    substitute.infoEntity = (InfoBean) substitute.getArguments().getParcelable("infoEntity");
    substitute.infotype = substitute.getArguments().getString("infotype");
    substitute.videoUrl = substitute.getArguments().getString("videoUrl");
    substitute.videoImg = substitute.getArguments().getString("videoImg");
    substitute.siteId = substitute.getArguments().getString("siteId");
    substitute.photoService = (PhotoService) d_2.c("/photobrowse/PhotoModel");
    substitute.shareService = (ShareService) d_2.c("/share/ShareUtils");
  }
}
