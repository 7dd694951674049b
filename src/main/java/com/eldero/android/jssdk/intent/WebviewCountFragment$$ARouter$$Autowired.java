/*
 * Copies routing arguments into a WebviewCountFragment. inject casts the target and stores
 * h_2.c(SerializationService.class) in its own field. It sets shareService from d_2.c with the
 * "/share/ShareUtils" path, then reads ten values from getArguments(), so the fragment must have a
 * non-null arguments Bundle.
 */
package com.eldero.android.jssdk.intent;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;

public class WebviewCountFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = h_2.c(SerializationService.class);
    WebviewCountFragment substitute = (WebviewCountFragment)target;
    substitute.shareService = (ShareService) d_2.c("/share/ShareUtils");
    // A key absent from the Bundle makes getString return null, which replaces the field's ""
    // default, and makes getBoolean return false for hasShare.
    substitute.loadUrl = substitute.getArguments().getString("loadUrl");
    substitute.title = substitute.getArguments().getString("title");
    substitute.isgoback = substitute.getArguments().getString("isgoback");
    substitute.topType = substitute.getArguments().getString("topType");
    substitute.hasShare = substitute.getArguments().getBoolean("hasShare");
    substitute.shareTitle = substitute.getArguments().getString("shareTitle");
    substitute.shareText = substitute.getArguments().getString("shareText");
    substitute.shareUrl = substitute.getArguments().getString("shareUrl");
    substitute.imagePath = substitute.getArguments().getString("imagePath");
    substitute.imageUrl = substitute.getArguments().getString("imageUrl");
  }
}
