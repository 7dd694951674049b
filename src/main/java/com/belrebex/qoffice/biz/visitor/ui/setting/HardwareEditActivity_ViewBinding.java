/*
 * Binds HardwareEditActivity's name and code fields. Clicks on the scan icon and the delete,
 * confirm and cancel buttons go to onViewClicked(View), which tells them apart by id. The
 * clickable views are kept so that unbind(), which may run only once, can detach their listeners
 * after clearing the fields.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class HardwareEditActivity_ViewBinding implements Unbinder {
    private HardwareEditActivity target;

    private View view7f0801ff;

    private View view7f0801f2;

    private View view7f0801eb;

    private View view7f0808e8;

    @UiThread
    public HardwareEditActivity_ViewBinding(HardwareEditActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HardwareEditActivity_ViewBinding(final HardwareEditActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, when the id is missing or the view is of another
        // type.
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtScan = Utils.findRequiredViewAsType(source, R.id.edt_scan, "field 'mEdtScan'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fi_scan, "method 'onViewClicked'");
        view7f0801ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
        view7f0801f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        view7f0801eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cancel's id comes from the push module's R class, so the layout must contain a view with
        // that id.
        view = Utils.findRequiredView(source, com.belrebex.push.R.id.tv_cancel, "method 'onViewClicked'");
        view7f0808e8 = view;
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
        HardwareEditActivity target = this.target;
        // target is nulled before anything else, so a repeated unbind() throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtName = null;
        target.mEdtScan = null;

        // Detaching the listeners drops their reference to the activity.
        view7f0801ff.setOnClickListener(null);
        view7f0801ff = null;
        view7f0801f2.setOnClickListener(null);
        view7f0801f2 = null;
        view7f0801eb.setOnClickListener(null);
        view7f0801eb = null;
        view7f0808e8.setOnClickListener(null);
        view7f0808e8 = null;
    }
}
