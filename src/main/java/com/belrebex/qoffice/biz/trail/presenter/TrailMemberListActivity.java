/*
 * Reads the locations kept in TrailMembersActivity's static field rather than calling the network,
 * giving one row per member with name, department and time since the trail started. A tap passes
 * that trail's id and the member's name to RecordDetailActivity. The static list must be filled
 * before this screen opens.
 */
package com.belrebex.qoffice.biz.trail.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.workingTrack.ContrailLocation;
import com.belrebex.qoffice.biz.trail.Util;
import com.belrebex.qoffice.biz.trail.presenter.recorddetail.RecordDetailActivity;
import com.belrebex.uban.R;

/**
 * The members on the trail map (the trails TrailMembersActivity loaded last) as a list; a tap
 * opens the member's trail.
 */
public class TrailMemberListActivity extends SwipeBackActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TrailMemberListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, getString(R.string.trail_member_list));
        // With no list loaded, the page keeps only its title. The list is read once here, so later
        // changes to it do not reach a page that is already open.
        if (TrailMembersActivity.sContrailLocations == null) {
            return;
        }
        for (ContrailLocation location : TrailMembersActivity.sContrailLocations) {
            // Each click lambda captures its own row's location, so a tap opens the trail of the
            // row tapped.
            SimplePage.row(column, location.getUserName() + "  " + location.getDeptName() + "\n"
                            + getString(R.string.trail_start_time, Util.getTimeConsuming(location.getStartTime())),
                    v -> RecordDetailActivity.startActivity(this, location.getContrailId(), location.getUserName()));
        }
    }
}
