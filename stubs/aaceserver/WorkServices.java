// Part of the RPC server stand-in (see AaceServer): the services WorkBench (holidays, meeting invites and
// their sign-in, activity types, team reminders), CloudDisk (the files of an organisation's shares),
// WorkingTrack (members' trails) and Task (a task, its comments, progress and reminders), answering from
// in-memory data seeded from work-seed.json beside it, or from the file that the system property
// "aaceserver.work.seed" names. A caller must be logged in on its connection and
// belong to the organisation the data is of.
package aaceserver;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.clouddisk.DiskFile;
import com.belrebex.protocol.task.TaskComment;
import com.belrebex.protocol.task.TaskInfo;
import com.belrebex.protocol.workbench.ActivityType;
import com.belrebex.protocol.workbench.HolidayInfo;
import com.belrebex.protocol.workbench.MeetingInfo;
import com.belrebex.protocol.workbench.MemberInfo;
import com.belrebex.protocol.workingTrack.ContrailLocation;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class WorkServices {

    public static final int ERR_BAD_REQUEST = 400;
    public static final int ERR_NOT_FOUND = 404;

    static class Holiday {
        long id, orgId, time;
        String name, desc;
    }

    // member status: 0 unread, 1 read, 2 accepted, 3 refused
    static class Invitee {
        String uid;
        int status;
    }

    static class Meeting {
        long meetingId, orgId, startTime;
        String title, creatorUid;
        boolean cancel, signClosed;
        int prompts;
        List<Invitee> members = new ArrayList<>();
        List<String> recorders = new ArrayList<>();
        List<String> signed = new ArrayList<>();
    }

    // status: 0 open, 1 cancelled, 2 invalid
    static class Activity {
        long id, orgId;
        String sponsorUid;
        int status;
        boolean signClosed;
        List<String> members = new ArrayList<>();
        List<String> signed = new ArrayList<>();
    }

    static class Type {
        long orgId, id;
        String name;
    }

    static class Remind {
        long orgId, remindTime;
        String uid, content;
    }

    // shareType 1: the organisation's share (shareId: the organisation), 2: a department's
    static class File {
        long id, orgId, shareType, shareId, parentId, updateTime;
        String name, creatorUid, content;
        boolean dir;
    }

    static class Point {
        long time;
        String location; // "longitude,latitude,accuracy"
    }

    static class Trail {
        long contrailId, orgId, startTime;
        String uid, deptName;
        List<Point> points = new ArrayList<>();
    }

    static class Comment {
        String uid, content;
        long time;
    }

    static class Task {
        long id, orgId, progress, deadline;
        String title, content, creatorUid, chargerUid, chargerMail;
        int prompts;
        List<Comment> comments = new ArrayList<>();
    }

    static class Data {
        List<Holiday> holidays = new ArrayList<>();
        List<Meeting> meetings = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();
        List<Type> activityTypes = new ArrayList<>();
        List<Remind> reminds = new ArrayList<>();
        List<File> diskFiles = new ArrayList<>();
        List<Trail> trails = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
    }

    /**
     * The server's accounts, by uid: (name, mobile, organisations).
     */
    interface Accounts {
        String name(String uid);

        String mobile(String uid);

        boolean member(String uid, long orgId);
    }

    private final Data data;
    private final Accounts accounts;

    private WorkServices(Data data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    /**
     * Seeds from the file named by system property "aaceserver.work.seed" (default
     * stubs/aaceserver/work-seed.json), else from the class path resource work-seed.json beside this class.
     */
    static WorkServices load(Accounts accounts) throws IOException {
        try (Reader reader = AaceServer.seed(new java.io.File(System.getProperty("aaceserver.work.seed", "stubs/aaceserver/work-seed.json")), "work-seed.json")) {
            return new WorkServices(new Gson().fromJson(reader, Data.class), accounts);
        }
    }

    /**
     * The team reminders created ("content@remindTime").
     */
    public synchronized List<String> reminds() {
        List<String> list = new ArrayList<>();
        data.reminds.forEach(r -> list.add(r.content + "@" + r.remindTime));
        return list;
    }

    /**
     * How often the meeting's or the task's reminder was sent.
     */
    public synchronized int prompts(long meetingOrTaskId) {
        for (Meeting m : data.meetings) if (m.meetingId == meetingOrTaskId) return m.prompts;
        for (Task t : data.tasks) if (t.id == meetingOrTaskId) return t.prompts;
        return 0;
    }

    /**
     * The reply to a call of these services, or null when it is none of theirs.
     */
    synchronized byte[] handle(String uid, String call, AaceServer.In in) throws PackException {
        switch (call) {
            case "WorkBench.getHoliday": {
                long id = in.num();
                Holiday h = OfficeData.first(data.holidays, x -> x.id == id);
                int ret = check(uid, h == null ? null : h.orgId);
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                HolidayInfo info = new HolidayInfo();
                info.id = h.id;
                info.name = h.name;
                info.desc = h.desc == null ? "" : h.desc;
                info.time = h.time;
                return new AaceServer.Out(0).struct(info.size(), info::packData).bytes();
            }
            case "WorkBench.getMeeting": {
                Meeting m = meeting(in.num());
                int ret = check(uid, m == null ? null : m.orgId);
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                MeetingInfo info = new MeetingInfo();
                info.meetingId = m.meetingId;
                info.title = m.title;
                info.creatorUid = m.creatorUid;
                info.startTime = m.startTime;
                info.cancel = m.cancel;
                info.signClosed = m.signClosed;
                List<MemberInfo> members = new ArrayList<>();
                m.members.forEach(i -> members.add(member(i.uid, i.status)));
                List<MemberInfo> recorders = new ArrayList<>();
                m.recorders.forEach(r -> recorders.add(member(r, 0)));
                return new AaceServer.Out(0).struct(info.size(), info::packData)
                        .vector(members, MemberInfo::size, MemberInfo::packData).vector(recorders, MemberInfo::size, MemberInfo::packData).bytes();
            }
            case "WorkBench.sendMeetPrompt": {
                // the creator reminds the unread invitees; once done, a second reminder only says so
                Meeting m = meeting(in.num());
                int ret = check(uid, m == null ? null : m.orgId);
                if (ret == 0 && (!m.creatorUid.equals(uid) || m.cancel)) ret = AaceServer.ERR_NOT_MEMBER;
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                return new AaceServer.Out(0).str(m.prompts++ == 0 ? "" : "今天已提醒过未读人员").bytes();
            }
            case "WorkBench.getSignUsers": {
                long type = in.num();
                long id = in.num();
                List<String> members = new ArrayList<>();
                List<String> signed;
                Long orgId = null;
                if (type == 1) {
                    Meeting m = meeting(id);
                    if (m != null) {
                        orgId = m.orgId;
                        m.members.forEach(i -> members.add(i.uid));
                    }
                    signed = m == null ? null : m.signed;
                } else {
                    Activity a = activity(id);
                    if (a != null) {
                        orgId = a.orgId;
                        members.addAll(a.members);
                    }
                    signed = a == null ? null : a.signed;
                }
                int ret = check(uid, orgId);
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                List<MemberInfo> list = new ArrayList<>();
                members.forEach(m -> list.add(member(m, signed.contains(m) ? 1 : 0)));
                return new AaceServer.Out(0).vector(list, MemberInfo::size, MemberInfo::packData).bytes();
            }
            case "WorkBench.closeSign": {
                // only the meeting's creator or the activity's sponsor closes its sign-in
                long type = in.num();
                long id = in.num();
                Meeting m = type == 1 ? meeting(id) : null;
                Activity a = type == 1 ? null : activity(id);
                int ret = check(uid, m != null ? (Long) m.orgId : a != null ? (Long) a.orgId : null);
                if (ret == 0 && !uid.equals(m != null ? m.creatorUid : a.sponsorUid)) ret = AaceServer.ERR_NOT_MEMBER;
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                if (m != null) m.signClosed = true;
                else a.signClosed = true;
                return new AaceServer.Out(0).bytes();
            }
            case "WorkBench.getActivityTypes": {
                long orgId = in.num();
                int ret = check(uid, orgId);
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                List<ActivityType> list = new ArrayList<>();
                for (Type t : data.activityTypes) {
                    if (t.orgId != orgId) continue;
                    ActivityType type = new ActivityType();
                    type.id = t.id;
                    type.name = t.name;
                    list.add(type);
                }
                return new AaceServer.Out(0).vector(list, ActivityType::size, ActivityType::packData).bytes();
            }
            case "WorkBench.addRemind": {
                Remind r = new Remind();
                r.orgId = in.num();
                r.content = in.str();
                r.remindTime = in.num();
                int ret = check(uid, r.orgId);
                if (ret == 0 && r.content.trim().isEmpty()) ret = ERR_BAD_REQUEST;
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                r.uid = uid;
                data.reminds.add(r);
                return new AaceServer.Out(0).bytes();
            }
            case "CloudDisk.search": {
                long orgId = in.num();
                long shareType = in.num();
                long shareId = in.num();
                String key = in.str().toLowerCase(Locale.ROOT);
                int ret = check(uid, orgId);
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                List<DiskFile> list = new ArrayList<>();
                for (File f : data.diskFiles) {
                    if (f.orgId == orgId && (shareType == -1 || f.shareType == shareType && f.shareId == shareId)
                            && !key.isEmpty() && f.name.toLowerCase(Locale.ROOT).contains(key)) {
                        list.add(diskFile(f));
                    }
                }
                return new AaceServer.Out(0).vector(list, DiskFile::size, DiskFile::packData).bytes();
            }
            case "CloudDisk.list": {
                long orgId = in.num();
                long shareType = in.num();
                long shareId = in.num();
                long parentId = in.num();
                int ret = check(uid, orgId);
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                List<File> files = new ArrayList<>();
                for (File f : data.diskFiles) {
                    if (f.orgId == orgId && f.shareType == shareType && f.shareId == shareId && f.parentId == parentId) files.add(f);
                }
                files.sort(Comparator.comparing((File f) -> !f.dir).thenComparing(f -> f.name));
                List<DiskFile> list = new ArrayList<>();
                files.forEach(f -> list.add(diskFile(f)));
                return new AaceServer.Out(0).vector(list, DiskFile::size, DiskFile::packData).bytes();
            }
            case "CloudDisk.getFile":
            case "CloudDisk.delete":
            case "CloudDisk.download": {
                long orgId = in.num();
                long fileId = in.num();
                File f = OfficeData.first(data.diskFiles, x -> x.id == fileId && x.orgId == orgId);
                int ret = check(uid, f == null ? null : f.orgId);
                if (ret == 0 && call.endsWith("download") && f.dir) ret = ERR_BAD_REQUEST;
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                if (call.endsWith("getFile")) {
                    DiskFile file = diskFile(f);
                    return new AaceServer.Out(0).struct(file.size(), file::packData).bytes();
                }
                if (call.endsWith("download")) {
                    String content = f.content == null ? "" : f.content;
                    return new AaceServer.Out(0).str(Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8))).bytes();
                }
                delete(f);
                return new AaceServer.Out(0).bytes();
            }
            case "CloudDisk.createDir": {
                File f = new File();
                f.orgId = in.num();
                f.shareType = in.num();
                f.shareId = in.num();
                f.parentId = in.num();
                f.name = in.str().trim();
                int ret = check(uid, f.orgId);
                if (ret == 0 && f.name.isEmpty()) ret = ERR_BAD_REQUEST;
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                f.dir = true;
                f.creatorUid = uid;
                f.updateTime = System.currentTimeMillis();
                f.id = data.diskFiles.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
                data.diskFiles.add(f);
                DiskFile file = diskFile(f);
                return new AaceServer.Out(0).struct(file.size(), file::packData).bytes();
            }
            case "WorkingTrack.getCurrentTrackList": {
                long orgId = in.num();
                int ret = check(uid, orgId);
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                List<ContrailLocation> list = new ArrayList<>();
                for (Trail t : data.trails) {
                    if (t.orgId != orgId || t.points.isEmpty()) continue;
                    ContrailLocation location = location(t, t.startTime);
                    location.setCurrLocation(t.points.get(t.points.size() - 1).location);
                    list.add(location);
                }
                return new AaceServer.Out(0).vector(list, ContrailLocation::size, ContrailLocation::packData).bytes();
            }
            case "WorkingTrack.getContrailPoints": {
                long id = in.num();
                Trail t = OfficeData.first(data.trails, x -> x.contrailId == id);
                int ret = check(uid, t == null ? null : t.orgId);
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                List<ContrailLocation> list = new ArrayList<>();
                for (Point p : t.points) {
                    ContrailLocation location = location(t, p.time);
                    location.setCurrLocation(p.location);
                    list.add(location);
                }
                return new AaceServer.Out(0).vector(list, ContrailLocation::size, ContrailLocation::packData).bytes();
            }
            case "Task.getTask": {
                Task t = task(in.num());
                int ret = check(uid, t == null ? null : t.orgId);
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                TaskInfo info = new TaskInfo();
                info.id = t.id;
                info.title = t.title;
                info.content = t.content == null ? "" : t.content;
                info.chargerName = name(t.chargerUid);
                String mobile = accounts.mobile(t.chargerUid);
                info.chargerPhone = mobile == null ? "" : mobile;
                info.chargerMail = t.chargerMail == null ? "" : t.chargerMail;
                info.progress = t.progress;
                info.deadline = t.deadline;
                List<TaskComment> comments = new ArrayList<>();
                for (Comment c : t.comments) {
                    TaskComment comment = new TaskComment();
                    comment.name = name(c.uid);
                    comment.content = c.content;
                    comment.time = c.time;
                    comments.add(comment);
                }
                return new AaceServer.Out(0).struct(info.size(), info::packData).vector(comments, TaskComment::size, TaskComment::packData).bytes();
            }
            case "Task.prompt":
            case "Task.setProgress":
            case "Task.addComment": {
                Task t = task(in.num());
                int ret = check(uid, t == null ? null : t.orgId);
                if (ret != 0) return new AaceServer.Out(ret).bytes();
                if (call.endsWith("prompt")) {
                    t.prompts++;
                } else if (call.endsWith("setProgress")) {
                    // the person in charge or the creator moves it, within 0 to 100
                    long progress = in.num();
                    if (!uid.equals(t.chargerUid) && !uid.equals(t.creatorUid)) return new AaceServer.Out(AaceServer.ERR_NOT_MEMBER).bytes();
                    if (progress < 0 || progress > 100) return new AaceServer.Out(ERR_BAD_REQUEST).bytes();
                    t.progress = progress;
                } else {
                    Comment c = new Comment();
                    c.uid = uid;
                    c.content = in.str();
                    c.time = System.currentTimeMillis();
                    if (c.content.trim().isEmpty()) return new AaceServer.Out(ERR_BAD_REQUEST).bytes();
                    t.comments.add(c);
                }
                return new AaceServer.Out(0).bytes();
            }
            default:
                return null;
        }
    }

    /**
     * 0 when the user is logged in and belongs to the organisation; else why not (a null
     * organisation: no such data).
     */
    private int check(String uid, Long orgId) {
        if (uid == null) return AaceServer.ERR_NOT_LOGGED_IN;
        if (orgId == null) return ERR_NOT_FOUND;
        return accounts.member(uid, orgId) ? 0 : AaceServer.ERR_NOT_MEMBER;
    }

    private String name(String uid) {
        String name = accounts.name(uid);
        return name == null ? "" : name;
    }

    private MemberInfo member(String uid, long status) {
        MemberInfo info = new MemberInfo();
        info.uid = uid;
        info.name = name(uid);
        info.status = status;
        return info;
    }

    private DiskFile diskFile(File f) {
        DiskFile file = new DiskFile();
        file.id = f.id;
        file.shareType = f.shareType;
        file.shareId = f.shareId;
        file.parentId = f.parentId;
        file.name = f.name;
        file.dir = f.dir;
        file.size = f.content == null ? 0 : f.content.getBytes(StandardCharsets.UTF_8).length;
        file.updateTime = f.updateTime;
        file.creatorName = name(f.creatorUid);
        return file;
    }

    private ContrailLocation location(Trail t, long time) {
        ContrailLocation location = new ContrailLocation();
        location.setContrailId(t.contrailId);
        location.setUid(t.uid);
        location.setUserName(name(t.uid));
        location.setDeptName(t.deptName == null ? "" : t.deptName);
        location.setStartTime(time);
        return location;
    }

    /**
     * A file, or a folder with everything in it.
     */
    private void delete(File f) {
        data.diskFiles.remove(f);
        for (File child : new ArrayList<>(data.diskFiles)) {
            if (child.parentId == f.id && child.orgId == f.orgId) delete(child);
        }
    }

    private Meeting meeting(long id) {
        return OfficeData.first(data.meetings, m -> m.meetingId == id);
    }

    private Activity activity(long id) {
        return OfficeData.first(data.activities, a -> a.id == id);
    }

    private Task task(long id) {
        return OfficeData.first(data.tasks, t -> t.id == id);
    }
}
