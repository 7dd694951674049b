/*
 * Each method wraps one WorkBenchClient call. Reads hand fetch a fresh holder for the service to
 * fill and a mapping to the app's model, and writes go through call. getMeeting builds its own
 * stream because it fills three holders. Organisation-scoped calls read the current organisation
 * from AccountManager when they run, while meetingId is a static helper that reads an id from an
 * Intent.
 */
package com.belrebex.qoffice.biz.workbench.data;

import android.content.Intent;

import com.belrebex.base.component.aace.wrapper.MutableString;
import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.SignMemberVo;
import com.belrebex.protocol.workbench.ActivityType;
import com.belrebex.protocol.workbench.HolidayInfo;
import com.belrebex.protocol.workbench.MeetingInfo;
import com.belrebex.protocol.workbench.MemberInfo;
import com.belrebex.protocol.workbench.WorkBenchClient;
import com.belrebex.qoffice.biz.activity.model.ActivityTypeVO;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbench's server calls ("WorkBench" service) as Rx streams; a failed call ends the stream
 * with an AceException of its code.
 */
public class WorkBenchApiWrapper extends BaseManager {

    /**
     * Sign-in of a meeting or of an activity.
     */
    public static final int TYPE_MEETING = 1;
    /**
     * Values for the type argument of getSignUsers and closeSign.
     */
    public static final int TYPE_ACTIVITY = 2;

    private static final WorkBenchApiWrapper INSTANCE = new WorkBenchApiWrapper();

    public static WorkBenchApiWrapper getInstance() {
        return INSTANCE;
    }

    public Observable<HolidayVo> getHolidayDetail(long holidayId) {
        return fetch(HolidayInfo::new, info -> WorkBenchClient.get().getHoliday(holidayId, info),
                info -> new HolidayVo(info.name, info.desc, info.time));
    }

    public Observable<MeetInviteVo> getMeeting(long meetingId) {
        return Observable.create(emitter -> {
            // Stops before the service call when isThereInternetConnection returns false.
            if (!isThereInternetConnection(emitter)) return;
            MeetingInfo info = new MeetingInfo();
            List<MemberInfo> members = new ArrayList<>();
            List<MemberInfo> recorders = new ArrayList<>();
            // One call fills the meeting info and both the invitee and recorder lists, and both
            // lists go through the same toInvitees mapping.
            int code = WorkBenchClient.get().getMeeting(meetingId, info, members, recorders);
            if (code != 0) {
                // tryOnError does not pass the error to RxJava's global handler when the
                // subscriber has already gone.
                emitter.tryOnError(new AceException(code));
                return;
            }
            emitter.onNext(new MeetInviteVo(info.meetingId, info.creatorUid, info.cancel, info.signClosed,
                    toInvitees(members), toInvitees(recorders)));
            emitter.onComplete();
        });
    }

    /**
     * Reminds the unread invitees; emits the server's own message, or "" when it has none.
     */
    public Observable<String> sendMeetPrompt(long meetingId) {
        // A null message from the service becomes "", so the stream never carries null.
        return fetch(MutableString::new, message -> WorkBenchClient.get().sendMeetPrompt(meetingId, message),
                message -> message.get() == null ? "" : message.get());
    }

    public Observable<List<SignMemberVo>> getSignUsers(int type, long id) {
        return fetch(ArrayList::new, (List<MemberInfo> members) -> WorkBenchClient.get().getSignUsers(type, id, members), members -> {
            List<SignMemberVo> list = new ArrayList<>();
            for (MemberInfo m : members) {
                // Only status 1 counts as signed; any other value, such as 0 or 2, gives false.
                list.add(new SignMemberVo(m.uid, m.name, m.status == 1));
            }
            return list;
        });
    }

    /**
     * type is TYPE_MEETING or TYPE_ACTIVITY, and id is that meeting's or activity's id.
     */
    public Completable closeSign(int type, long id) {
        return call(errMsg -> WorkBenchClient.get().closeSign(type, id));
    }

    public Observable<List<ActivityTypeVO>> getActivityTypes() {
        return fetch(ArrayList::new, (List<ActivityType> types) -> WorkBenchClient.get().getActivityTypes(AccountManager.getInstance().getCurrentOrgId(), types), types -> {
            List<ActivityTypeVO> list = new ArrayList<>();
            for (ActivityType type : types) {
                list.add(new ActivityTypeVO(type.id, type.name));
            }
            return list;
        });
    }

    public Completable addRemind(String content, long remindTime) {
        return call(errMsg -> WorkBenchClient.get().addRemind(AccountManager.getInstance().getCurrentOrgId(), content, remindTime));
    }

    /**
     * The meeting a WMRouter route opens: the extra, else the query parameter "meetingId" (-1: none).
     */
    public static long meetingId(Intent intent) {
        String query = intent.getData() == null ? null : intent.getData().getQueryParameter("meetingId");
        long extra = intent.getLongExtra("meetingId", -1);
        // A non-negative extra wins even when the URI has a query, and 0 counts as a real id. For
        // example, extra 5 with ?meetingId=9 gives 5, no extra with ?meetingId=9 gives 9, and no
        // extra with no query gives -1.
        if (extra >= 0 || query == null) {
            return extra;
        }
        try {
            return Long.parseLong(query);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<MeetInviteMemberVo> toInvitees(List<MemberInfo> members) {
        List<MeetInviteMemberVo> list = new ArrayList<>();
        for (MemberInfo m : members) {
            // status is narrowed to int for MeetInviteMemberVo.
            list.add(new MeetInviteMemberVo(m.uid, m.name, (int) m.status));
        }
        return list;
    }
}
