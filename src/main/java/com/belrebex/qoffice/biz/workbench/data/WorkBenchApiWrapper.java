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
    public static final int TYPE_ACTIVITY = 2;

    private static final WorkBenchApiWrapper INSTANCE = new WorkBenchApiWrapper();

    public static WorkBenchApiWrapper getInstance() {
        return INSTANCE;
    }

    public Observable<HolidayVo> getHolidayDetail(long holidayId) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            HolidayInfo info = new HolidayInfo();
            int code = WorkBenchClient.get().getHoliday(holidayId, info);
            if (code != 0) {
                emitter.tryOnError(new AceException(code));
                return;
            }
            emitter.onNext(new HolidayVo(info.name, info.desc, info.time));
            emitter.onComplete();
        });
    }

    public Observable<MeetInviteVo> getMeeting(long meetingId) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            MeetingInfo info = new MeetingInfo();
            List<MemberInfo> members = new ArrayList<>();
            List<MemberInfo> recorders = new ArrayList<>();
            int code = WorkBenchClient.get().getMeeting(meetingId, info, members, recorders);
            if (code != 0) {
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
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            MutableString message = new MutableString();
            int code = WorkBenchClient.get().sendMeetPrompt(meetingId, message);
            if (code != 0) {
                emitter.tryOnError(new AceException(code));
                return;
            }
            emitter.onNext(message.get() == null ? "" : message.get());
            emitter.onComplete();
        });
    }

    public Observable<List<SignMemberVo>> getSignUsers(int type, long id) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            List<MemberInfo> members = new ArrayList<>();
            int code = WorkBenchClient.get().getSignUsers(type, id, members);
            if (code != 0) {
                emitter.tryOnError(new AceException(code));
                return;
            }
            List<SignMemberVo> list = new ArrayList<>();
            for (MemberInfo m : members) {
                list.add(new SignMemberVo(m.uid, m.name, m.status == 1));
            }
            emitter.onNext(list);
            emitter.onComplete();
        });
    }

    public Completable closeSign(int type, long id) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            int code = WorkBenchClient.get().closeSign(type, id);
            if (code != 0) {
                emitter.tryOnError(new AceException(code));
                return;
            }
            emitter.onComplete();
        });
    }

    public Observable<List<ActivityTypeVO>> getActivityTypes() {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            List<ActivityType> types = new ArrayList<>();
            int code = WorkBenchClient.get().getActivityTypes(AccountManager.getInstance().getCurrentOrgId(), types);
            if (code != 0) {
                emitter.tryOnError(new AceException(code));
                return;
            }
            List<ActivityTypeVO> list = new ArrayList<>();
            for (ActivityType type : types) {
                list.add(new ActivityTypeVO(type.id, type.name));
            }
            emitter.onNext(list);
            emitter.onComplete();
        });
    }

    public Completable addRemind(String content, long remindTime) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) return;
            int code = WorkBenchClient.get().addRemind(AccountManager.getInstance().getCurrentOrgId(), content, remindTime);
            if (code != 0) {
                emitter.tryOnError(new AceException(code));
                return;
            }
            emitter.onComplete();
        });
    }

    /**
     * The meeting a WMRouter route opens: the extra, else the query parameter "meetingId" (-1: none).
     */
    public static long meetingId(Intent intent) {
        String query = intent.getData() == null ? null : intent.getData().getQueryParameter("meetingId");
        long extra = intent.getLongExtra("meetingId", -1);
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
            list.add(new MeetInviteMemberVo(m.uid, m.name, (int) m.status));
        }
        return list;
    }
}
