/*
 * Copies the routed activity's intent extras into its annotated fields and fills its two service
 * fields from router path lookups. Each string field is read with its current value as the
 * fallback, so a missing Bundle or a missing key leaves the field's initializer in place. The cast
 * on the target means inject only accepts a WebviewCountActivity.
 */
package com.eldero.android.jssdk.intent;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;

public class WebviewCountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = h_2.c(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any other object.
    WebviewCountActivity substitute = (WebviewCountActivity)target;
    substitute.shareService  = (com.eldero.android.service.ShareService) d_2.c("/share/ShareUtils");
    substitute.pushService  = (com.eldero.android.service.UmPushService) d_2.c("/umpush/UmPushConfig");
    // If the intent has no extras at all, the field keeps its initializer value (""). Otherwise
    // getString returns the current value when the key is absent. For example, extras holding only
    // "title" leave url as "".
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.isgoback = substitute.getIntent().getExtras() == null ? substitute.isgoback : substitute.getIntent().getExtras().getString("isgoback", substitute.isgoback);
    substitute.topType = substitute.getIntent().getExtras() == null ? substitute.topType : substitute.getIntent().getExtras().getString("topType", substitute.topType);
    // getBooleanExtra needs no null check on the extras. It falls back to the current value when
    // the key is missing, or when the key is stored with a non-boolean type.
    substitute.hasShare = substitute.getIntent().getBooleanExtra("hasShare", substitute.hasShare);
    substitute.shareTitle = substitute.getIntent().getExtras() == null ? substitute.shareTitle : substitute.getIntent().getExtras().getString("shareTitle", substitute.shareTitle);
    substitute.shareText = substitute.getIntent().getExtras() == null ? substitute.shareText : substitute.getIntent().getExtras().getString("shareText", substitute.shareText);
    substitute.shareUrl = substitute.getIntent().getExtras() == null ? substitute.shareUrl : substitute.getIntent().getExtras().getString("shareUrl", substitute.shareUrl);
    substitute.imagePath = substitute.getIntent().getExtras() == null ? substitute.imagePath : substitute.getIntent().getExtras().getString("imagePath", substitute.imagePath);
    substitute.imageUrl = substitute.getIntent().getExtras() == null ? substitute.imageUrl : substitute.getIntent().getExtras().getString("imageUrl", substitute.imageUrl);
  }
}
