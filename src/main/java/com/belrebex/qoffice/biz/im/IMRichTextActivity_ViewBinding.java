/*
 * Connects an IMRichTextActivity to its layout. The constructor looks up each required child of a
 * root view and stores it in the activity's fields. It also attaches debouncing click listeners
 * that forward taps to the activity's handler methods. unbind undoes both steps and may run only
 * once per binding. The single-argument constructor uses the window's decor view as the root, so
 * it must run after the activity's content has been set.
 */
package com.belrebex.qoffice.biz.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.uban.R;

public class IMRichTextActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a second unbind call is detected.
     */
    private IMRichTextActivity target;

    /**
     * These view fields exist only so unbind can later detach the click listener from each
     * clickable view: smile, picture, at, send, exit and keyboard.
     */
    private View view2131296747;

    private View view2131296729;

    private View view2131296682;

    private View view2131296741;

    private View view2131296665;

    private View view2131296712;

    @UiThread
    public IMRichTextActivity_ViewBinding(IMRichTextActivity target) {
        // Uses the decor view as the root, so each id is searched across the whole window
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMRichTextActivity_ViewBinding(final IMRichTextActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.chvEmoji = Utils.findRequiredViewAsType(source, R.id.chv_emoji, "field 'chvEmoji'", CommonHintView.class);
        target.vpEmoji = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'vpEmoji'", ViewPager.class);
        target.rlSmile = Utils.findRequiredViewAsType(source, R.id.rl_smile, "field 'rlSmile'", RelativeLayout.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // Fetched as a plain View first because the same view feeds both a field and a click
        // handler; castView then type-checks it for the field.
        view = Utils.findRequiredView(source, R.id.btn_smile, "field 'btnSmile' and method 'onSmileClicked'");
        target.btnSmile = Utils.castView(view, R.id.btn_smile, "field 'btnSmile'", FontIcon.class);
        view2131296747 = view;
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a rapid double tap calls onSmileClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSmileClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_picture, "field 'btnPicture' and method 'insertImage'");
        target.btnPicture = Utils.castView(view, R.id.btn_picture, "field 'btnPicture'", FontIcon.class);
        view2131296729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.insertImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_at, "field 'btnAt' and method 'onAtClicked'");
        target.btnAt = Utils.castView(view, R.id.btn_at, "field 'btnAt'", FontIcon.class);
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAtClicked();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClick'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", CustomizedButton.class);
        view2131296741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
        // btExit and btn_keyboard have no activity field; only their listeners are wired, so only
        // this class holds them.
        view = Utils.findRequiredView(source, R.id.btExit, "method 'onExitClicked'");
        view2131296665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_keyboard, "method 'onKeyboardClicked'");
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKeyboardClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field first makes a repeat call throw instead of
        // touching views that are already cleared.
        IMRichTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chvEmoji = null;
        target.vpEmoji = null;
        target.rlSmile = null;
        target.etTitle = null;
        target.etContent = null;
        target.btnSmile = null;
        target.btnPicture = null;
        target.btnAt = null;
        target.scrollView = null;
        target.btnSend = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131296741.setOnClickListener(null);
        view2131296741 = null;
        view2131296665.setOnClickListener(null);
        view2131296665 = null;
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
    }
}
