/*
 * Binds HardwareAccessActivity's name field, code field and type label. Clicks on the scan icon,
 * save button, help row and type row all go to onViewClicked(View), which switches on the clicked
 * id. Each clickable view is kept so that unbind() can detach its listener; unbind() also clears
 * the fields and may be called only once.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class HardwareAccessActivity_ViewBinding implements Unbinder {
    private HardwareAccessActivity target;

    private View view7f0801eb;

    private View view7f0801ff;

    private View view7f080428;

    private View view7f080438;

    @UiThread
    public HardwareAccessActivity_ViewBinding(HardwareAccessActivity target) {
        // The decor view lets the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HardwareAccessActivity_ViewBinding(final HardwareAccessActivity target, View source) {
        this.target = target;

        View view;
        // Each of these lookups throws, naming the field, if the id is missing or the view has
        // another type.
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtScan = Utils.findRequiredViewAsType(source, R.id.edt_scan, "field 'mEdtScan'", EditText.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        // All four listeners share one handler, so the view passed in is what tells them apart.
        view = Utils.findRequiredView(source, R.id.fi_scan, "method 'onViewClicked'");
        view7f0801ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view7f0801eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
        view7f080428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_equip_type, "method 'onViewClicked'");
        view7f080438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HardwareAccessActivity target = this.target;
        // A null target means the binding was already cleared, so a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtName = null;
        target.mEdtScan = null;
        target.mTvType = null;

        // Removing each listener drops the anonymous listener's reference to the activity.
        view7f0801ff.setOnClickListener(null);
        view7f0801ff = null;
        view7f0801eb.setOnClickListener(null);
        view7f0801eb = null;
        view7f080428.setOnClickListener(null);
        view7f080428 = null;
        view7f080438.setOnClickListener(null);
        view7f080438 = null;
    }
}
