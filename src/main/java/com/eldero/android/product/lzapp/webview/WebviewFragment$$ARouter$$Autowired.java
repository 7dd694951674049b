/*
 * Fills a WebviewFragment's routed fields when inject is called with it as the target. The share
 * service is looked up by its route path, and each string or boolean is read from the fragment's
 * arguments under a key equal to the field name.
 */
package com.eldero.android.product.lzapp.webview;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldero.android.service.ShareService;

public class WebviewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) android.support.v4.media.session.h_2.c(SerializationService.class);
    // Any other target type makes this cast throw ClassCastException.
    WebviewFragment substitute = (WebviewFragment)target;
    // Looked up by the same path named in the field's Autowired annotation; the result may be
    // null, and the fragment checks for that before showing its share button.
    substitute.shareService = (ShareService) d_2.c("/share/ShareUtils");
    // The field's current value is the fallback, so a missing key keeps the initializer, for
    // example "" for loadUrl. getArguments() returns null for a fragment created without
    // arguments, which makes each of these lines throw.
    substitute.loadUrl = substitute.getArguments().getString("loadUrl",substitute.loadUrl );
    substitute.title = substitute.getArguments().getString("title",substitute.title );
    substitute.isgoback = substitute.getArguments().getString("isgoback",substitute.isgoback );
    substitute.topType = substitute.getArguments().getString("topType",substitute.topType );
    // Read with getBoolean, so a value stored under "hasShare" as a string is not taken and the
    // field keeps false.
    substitute.hasShare = substitute.getArguments().getBoolean("hasShare",substitute.hasShare );
    substitute.shareTitle = substitute.getArguments().getString("shareTitle",substitute.shareTitle );
    substitute.shareText = substitute.getArguments().getString("shareText",substitute.shareText );
    substitute.shareUrl = substitute.getArguments().getString("shareUrl",substitute.shareUrl );
    substitute.imagePath = substitute.getArguments().getString("imagePath",substitute.imagePath );
    substitute.imageUrl = substitute.getArguments().getString("imageUrl",substitute.imageUrl );
  }
}
