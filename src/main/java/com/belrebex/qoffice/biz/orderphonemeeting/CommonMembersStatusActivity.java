/*
 * Loads the meeting whose id WorkBenchApiWrapper.meetingId reads from the intent. It then adds one
 * row per invitee, showing the name and a status label; the rows have no tap action. A failed load
 * goes through ErrorCodeUtil.handleCommon, whose message is shown as a toast.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.workbench.data.WorkBenchApiWrapper;

/**
 * The invitees of a meeting and how each answered (WMRouter "/app/commonMembersStatusActivity";
 * the meeting's id as the extra or query parameter "meetingId").
 */
public class CommonMembersStatusActivity extends SwipeBackActivity {

    /**
     * Indexed by the invitee's status code: codes 0 to 3 map to these labels in order.
     */
    private static final String[] STATUS = {"未读", "已读", "已接受", "已拒绝"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, "参会人");
        mCompositeSubscription.add(WorkBenchApiWrapper.getInstance().getMeeting(WorkBenchApiWrapper.meetingId(getIntent()))
                .compose(TransformUtils.schedule())
                .subscribe(meeting -> {
                    for (MeetInviteMemberVo member : meeting.getMembers()) {
                        int status = member.getStatus();
                        // A code outside 0 to 3 shows the name and the spacer with no label
                        // instead of failing. For example, status 5 or -1 gives only the name.
                        SimplePage.row(column, member.getName() + "　" + (status >= 0 && status < STATUS.length ? STATUS[status] : ""), null);
                    }
                    // An empty list gets a single placeholder row, so the page is never blank
                    // after a successful load.
                    if (meeting.getMembers().isEmpty()) {
                        SimplePage.row(column, "暂无参会人", null);
                    }
                }, e -> ErrorCodeUtil.handleCommon(e, (code, message) -> showToast(message))));
    }
}
