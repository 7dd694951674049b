/*
 * Binds the scanner screen's views from its window and wires two click handlers. It sets the
 * webUrl, barcodeView and mCodeView fields, and sends clicks on the code view to clickCode and
 * clicks on the album view to clickAlbum. unbind clears the fields and detaches both listeners,
 * and it may run only once.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.belrebex.base.R;

public class QrcodeActivity_ViewBinding implements Unbinder {
  private QrcodeActivity target;

  private View erweiCodeView;

  private View myAlbumView;

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target) {
    // Searches the window's decor view, so it must run after the layout is set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeActivity_ViewBinding(final QrcodeActivity target, View source) {
    this.target = target;

    View view;
    target.webUrl = Utils.findRequiredViewAsType(source, R.id.web_url, "field 'webUrl'", TextView.class);
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'barcodeView'", CompoundBarcodeView.class);
    // One view serves both as the mCodeView field and as the clickCode trigger.
    view = Utils.findRequiredView(source, R.id.erwei_code, "field 'mCodeView' and method 'clickCode'");
    target.mCodeView = view;
    erweiCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCode();
      }
    });
    // The album view has no field; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.my_album, "method 'clickAlbum'");
    myAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAlbum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webUrl = null;
    target.barcodeView = null;
    target.mCodeView = null;

    erweiCodeView.setOnClickListener(null);
    erweiCodeView = null;
    myAlbumView.setOnClickListener(null);
    myAlbumView = null;
  }
}
