/*
 * Shows one trail's points as text rows. onCreate reads the id and name that startActivity put in
 * the intent and asks TrailApiMapper for the points. When the list arrives, it adds a row per
 * point with its time as hours and minutes and its place. A failure ends as a toast through
 * ErrorCodeUtil.handleCommon.
 */
package com.belrebex.qoffice.biz.trail.presenter.recorddetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.protocol.workingTrack.ContrailLocation;
import com.belrebex.qoffice.biz.trail.data.TrailApiMapper;
import com.belrebex.uban.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One member's trail: its positions, oldest first, with their times.
 */
public class RecordDetailActivity extends SwipeBackActivity {

    public static void startActivity(Context context, long contrailId, String userName) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        // The keys "contrailId" and "userName" must match the ones onCreate reads.
        intent.putExtra("contrailId", contrailId);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, getString(R.string.trail_record_title, getIntent().getStringExtra("userName")));
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // A missing id falls back to -1, which is still sent to the service.
        mCompositeSubscription.add(TrailApiMapper.getInstance().getContrailPoints(getIntent().getLongExtra("contrailId", -1))
                .compose(TransformUtils.schedule())
                .subscribe(points -> {
                    for (ContrailLocation point : points) {
                        String[] parts = point.getCurrLocation().split(",");
                        // Keeps the first two comma-separated fields, so "30.1,120.2,x" becomes
                        // "30.1, 120.2". A value without a comma is shown as it is.
                        String place = parts.length >= 2 ? parts[0] + ", " + parts[1] : point.getCurrLocation();
                        SimplePage.row(column, format.format(new Date(point.getStartTime())) + "  " + place, null);
                    }
                    // This is checked after the loop, so the empty notice is the only row when the
                    // service returns no points.
                    if (points.isEmpty()) {
                        SimplePage.row(column, getString(R.string.trail_record_empty), null);
                    }
                }, e -> ErrorCodeUtil.handleCommon(e, (code, message) -> showToast(message))));
    }
}
