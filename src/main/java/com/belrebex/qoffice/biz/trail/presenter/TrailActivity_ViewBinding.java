/*
 * Binds the views of the trail map screen into a TrailActivity's fields and attaches click
 * listeners to ten views, each of which forwards the click to the activity's OnClick method. The
 * constructor must run after the activity's layout is in place, because every lookup is required
 * and fails if an id is missing or has the wrong type. unbind reverses both steps: it nulls the
 * activity's fields, then detaches and drops each listener view. It can run only once, since a
 * second call throws.
 */
package com.belrebex.qoffice.biz.trail.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belrebex.uban.R;

public class TrailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings are already cleared, and
     * unbind checks for exactly that.
     */
    private TrailActivity target;

    /**
     * Each of these ten fields keeps a view that got a click listener in the constructor, so that
     * unbind can detach the listener later.
     */
    private View view2131298110;
    private View view2131299000;
    private View view2131296750;
    private View view2131296759;
    private View view2131296760;
    private View view2131296736;
    private View view2131297580;
    private View view2131297581;
    private View view2131297741;
    private View view2131297579;

    @UiThread
    public TrailActivity_ViewBinding(TrailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrailActivity_ViewBinding(final TrailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text is used only to describe the field in the exception thrown when the view
        // is absent or is not a MapView.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mMemberLocation = Utils.findRequiredView(source, R.id.ll_member_location, "field 'mMemberLocation'");
        target.mUnopenedContainer = Utils.findRequiredViewAsType(source, R.id.ll_unopened_container, "field 'mUnopenedContainer'", LinearLayout.class);
        // One lookup serves both the mAbnormalContainer field and the click listener: the view is
        // found as a plain View, cast to LinearLayout for the field, and kept in view2131298110.
        view = Utils.findRequiredView(source, R.id.ll_abnormal_container, "field 'mAbnormalContainer' and method 'OnClick'");
        target.mAbnormalContainer = Utils.castView(view, R.id.ll_abnormal_container, "field 'mAbnormalContainer'", LinearLayout.class);
        view2131298110 = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid
        // double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view through, so the one OnClick method can
                // branch on which view was tapped.
                target.OnClick(p0);
            }
        });
        target.mOpenedContainer = Utils.findRequiredViewAsType(source, R.id.rl_opened_container, "field 'mOpenedContainer'", RelativeLayout.class);
        target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
        target.txtStartAddress = Utils.findRequiredViewAsType(source, R.id.txt_start_address, "field 'txtStartAddress'", TextView.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.mSvPositionContainer = Utils.findRequiredViewAsType(source, R.id.sv_position_container, "field 'mSvPositionContainer'", ScrollView.class);
        target.mLlPositionContainer = Utils.findRequiredViewAsType(source, R.id.ll_position_container, "field 'mLlPositionContainer'", LinearLayout.class);
        // The remaining clickable views are bound only for their click and are not stored on the
        // activity, so the view fields here are their only references.
        view = Utils.findRequiredView(source, R.id.rl_start_locate, "method 'OnClick'");
        view2131299000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_stop_locate, "method 'OnClick'");
        view2131296750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zoom_big, "method 'OnClick'");
        view2131296759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zoom_small, "method 'OnClick'");
        view2131296760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset_location, "method 'OnClick'");
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fiw_received, "method 'OnClick'");
        view2131297580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fiw_record, "method 'OnClick'");
        view2131297581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // This id comes from com.belrebex.push.R rather than the app's R, but the view must still
        // sit inside source or the lookup throws.
        view = Utils.findRequiredView(source, com.belrebex.push.R.id.help_iv, "method 'OnClick'");
        view2131297741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fiw_member, "method 'OnClick'");
        view2131297579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrailActivity target = this.target;
        // Clearing target before anything else means a second unbind hits this check and throws
        // instead of detaching listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.mMapView = null;
        target.mMemberLocation = null;
        target.mUnopenedContainer = null;
        target.mAbnormalContainer = null;
        target.mOpenedContainer = null;
        target.txtStartTime = null;
        target.txtStartAddress = null;
        target.tvCountdown = null;
        target.mSvPositionContainer = null;
        target.mLlPositionContainer = null;

        // Removing each listener drops the anonymous class that references target, and the view
        // reference goes with it.
        view2131298110.setOnClickListener(null);
        view2131298110 = null;
        view2131299000.setOnClickListener(null);
        view2131299000 = null;
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131296759.setOnClickListener(null);
        view2131296759 = null;
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131297580.setOnClickListener(null);
        view2131297580 = null;
        view2131297581.setOnClickListener(null);
        view2131297581 = null;
        view2131297741.setOnClickListener(null);
        view2131297741 = null;
        view2131297579.setOnClickListener(null);
        view2131297579 = null;
    }
}
