/*
 * Binds the views of TrailMembersActivity into its fields and routes clicks on rl_header to
 * goOnlineList. The constructor must run after the activity's layout is set, since every lookup is
 * required. unbind nulls the fields and detaches the header listener, and it can run only once,
 * because a second call throws.
 */
package com.belrebex.qoffice.biz.trail.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class TrailMembersActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings are cleared.
     */
    private TrailMembersActivity target;

    /**
     * This is the only view given a listener here, kept so that unbind can detach it.
     */
    private View view2131298976;

    @UiThread
    public TrailMembersActivity_ViewBinding(TrailMembersActivity target) {
        // The decor view is the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrailMembersActivity_ViewBinding(final TrailMembersActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mAivHeader = Utils.findRequiredViewAsType(source, R.id.aiv_header, "field 'mAivHeader'", AvatarImageView.class);
        // This id comes from com.belrebex.base.R, but the view must still be under source.
        target.mTvName = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'mTvDept'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'mTvOnlineCount'", TextView.class);
        target.mFiArrow = Utils.findRequiredViewAsType(source, R.id.fi_arrow, "field 'mFiArrow'", FontIcon.class);
        // One lookup supplies both the mRlHeader field and the click target; the view is cast to
        // RelativeLayout for the field.
        view = Utils.findRequiredView(source, R.id.rl_header, "field 'mRlHeader' and method 'goOnlineList'");
        target.mRlHeader = Utils.castView(view, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
        view2131298976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goOnlineList(p0);
            }
        });
        target.mRlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'mRlUser'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrailMembersActivity target = this.target;
        // Nulling target first makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mAivHeader = null;
        target.mTvName = null;
        target.mTvDept = null;
        target.mTvTime = null;
        target.mTvOnlineCount = null;
        target.mFiArrow = null;
        target.mRlHeader = null;
        target.mRlUser = null;

        // Detaching the listener drops the anonymous class that references target.
        view2131298976.setOnClickListener(null);
        view2131298976 = null;
    }
}
