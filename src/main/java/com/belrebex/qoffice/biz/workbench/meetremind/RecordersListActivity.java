/*
 * Shows a meeting's recorders, one name per row, after loading the meeting through
 * WorkBenchApiWrapper with the id that WorkBenchApiWrapper.meetingId reads from the intent.
 * Invitees in the same response are not shown. A failure shows a toast through
 * ErrorCodeUtil.handleCommon.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.workbench.data.WorkBenchApiWrapper;

/**
 * The recorders of a meeting (WMRouter "/app/recordersListActivity"; the meeting's id as the
 * extra or query parameter "meetingId").
 */
public class RecordersListActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, "记录人");
        // This is -1 when the intent has no usable id, and the request is still made with it.
        long meetingId = WorkBenchApiWrapper.meetingId(getIntent());
        mCompositeSubscription.add(WorkBenchApiWrapper.getInstance().getMeeting(meetingId)
                .compose(TransformUtils.schedule())
                .subscribe(meeting -> {
                    for (MeetInviteMemberVo recorder : meeting.getRecorders()) {
                        SimplePage.row(column, recorder.getName(), null);
                    }
                    // This is checked after the loop, so the empty notice is the only row when
                    // there are no recorders.
                    if (meeting.getRecorders().isEmpty()) {
                        SimplePage.row(column, "暂无记录人", null);
                    }
                }, e -> ErrorCodeUtil.handleCommon(e, (code, message) -> showToast(message))));
    }
}
