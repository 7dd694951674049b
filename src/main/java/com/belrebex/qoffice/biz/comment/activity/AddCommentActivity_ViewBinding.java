/*
 * Wires the add-comment screen's views into the fields of an AddCommentActivity and routes clicks
 * on its controls to the activity's handlers (removeAttachment, expand, send, selectImg,
 * selectDisk, back). The constructor looks up every view by resource id, casts it to the field's
 * declared type, and attaches click listeners. It keeps its own reference to each clickable view
 * so that unbind can later clear both the activity's fields and those listeners. Binding has to
 * happen after the activity's layout is set, and unbind may run only once.
 */
package com.belrebex.qoffice.biz.comment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class AddCommentActivity_ViewBinding implements Unbinder {
  private AddCommentActivity target;

  /**
   * References to the clickable views, kept apart from the activity's fields so unbind can still
   * detach their listeners after it has nulled those fields.
   */
  private View mFiCloseImgView;

  private View mFiCloseDiskView;

  private View mFiExpandView;

  private View mTvSendView;

  private View mFiImgView;

  private View mFiDiskView;

  private View mBtnSendView;

  private View mFiImgExpandView;

  private View mFiDiskExpandView;

  private View mRlRootView;

  /**
   * Only the back control has no matching field on the activity; it is looked up just to attach a
   * click listener.
   */
  private View mBackView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view or the required lookups fail.
   */
  @UiThread
  public AddCommentActivity_ViewBinding(AddCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view must exist under source, otherwise the lookup throws and the activity is
   * left partly bound.
   */
  @UiThread
  public AddCommentActivity_ViewBinding(final AddCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the requested class;
    // the quoted description names the field in that error message.
    target.mSetContent = Utils.findRequiredViewAsType(source, R.id.set_content, "field 'mSetContent'", SmileEditText.class);
    // Ids come from three R classes (the app's, base's and push's), so these views live in layouts
    // or resources of different modules.
    target.mViewDivider = Utils.findRequiredView(source, com.belrebex.base.R.id.view_divider, "field 'mViewDivider'");
    target.mFiTypeImg = Utils.findRequiredViewAsType(source, R.id.fi_type_img, "field 'mFiTypeImg'", FileIcon.class);
    // Views that also take a click are fetched as plain Views first, cast for the field, and kept
    // in a listener field; the description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.fi_close_img, "field 'mFiCloseImg' and method 'removeAttachment'");
    target.mFiCloseImg = Utils.castView(view, R.id.fi_close_img, "field 'mFiCloseImg'", FontIcon.class);
    mFiCloseImgView = view;
    // A debouncing listener drops repeat taps that arrive before the main thread re-enables it, so
    // a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so removeAttachment can tell the image close icon from the
        // disk close icon, which share this handler.
        target.removeAttachment(p0);
      }
    });
    target.mRlImgContainer = Utils.findRequiredViewAsType(source, R.id.rl_img_container, "field 'mRlImgContainer'", RelativeLayout.class);
    target.mTvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'mTvImgCount'", TextView.class);
    target.mLlImgContainer = Utils.findRequiredViewAsType(source, R.id.ll_img_container, "field 'mLlImgContainer'", LinearLayout.class);
    target.mFiTypeDisk = Utils.findRequiredViewAsType(source, R.id.fi_type_disk, "field 'mFiTypeDisk'", FileIcon.class);
    view = Utils.findRequiredView(source, R.id.fi_close_disk, "field 'mFiCloseDisk' and method 'removeAttachment'");
    target.mFiCloseDisk = Utils.castView(view, R.id.fi_close_disk, "field 'mFiCloseDisk'", FontIcon.class);
    mFiCloseDiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeAttachment(p0);
      }
    });
    target.mRlDiskContainer = Utils.findRequiredViewAsType(source, R.id.rl_disk_container, "field 'mRlDiskContainer'", RelativeLayout.class);
    target.mTvDiskCount = Utils.findRequiredViewAsType(source, R.id.tv_disk_count, "field 'mTvDiskCount'", TextView.class);
    target.mLlDiskContainer = Utils.findRequiredViewAsType(source, R.id.ll_disk_container, "field 'mLlDiskContainer'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, com.belrebex.push.R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fi_expand, "field 'mFiExpand' and method 'expand'");
    target.mFiExpand = Utils.castView(view, R.id.fi_expand, "field 'mFiExpand'", FontIcon.class);
    mFiExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expand();
      }
    });
    // send is wired to both the text send control and the send button below, so either one
    // submits.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'send'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    mTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.fi_img, "field 'mFiImg' and method 'selectImg'");
    target.mFiImg = Utils.castView(view, R.id.fi_img, "field 'mFiImg'", FontIcon.class);
    mFiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.fi_disk, "field 'mFiDisk' and method 'selectDisk'");
    target.mFiDisk = Utils.castView(view, R.id.fi_disk, "field 'mFiDisk'", FontIcon.class);
    mFiDiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDisk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'send'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", CustomizedButton.class);
    mBtnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.mSetContentExpand = Utils.findRequiredViewAsType(source, R.id.set_content_expand, "field 'mSetContentExpand'", SmileEditText.class);
    target.mLlAttachmentContainer = Utils.findRequiredViewAsType(source, R.id.ll_attachment_container, "field 'mLlAttachmentContainer'", LinearLayout.class);
    // The expanded layout's image and disk icons call the same selectImg and selectDisk as the
    // compact ones.
    view = Utils.findRequiredView(source, R.id.fi_img_expand, "field 'mFiImgExpand' and method 'selectImg'");
    target.mFiImgExpand = Utils.castView(view, R.id.fi_img_expand, "field 'mFiImgExpand'", FontIcon.class);
    mFiImgExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.fi_disk_expand, "field 'mFiDiskExpand' and method 'selectDisk'");
    target.mFiDiskExpand = Utils.castView(view, R.id.fi_disk_expand, "field 'mFiDiskExpand'", FontIcon.class);
    mFiDiskExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDisk();
      }
    });
    target.mLlAddContainer = Utils.findRequiredViewAsType(source, R.id.ll_add_container, "field 'mLlAddContainer'", LinearLayout.class);
    target.mRlWindowContainer = Utils.findRequiredViewAsType(source, R.id.rl_window_container, "field 'mRlWindowContainer'", RelativeLayout.class);
    target.mLlAddContainerExpand = Utils.findRequiredViewAsType(source, R.id.ll_add_container_expand, "field 'mLlAddContainerExpand'", LinearLayout.class);
    target.mLlFullscreenContainer = Utils.findRequiredViewAsType(source, R.id.ll_fullscreen_container, "field 'mLlFullscreenContainer'", LinearLayout.class);
    // Clicking the root layout and the back control both call back().
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.rl_root, "field 'mRlRoot' and method 'back'");
    target.mRlRoot = Utils.castView(view, com.belrebex.base.R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    mRlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'back'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears the activity's fields first and then the listeners, using the kept view references, so
   * the handlers no longer hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCommentActivity target = this.target;
    // target is nulled before any other work, so a second unbind fails fast with
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetContent = null;
    target.mViewDivider = null;
    target.mFiTypeImg = null;
    target.mFiCloseImg = null;
    target.mRlImgContainer = null;
    target.mTvImgCount = null;
    target.mLlImgContainer = null;
    target.mFiTypeDisk = null;
    target.mFiCloseDisk = null;
    target.mRlDiskContainer = null;
    target.mTvDiskCount = null;
    target.mLlDiskContainer = null;
    target.mLlContainer = null;
    target.mFiExpand = null;
    target.mTvSend = null;
    target.mFiImg = null;
    target.mFiDisk = null;
    target.mBtnSend = null;
    target.mSetContentExpand = null;
    target.mLlAttachmentContainer = null;
    target.mFiImgExpand = null;
    target.mFiDiskExpand = null;
    target.mLlAddContainer = null;
    target.mRlWindowContainer = null;
    target.mLlAddContainerExpand = null;
    target.mLlFullscreenContainer = null;
    target.mRlRoot = null;

    // The listener fields are non-null here because the constructor sets every one of them or
    // throws.
    mFiCloseImgView.setOnClickListener(null);
    mFiCloseImgView = null;
    mFiCloseDiskView.setOnClickListener(null);
    mFiCloseDiskView = null;
    mFiExpandView.setOnClickListener(null);
    mFiExpandView = null;
    mTvSendView.setOnClickListener(null);
    mTvSendView = null;
    mFiImgView.setOnClickListener(null);
    mFiImgView = null;
    mFiDiskView.setOnClickListener(null);
    mFiDiskView = null;
    mBtnSendView.setOnClickListener(null);
    mBtnSendView = null;
    mFiImgExpandView.setOnClickListener(null);
    mFiImgExpandView = null;
    mFiDiskExpandView.setOnClickListener(null);
    mFiDiskExpandView = null;
    mRlRootView.setOnClickListener(null);
    mRlRootView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
