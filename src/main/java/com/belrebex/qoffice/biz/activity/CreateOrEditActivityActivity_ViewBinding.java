/*
 * Binds the views of CreateOrEditActivityActivity's layout to its fields and sends taps on three
 * of them to its onClick method. Every field, clickable or not, is first found as a plain View and
 * then cast to the declared type, so each view gets a type check with a message naming the field.
 * Only the three clickable views are also kept privately, because unbind must later remove their
 * listeners. unbind clears the twenty-seven target fields and those three listeners, and it may be
 * called only once.
 */
package com.belrebex.qoffice.biz.activity;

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

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.push.R;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.CommonItemView;

public class CreateOrEditActivityActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a repeated call.
     */
    private CreateOrEditActivityActivity target;

    /**
     * Kept so unbind can detach the listener; rightTvView and addAttachTvView serve the same
     * purpose.
     */
    private View backFiView;

    private View rightTvView;

    private View addAttachTvView;

    /**
     * Searches the whole window from its decor view, so call it only after the activity has set
     * its content view.
     */
    @UiThread
    public CreateOrEditActivityActivity_ViewBinding(CreateOrEditActivityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in field order and stop at the first missing or mistyped view with an exception,
     * which leaves the fields after it unset on the target.
     */
    @UiThread
    public CreateOrEditActivityActivity_ViewBinding(final CreateOrEditActivityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
        target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
        backFiView = view;
        // The debouncing listener collapses taps that arrive in quick succession before they reach
        // target.onClick, which serves all three clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description names only the field, because this view has no click method; it appears
        // in the exception text if the ID is missing.
        view = Utils.findRequiredView(source, sansec.saas.R.id.title, "field 'titleTv'");
        target.titleTv = Utils.castView(view, sansec.saas.R.id.title, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.right_tv, "field 'rightTv' and method 'onClick'");
        target.rightTv = Utils.castView(view, com.belrebex.uban.R.id.right_tv, "field 'rightTv'", TextView.class);
        rightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.type_title_tv, "field 'typeTitleTv'");
        target.typeTitleTv = Utils.castView(view, com.belrebex.uban.R.id.type_title_tv, "field 'typeTitleTv'", TextView.class);
        // IDs come from several R classes; each must still name a view inside this activity's
        // layout, or the lookup throws.
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.type_tv, "field 'typeTv'");
        target.typeTv = Utils.castView(view, com.belrebex.base.R.id.type_tv, "field 'typeTv'", TextView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.type_arrow_iv, "field 'typeArrowIv'");
        target.typeArrowIv = Utils.castView(view, com.belrebex.uban.R.id.type_arrow_iv, "field 'typeArrowIv'", FontIcon.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.type_layout, "field 'typeLayout'");
        target.typeLayout = Utils.castView(view, com.belrebex.uban.R.id.type_layout, "field 'typeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.title_et, "field 'titleEt'");
        target.titleEt = Utils.castView(view, com.belrebex.uban.R.id.title_et, "field 'titleEt'", EditText.class);
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = Utils.castView(view, com.belrebex.base.R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.content_et, "field 'contentEt'");
        // contentEt must be a SmileEditText or a subclass of it in the layout; castView rejects a
        // plain EditText here.
        target.contentEt = Utils.castView(view, com.belrebex.uban.R.id.content_et, "field 'contentEt'", SmileEditText.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_attach_tv, "field 'addAttachTv' and method 'onClick'");
        target.addAttachTv = Utils.castView(view, com.belrebex.uban.R.id.add_attach_tv, "field 'addAttachTv'", TextView.class);
        addAttachTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.input_layout, "field 'inputLayout'");
        target.inputLayout = Utils.castView(view, com.belrebex.uban.R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.attach_file_layout, "field 'attachFileLayout'");
        target.attachFileLayout = Utils.castView(view, com.belrebex.uban.R.id.attach_file_layout, "field 'attachFileLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv'");
        target.startTimeTv = Utils.castView(view, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_time_layout, "field 'startTimeLayout'");
        target.startTimeLayout = Utils.castView(view, R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv'");
        target.endTimeTv = Utils.castView(view, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.end_time_layout, "field 'endTimeLayout'");
        target.endTimeLayout = Utils.castView(view, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.sign_time_tv, "field 'signTimeTv'");
        target.signTimeTv = Utils.castView(view, com.belrebex.base.R.id.sign_time_tv, "field 'signTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.sign_time_layout, "field 'signTimeLayout'");
        target.signTimeLayout = Utils.castView(view, com.belrebex.uban.R.id.sign_time_layout, "field 'signTimeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.department_tv, "field 'departmentTv'");
        target.departmentTv = Utils.castView(view, com.belrebex.base.R.id.department_tv, "field 'departmentTv'", TextView.class);
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.department_layout, "field 'departmentLayout'");
        target.departmentLayout = Utils.castView(view, com.belrebex.base.R.id.department_layout, "field 'departmentLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.recorder_view, "field 'recorderView'");
        // Custom widget types such as SelectMemberView, CustomScrollView and CommonItemView are
        // checked the same way as framework views.
        target.recorderView = Utils.castView(view, com.belrebex.uban.R.id.recorder_view, "field 'recorderView'", SelectMemberView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.person_limit_et, "field 'personLimitEt'");
        target.personLimitEt = Utils.castView(view, com.belrebex.uban.R.id.person_limit_et, "field 'personLimitEt'", EditText.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.person_limit_layout, "field 'personLimitLayout'");
        target.personLimitLayout = Utils.castView(view, com.belrebex.uban.R.id.person_limit_layout, "field 'personLimitLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.scroll_view, "field 'scrollView'");
        target.scrollView = Utils.castView(view, com.belrebex.uban.R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.location_layout, "field 'locationLayout'");
        target.locationLayout = Utils.castView(view, com.belrebex.uban.R.id.location_layout, "field 'locationLayout'", CommonItemView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.department_num_tv, "field 'departmentNumTv'");
        target.departmentNumTv = Utils.castView(view, com.belrebex.uban.R.id.department_num_tv, "field 'departmentNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before anything else makes a repeated unbind throw
        // IllegalStateException rather than null the fields of an activity that may already be
        // gone.
        CreateOrEditActivityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-seven fields are nulled, including the clickable ones, so the activity holds
        // no references to these views after this point.
        target.backFi = null;
        target.titleTv = null;
        target.rightTv = null;
        target.typeTitleTv = null;
        target.typeTv = null;
        target.typeArrowIv = null;
        target.typeLayout = null;
        target.titleEt = null;
        target.titleLayout = null;
        target.contentEt = null;
        target.addAttachTv = null;
        target.inputLayout = null;
        target.attachFileLayout = null;
        target.startTimeTv = null;
        target.startTimeLayout = null;
        target.endTimeTv = null;
        target.endTimeLayout = null;
        target.signTimeTv = null;
        target.signTimeLayout = null;
        target.departmentTv = null;
        target.departmentLayout = null;
        target.recorderView = null;
        target.personLimitEt = null;
        target.personLimitLayout = null;
        target.scrollView = null;
        target.locationLayout = null;
        target.departmentNumTv = null;

        // Only the three views that got listeners need this step. Each listener captures the
        // activity, so removing it breaks the reference from the view back to the activity.
        backFiView.setOnClickListener(null);
        backFiView = null;
        rightTvView.setOnClickListener(null);
        rightTvView = null;
        addAttachTvView.setOnClickListener(null);
        addAttachTvView = null;
    }
}
