/*
 * Connects a MyAvatarActivity to its views. The constructor finds the avatar image view and stores
 * it in the activity's mAvatarView field. It then gives two more views debounced click listeners,
 * both of which call the activity's click method, and keeps each of those views in a field. unbind
 * undoes all of this exactly once; a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.push.R;

public class MyAvatarActivity_ViewBinding implements Unbinder {
  private MyAvatarActivity target;

  private View view2131298601;

  private View view2131298600;

  @UiThread
  public MyAvatarActivity_ViewBinding(MyAvatarActivity target) {
    // Searches the activity's whole window decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAvatarActivity_ViewBinding(final MyAvatarActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from source, so binding fails at once instead
    // of leaving a null field behind.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mAvatarView'", SimpleDraweeView.class);
    // Both listeners forward the tapped view to the same click method, so click has to tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.open_file, "method 'click'");
    view2131298601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.open_camera, "method 'click'");
    view2131298600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes any later unbind hit the check above.
    this.target = null;

    target.mAvatarView = null;

    view2131298601.setOnClickListener(null);
    view2131298601 = null;
    view2131298600.setOnClickListener(null);
    view2131298600 = null;
  }
}
