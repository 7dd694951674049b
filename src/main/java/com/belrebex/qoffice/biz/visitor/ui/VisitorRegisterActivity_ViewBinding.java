/*
 * Connects VisitorRegisterActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields and attaches debounced click listeners that forward to the
 * activity's handlers. Six ids (history, phone picker, add visitor, visit address, visit intent,
 * back) all go to onClick(View), which receives the clicked view. The attender row, add-car icon,
 * head row and submit button each call their own no-argument method. The binding keeps every
 * clicked view so that unbind() can detach those listeners and null the activity fields, and
 * unbind() may run only once per binding.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.StartAndEndTimeLayout;
import com.belrebex.uban.R;

public class VisitorRegisterActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind() sets it to null, which is how a second
     * unbind() call is detected.
     */
    private VisitorRegisterActivity target;

    /**
     * Each View field below holds a view that was given a click listener, only so that unbind()
     * can remove that listener later.
     */
    private View view7f0801ec;

    private View view7f0801fe;

    private View view7f0801e8;

    private View view7f080ebf;

    private View view7f0800d8;

    private View view7f08021d;

    private View view7f080219;

    private View view7f080220;

    private View view7f080768;

    private View view7f080e7c;

    @UiThread
    public VisitorRegisterActivity_ViewBinding(VisitorRegisterActivity target) {
        // Uses the window's decor view as the lookup root, so ids are searched across the whole
        // activity window. The content view therefore has to be set already, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitorRegisterActivity_ViewBinding(final VisitorRegisterActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing
        // from source or the view is of another class. A layout change that drops or retypes a
        // view therefore fails here at bind time, not later as a null.
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
        target.mEtIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'mEtIdentity'", EditText.class);
        target.mLlDeleteVisitor = Utils.findRequiredViewAsType(source, R.id.ll_delete_visitor, "field 'mLlDeleteVisitor'", RelativeLayout.class);
        target.mLlVisitorContainer = Utils.findRequiredViewAsType(source, R.id.ll_visitor_container, "field 'mLlVisitorContainer'", LinearLayout.class);
        target.mImgHeadUser = Utils.findRequiredViewAsType(source, R.id.img_head_user, "field 'mImgHeadUser'", AvatarImageView.class);
        target.startAndEndTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_end_time_layout, "field 'startAndEndTimeLayout'", StartAndEndTimeLayout.class);
        // The attender row is both a bound field and a click target. It is looked up once without
        // a type and then cast with castView, and the description string names both uses for the
        // error message.
        view = Utils.findRequiredView(source, R.id.rl_attend_member, "field 'attendMemberItem' and method 'onSelectAttenders'");
        target.attendMemberItem = Utils.castView(view, R.id.rl_attend_member, "field 'attendMemberItem'", SelectMemberView.class);
        view7f0801ec = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a double tap does not start the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectAttenders();
            }
        });
        target.mLlCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'mLlCarContainer'", LinearLayout.class);
        target.mIdCardLayout = Utils.findRequiredViewAsType(source, R.id.id_card_layout, "field 'mIdCardLayout'", LinearLayout.class);
        target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
        target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_visitor_company, "field 'mEtCompany'", EditText.class);
        target.mTvVisitAddress = Utils.findRequiredViewAsType(source, R.id.tv_visit_address, "field 'mTvVisitAddress'", TextView.class);
        target.mTvVisitIntent = Utils.findRequiredViewAsType(source, R.id.tv_visit_intent, "field 'mTvVisitIntent'", TextView.class);
        // From here on, six ids forward to target.onClick(p0). Passing the clicked view lets the
        // activity tell them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
        view7f080e7c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_phone_layout, "method 'onClick'");
        view7f08021d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_visitor, "method 'onClick'");
        view7f0801fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_visit_address, "method 'onClick'");
        view7f080219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_visit_intent, "method 'onClick'");
        view7f080220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button's id comes from the com.belrebex.push module's R class, so the layout
        // must contain a view with that id.
        view = Utils.findRequiredView(source, com.belrebex.push.R.id.back, "method 'onClick'");
        view7f0800d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_car, "method 'addCar'");
        view7f0801e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_head_user, "method 'onSelectHead'");
        view7f080768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectHead();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClickConfirm'");
        view7f080ebf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorRegisterActivity target = this.target;
        // The field is read into a local and nulled before anything is cleared, so a second
        // unbind() throws IllegalStateException at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind(), the activity's view fields are null and must not be used.
        target.mNameEt = null;
        target.mPhoneEt = null;
        target.mEtIdentity = null;
        target.mLlDeleteVisitor = null;
        target.mLlVisitorContainer = null;
        target.mImgHeadUser = null;
        target.startAndEndTimeLayout = null;
        target.attendMemberItem = null;
        target.mLlCarContainer = null;
        target.mIdCardLayout = null;
        target.mEtCarNum = null;
        target.mEtCompany = null;
        target.mTvVisitAddress = null;
        target.mTvVisitIntent = null;

        // Each stored view has its listener removed before the reference is dropped, because the
        // anonymous listeners hold the activity as target.
        view7f0801ec.setOnClickListener(null);
        view7f0801ec = null;
        view7f080e7c.setOnClickListener(null);
        view7f080e7c = null;
        view7f08021d.setOnClickListener(null);
        view7f08021d = null;
        view7f0801fe.setOnClickListener(null);
        view7f0801fe = null;
        view7f080219.setOnClickListener(null);
        view7f080219 = null;
        view7f080220.setOnClickListener(null);
        view7f080220 = null;
        view7f0800d8.setOnClickListener(null);
        view7f0800d8 = null;
        view7f0801e8.setOnClickListener(null);
        view7f0801e8 = null;
        view7f080768.setOnClickListener(null);
        view7f080768 = null;
        view7f080ebf.setOnClickListener(null);
        view7f080ebf = null;
    }
}
