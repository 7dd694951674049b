/*
 * Fills a WebviewFragment's routed fields from its argument bundle and resolves its share service
 * by the "/share/ShareUtils" path. The fragment calls inject from onCreateView, so its arguments
 * must already be set, because getArguments() is dereferenced with no null check.
 */
package com.eldero.android.jssdk.intent;

import android.support.v4.media.session.h_2;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;

public class WebviewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) h_2.c(SerializationService.class);
    ((WebviewFragment)target).shareService = (ShareService) d_2.c("/share/ShareUtils");
    ((WebviewFragment)target).loadUrl = ((WebviewFragment)target).getArguments().getString("loadUrl");
    ((WebviewFragment)target).title = ((WebviewFragment)target).getArguments().getString("title");
    ((WebviewFragment)target).isgoback = ((WebviewFragment)target).getArguments().getString("isgoback");
    ((WebviewFragment)target).topType = ((WebviewFragment)target).getArguments().getString("topType");
    ((WebviewFragment)target).hasShare = ((WebviewFragment)target).getArguments().getBoolean("hasShare");
    ((WebviewFragment)target).shareTitle = ((WebviewFragment)target).getArguments().getString("shareTitle");
    ((WebviewFragment)target).shareText = ((WebviewFragment)target).getArguments().getString("shareText");
    ((WebviewFragment)target).shareUrl = ((WebviewFragment)target).getArguments().getString("shareUrl");
    ((WebviewFragment)target).imagePath = ((WebviewFragment)target).getArguments().getString("imagePath");
    ((WebviewFragment)target).imageUrl = ((WebviewFragment)target).getArguments().getString("imageUrl");

  }
}
