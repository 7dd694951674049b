/*
 * Fills a WebviewActivity's public fields from its launching intent and from service lookups.
 * inject casts its target to WebviewActivity, so any other type throws ClassCastException.
 */
package com.eldero.android.jssdk.intent;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;

public class WebviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    WebviewActivity substitute = (WebviewActivity)target;
    // The two service fields receive d_2.c called with the same paths given in the activity's
    // @Autowired annotations. The cast throws if the result has another type.
    substitute.shareService = (ShareService) d_2.c("/share/ShareUtils");
    substitute.pushService = (UmPushService) d_2.c("/umpush/UmPushConfig");
    // Each string field keeps its current value, normally its empty initializer, when the intent
    // has no extras bundle or lacks the key. For example, with no "title" extra, title stays as it
    // was.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.isgoback = substitute.getIntent().getExtras() == null ? substitute.isgoback : substitute.getIntent().getExtras().getString("isgoback", substitute.isgoback);
    substitute.topType = substitute.getIntent().getExtras() == null ? substitute.topType : substitute.getIntent().getExtras().getString("topType", substitute.topType);
    // Booleans use getBooleanExtra with the current value as the default. That call already covers
    // a missing extras bundle, so no null check is needed.
    substitute.hasShare = substitute.getIntent().getBooleanExtra("hasShare", substitute.hasShare);
    substitute.shareTitle = substitute.getIntent().getExtras() == null ? substitute.shareTitle : substitute.getIntent().getExtras().getString("shareTitle", substitute.shareTitle);
    substitute.shareText = substitute.getIntent().getExtras() == null ? substitute.shareText : substitute.getIntent().getExtras().getString("shareText", substitute.shareText);
    substitute.shareUrl = substitute.getIntent().getExtras() == null ? substitute.shareUrl : substitute.getIntent().getExtras().getString("shareUrl", substitute.shareUrl);
    substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("imagePath", substitute.imagePath);
    substitute.imageUrl = substitute.getIntent().getExtras() == null ? substitute.imageUrl : substitute.getIntent().getExtras().getString("imageUrl", substitute.imageUrl);
    substitute.shareParamsJsonStr = substitute.getIntent().getExtras() == null ? substitute.shareParamsJsonStr : substitute.getIntent().getExtras().getString("shareParamsJsonStr", substitute.shareParamsJsonStr);
    substitute.needShare = substitute.getIntent().getBooleanExtra("needShare", substitute.needShare);
  }
}
