/*
 * Wires ShowCodeDoalogActivity's four view fields and its download and scan handlers to views
 * found under a source view, and undoes that in unbind. The single-argument constructor searches
 * the window's decor view. Each required lookup throws when its id is absent or the view has the
 * wrong type, so the layout must contain all six ids. Clicks pass through
 * DebouncingOnClickListener, which drops a click that comes too soon after another.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class ShowCodeDoalogActivity_ViewBinding implements Unbinder {
  private ShowCodeDoalogActivity target;

  /**
   * Keeps the download view, and the field below keeps the scan view, so unbind can detach their
   * listeners.
   */
  private View view2131297303;

  private View view2131299085;

  @UiThread
  public ShowCodeDoalogActivity_ViewBinding(ShowCodeDoalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowCodeDoalogActivity_ViewBinding(final ShowCodeDoalogActivity target, View source) {
    this.target = target;

    View view;
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    // The ids come from several modules' R classes, but all of them must resolve inside the one
    // searched view tree.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.img_avatar, "field 'mImgAvatar'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.push.R.id.name, "field 'nameTv'", TextView.class);
    target.orgnameTv = Utils.findRequiredViewAsType(source, R.id.orgname, "field 'orgnameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_layout, "method 'download'");
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_layout, "method 'scan'");
    view2131299085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowCodeDoalogActivity target = this.target;
    // The target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCode = null;
    target.mImgAvatar = null;
    target.nameTv = null;
    target.orgnameTv = null;

    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131299085.setOnClickListener(null);
    view2131299085 = null;
  }
}
