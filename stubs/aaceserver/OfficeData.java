// Part of the office app's RPC server stand-in (see AaceServer): the departments and members of the organisations,
// their tags, visitor settings and access hardware, the app centre's apps, the apps each user let read the user's
// identity, and each user's especially marked members. Seeded from aace-seed.json ("office"); kept in memory.
package aaceserver;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.component.util.Md5Util;
import com.belrebex.protocol.baasappclient.BaasAppDetail;
import com.belrebex.protocol.baasappclient.BaasGroupApp;
import com.belrebex.protocol.baascontact.DeptInfo;
import com.belrebex.protocol.baascontact.MemberInfo;
import com.belrebex.protocol.entsrv.OrgExtraData;
import com.belrebex.protocol.lzappauth.AppAuthInfo;
import com.belrebex.protocol.lzappauth.AppAuthQuery;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitEquInfo;
import com.belrebex.protocol.visitsrvstruct.VisitEquTypeInfo;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OfficeData {

    static class Tag {
        long orgId, bId;
        String name;
        List<Long> uids = new ArrayList<>();
    }

    List<DeptInfo> depts = new ArrayList<>();
    List<MemberInfo> members = new ArrayList<>();
    List<Tag> tags = new ArrayList<>();
    Map<String, String> industries = new HashMap<>();            // industry code -> name
    Map<String, VisitConf> visitConfs = new HashMap<>();         // org id -> visitor settings
    List<VisitEquTypeInfo> equTypes = new ArrayList<>();
    Map<String, List<BaasGroupApp>> appGroups = new HashMap<>(); // org id -> its app groups
    Map<String, List<Long>> normalApps = new HashMap<>();        // org id, or "orgId:uid" for a user's own list -> app ids
    Map<String, List<AppAuthInfo>> grants = new HashMap<>();     // uid -> apps the user let read the identity
    Map<String, List<Long>> especially = new HashMap<>();        // uid -> especially marked members
    private final Map<Long, String> activeSmsDay = new HashMap<>(); // org -> day the activation SMS went out
    private long nextId = 90000;

    /** The BaasContact, WorkData, BaasTeam, BaasTag, Especially, VisitSrv, BaasAppClient and LzAppAuth calls, and EntSrv's organisation settings; null for others. */
    byte[] handle(AaceServer server, String[] session, String call, AaceServer.In in) throws PackException {
        if (!handles(call)) return null;
        AaceServer.Account user = server.account(session[0]);
        if (user == null) return new AaceServer.Out(AaceServer.ERR_NOT_LOGGED_IN).str("请先登录").bytes();
        switch (call) {
            case "BaasContact.getOrgStruct": {
                long orgId = in.num();
                if (!user.orgs.contains(orgId)) return notMember();
                List<DeptInfo> d = filter(depts, x -> x.getOrgId() == orgId);
                List<MemberInfo> m = filter(members, x -> x.getOrgId() == orgId);
                return new AaceServer.Out(0).vector(d, DeptInfo::size, DeptInfo::packData)
                        .vector(m, MemberInfo::size, MemberInfo::packData).bytes();
            }
            case "BaasContact.getUnActiveUsers": {
                long orgId = in.num();
                List<Long> deptIds = in.longs();
                if (!admin(user, orgId)) return notAdmin();
                List<MemberInfo> m = filter(members, x -> x.getOrgId() == orgId && !x.getActive()
                        && (deptIds.isEmpty() || deptIds.contains(x.getDeptId())));
                return new AaceServer.Out(0).vector(m, MemberInfo::size, MemberInfo::packData).bytes();
            }
            case "BaasContact.sendActiveSms": {
                long orgId = in.num();
                if (!admin(user, orgId)) return notAdmin();
                String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                if (today.equals(activeSmsDay.get(orgId))) return new AaceServer.Out(AaceServer.ERR_IN_USE).str("今天已发送过激活短信").bytes();
                if (filter(members, x -> x.getOrgId() == orgId && !x.getActive()).isEmpty()) {
                    return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).str("没有未激活的成员").bytes();
                }
                activeSmsDay.put(orgId, today);
                return new AaceServer.Out(0).str("").bytes();
            }
            case "BaasContact.delDept": {
                long orgId = in.num(), deptId = in.num();
                if (!admin(user, orgId)) return notAdmin();
                DeptInfo dept = first(depts, x -> x.getOrgId() == orgId && x.getDeptId() == deptId);
                if (dept == null) return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).str("部门不存在").bytes();
                if (first(depts, x -> x.getOrgId() == orgId && x.getParentId() == deptId) != null
                        || first(members, x -> x.getOrgId() == orgId && x.getDeptId() == deptId) != null) {
                    return new AaceServer.Out(409).str("部门下还有成员或子部门，不能删除").bytes();
                }
                depts.remove(dept);
                return new AaceServer.Out(0).str("").bytes();
            }
            case "WorkData.getWorkData": {
                int dataId = (int) in.num();
                long orgId = in.num();
                if (!user.orgs.contains(orgId)) return notMember();
                if (dataId != 44) return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).num(0).bytes(); // 44: members not activated
                return new AaceServer.Out(0).num(filter(members, x -> x.getOrgId() == orgId && !x.getActive()).size()).bytes();
            }
            case "EntSrv.getOrgExtra": {
                AaceServer.Org org = server.org(in.num());
                if (org == null || !user.orgs.contains(org.id)) return notMember();
                OrgExtraData extra = new OrgExtraData();
                extra.setIndustryName(org.industryName == null ? "" : org.industryName);
                return new AaceServer.Out(0).struct(extra.size(), extra::packData).bytes();
            }
            case "EntSrv.setOrgIndustry": {
                AaceServer.Org org = server.org(in.num());
                String code = in.str();
                if (org == null || !admin(user, org.id)) return notAdmin();
                if (!industries.containsKey(code)) return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).str("行业不存在").bytes();
                org.industryName = industries.get(code);
                return new AaceServer.Out(0).str("").bytes();
            }
            case "EntSrv.getSetupDetail": {
                AaceServer.Org org = server.org(in.num());
                if (org == null || !user.orgs.contains(org.id)) return notMember();
                return new AaceServer.Out(0).num(org.watermark).bytes();
            }
            case "EntSrv.setWatermark": {
                AaceServer.Org org = server.org(in.num());
                boolean open = in.bool();
                if (org == null || !admin(user, org.id)) return notAdmin();
                org.watermark = open ? 1 : 0;
                return new AaceServer.Out(0).str("").bytes();
            }
            case "BaasTeam.cancelTeam": {
                AaceServer.Org org = server.org(in.num());
                String pwdMd5 = in.str();
                if (org == null || !admin(user, org.id)) return notAdmin();
                if (org.enterpriseType != 1) return new AaceServer.Out(403).str("只有团队可以解散").bytes();
                if (!Md5Util.getStringMD5(user.password).equals(pwdMd5)) return new AaceServer.Out(AaceServer.ERR_WRONG_PASSWORD).str("密码错误").bytes();
                server.removeOrg(org);
                depts.removeIf(x -> x.getOrgId() == org.id);
                members.removeIf(x -> x.getOrgId() == org.id);
                return new AaceServer.Out(0).str("").bytes();
            }
            case "BaasTag.delTagGroup": {
                long orgId = in.num(), bId = in.num();
                if (!user.orgs.contains(orgId)) return notMember();
                if (!tags.removeIf(t -> t.orgId == orgId && t.bId == bId)) return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).str("标签不存在").bytes();
                return new AaceServer.Out(0).str("").bytes();
            }
            case "Especially.addEspecially": {
                List<Long> list = especially.computeIfAbsent(user.uid, k -> new ArrayList<>());
                for (long uid : in.longs()) if (!list.contains(uid)) list.add(uid);
                return new AaceServer.Out(0).bytes();
            }
            case "Especially.delEspecially": {
                long uid = in.num();
                especially.getOrDefault(user.uid, new ArrayList<>()).remove(uid);
                return new AaceServer.Out(0).bytes();
            }
            default:
                return call.startsWith("VisitSrv.") ? visit(user, call, in) : apps(user, call, in);
        }
    }

    private byte[] visit(AaceServer.Account user, String call, AaceServer.In in) throws PackException {
        long orgId = in.num();
        VisitConf conf = visitConfs.computeIfAbsent(String.valueOf(orgId), k -> new VisitConf());
        boolean write = !call.startsWith("VisitSrv.get");
        if (write ? !admin(user, orgId) : !user.orgs.contains(orgId)) {
            return call.endsWith("addEquInfo") || call.endsWith("addVisitPurpose") ? new AaceServer.Out(AaceServer.ERR_NOT_MEMBER).num(0).str("只有管理员可以设置").bytes()
                    : write ? notAdmin() : notMember();
        }
        switch (call) {
            case "VisitSrv.getVisitConf":
                return new AaceServer.Out(0).struct(conf.size(), conf::packData).bytes();
            case "VisitSrv.setVisitNeedApprove":
                conf.setNeedApprove(in.bool());
                return done();
            case "VisitSrv.setVisitVerifyMode": {
                int mode = (int) in.num();
                if (mode < 0 || mode > 2) return new AaceServer.Out(WorkServices.ERR_BAD_REQUEST).str("验证方式不存在").bytes();
                conf.setVisitVerifyMode(mode);
                conf.setNeedIdentifyCard(mode == 2);
                return done();
            }
            case "VisitSrv.setVisitReceptionist": {
                ArrayList<VisitUserIdName> list = new ArrayList<>();
                for (int i = in.vector(); i > 0; i--) {
                    VisitUserIdName item = new VisitUserIdName();
                    item.unpackData(in.pk());
                    if (first(members, x -> x.getOrgId() == orgId && String.valueOf(x.getUid()).equals(item.getUid())) == null) {
                        return new AaceServer.Out(WorkServices.ERR_BAD_REQUEST).str(item.getName() + "不是本组织成员").bytes();
                    }
                    list.add(item);
                }
                conf.setReceptionistList(list);
                return done();
            }
            case "VisitSrv.getVisitEquTypeList":
                return new AaceServer.Out(0).vector(equTypes, VisitEquTypeInfo::size, VisitEquTypeInfo::packData).bytes();
            case "VisitSrv.addEquInfo": {
                String name = in.str(), sn = in.str();
                int type = (int) in.num();
                if (first(equTypes, x -> x.getNEquType() == type) == null) return new AaceServer.Out(WorkServices.ERR_BAD_REQUEST).num(0).str("设备类型不存在").bytes();
                if (boundSn(sn) != null) return new AaceServer.Out(AaceServer.ERR_IN_USE).num(0).str("该设备已被绑定").bytes();
                VisitEquInfo equ = new VisitEquInfo();
                equ.setNEquId(++nextId);
                equ.setStrEquName(name);
                equ.setStrEquSn(sn);
                equ.setNEquType(type);
                conf.getEquinfoList().add(equ);
                return new AaceServer.Out(0).num(equ.getNEquId()).str("").bytes();
            }
            case "VisitSrv.delEquInfo": {
                long id = in.num();
                if (!conf.getEquinfoList().removeIf(x -> x.getNEquId() == id)) return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).str("设备不存在").bytes();
                return done();
            }
            case "VisitSrv.editEquInfo": {
                long id = in.num();
                String name = in.str(), sn = in.str();
                VisitEquInfo equ = first(conf.getEquinfoList(), x -> x.getNEquId() == id);
                if (equ == null) return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).str("设备不存在").bytes();
                VisitEquInfo other = boundSn(sn);
                if (other != null && other != equ) return new AaceServer.Out(AaceServer.ERR_IN_USE).str("该设备已被绑定").bytes();
                equ.setStrEquName(name);
                equ.setStrEquSn(sn);
                return done();
            }
            case "VisitSrv.getVisitPurposeList": {
                List<VisitPurpose> list = conf.getPurposeList();
                return new AaceServer.Out(0).vector(list, VisitPurpose::size, VisitPurpose::packData).bytes();
            }
            case "VisitSrv.addVisitPurpose": {
                String purpose = in.str().trim();
                if (purpose.isEmpty() || purpose.length() > 32) return new AaceServer.Out(WorkServices.ERR_BAD_REQUEST).num(0).str("来访事由为1到32个字").bytes();
                if (conf.getPurposeList().size() >= 10) return new AaceServer.Out(WorkServices.ERR_BAD_REQUEST).num(0).str("来访事由最多10个").bytes();
                VisitPurpose item = new VisitPurpose();
                item.setPurposeId(++nextId);
                item.setPurpose(purpose);
                conf.getPurposeList().add(item);
                return new AaceServer.Out(0).num(item.getPurposeId()).str("").bytes();
            }
            case "VisitSrv.delVisitPurpose": {
                long id = in.num();
                if (conf.getPurposeList().size() <= 1) return new AaceServer.Out(WorkServices.ERR_BAD_REQUEST).str("至少保留一个来访事由").bytes();
                if (!conf.getPurposeList().removeIf(x -> x.getPurposeId() == id)) return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).str("来访事由不存在").bytes();
                return done();
            }
            default:
                return null;
        }
    }

    private byte[] apps(AaceServer.Account user, String call, AaceServer.In in) throws PackException {
        switch (call) {
            case "BaasAppClient.getAllGroupApps": {
                long orgId = in.num();
                if (!user.orgs.contains(orgId)) return notMember();
                List<BaasGroupApp> groups = appGroups.getOrDefault(String.valueOf(orgId), new ArrayList<>());
                List<BaasAppDetail> normal = details(orgId, normalApps.getOrDefault(orgId + ":" + user.uid,
                        normalApps.getOrDefault(String.valueOf(orgId), new ArrayList<>())));
                return new AaceServer.Out(0).vector(groups, BaasGroupApp::size, BaasGroupApp::packData)
                        .vector(normal, BaasAppDetail::size, BaasAppDetail::packData).bytes();
            }
            case "BaasAppClient.getAppsByIdList": {
                long orgId = in.num();
                List<BaasAppDetail> list = details(orgId, in.longs());
                if (!user.orgs.contains(orgId)) return notMember();
                return new AaceServer.Out(0).vector(list, BaasAppDetail::size, BaasAppDetail::packData).bytes();
            }
            case "BaasAppClient.previewApp": {
                long appId = in.num(), orgId = in.num();
                List<BaasAppDetail> list = details(orgId, java.util.Collections.singletonList(appId));
                if (!user.orgs.contains(orgId) || list.isEmpty()) return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).bytes();
                return new AaceServer.Out(0).struct(list.get(0).size(), list.get(0)::packData).bytes();
            }
            case "BaasAppClient.modifyNormalApps": {
                long orgId = in.num();
                List<Long> ids = in.longs();
                if (!user.orgs.contains(orgId)) return notMember();
                if (details(orgId, ids).size() != ids.size()) return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).bytes();
                normalApps.put(orgId + ":" + user.uid, ids);
                return new AaceServer.Out(0).bytes();
            }
            case "BaasAppClient.revertNormalApps":
                normalApps.remove(in.num() + ":" + user.uid);
                return new AaceServer.Out(0).bytes();
            case "LzAppAuth.grantAuth": {
                long appId = in.num();
                BaasAppDetail app = app(appId);
                if (app == null) return new AaceServer.Out(WorkServices.ERR_NOT_FOUND).bool(false).str("应用不存在").bytes();
                List<AppAuthInfo> list = grants.computeIfAbsent(user.uid, k -> new ArrayList<>());
                if (first(list, x -> x.getAppId() == appId) == null) {
                    AppAuthInfo info = new AppAuthInfo();
                    info.setAppId(appId);
                    info.setAppName(app.getAppName());
                    info.setStatus(1);
                    info.setAuthTime(System.currentTimeMillis());
                    list.add(info);
                }
                return new AaceServer.Out(0).bool(true).str("").bytes();
            }
            case "LzAppAuth.checkGrantAuth": {
                long appId = in.num();
                boolean authed = first(grants.getOrDefault(user.uid, new ArrayList<>()), x -> x.getAppId() == appId && x.getStatus() == 1) != null;
                return new AaceServer.Out(0).num(authed ? 1 : 0).str("").bytes();
            }
            case "LzAppAuth.listGrantAuths":
            case "LzAppAuth.listGrantAuthsNew": {
                String name = call.endsWith("New") ? null : in.str();
                int status;
                if (name == null) {
                    AppAuthQuery query = new AppAuthQuery();
                    query.unpackData(in.struct());
                    status = query.getStatus();
                } else {
                    status = -1;
                }
                List<AppAuthInfo> list = filter(grants.getOrDefault(user.uid, new ArrayList<>()),
                        x -> (name == null || x.getAppName().contains(name)) && (status < 0 || x.getStatus() == status));
                return new AaceServer.Out(0).vector(list, AppAuthInfo::size, AppAuthInfo::packData).str("").bytes();
            }
            case "LzAppAuth.cancelGrantAuths": {
                List<Long> ids = in.longs();
                grants.getOrDefault(user.uid, new ArrayList<>()).removeIf(x -> ids.contains(x.getAppId()));
                return new AaceServer.Out(0).bool(true).str("").bytes();
            }
            default:
                return null;
        }
    }

    private static boolean handles(String call) {
        return call.startsWith("BaasContact.") || call.startsWith("WorkData.") || call.startsWith("BaasTeam.") || call.startsWith("BaasTag.")
                || call.startsWith("Especially.") || call.startsWith("VisitSrv.") || call.startsWith("BaasAppClient.")
                || call.startsWith("LzAppAuth.") || call.matches("EntSrv\\.(getOrgExtra|setOrgIndustry|getSetupDetail|setWatermark)");
    }

    private boolean admin(AaceServer.Account user, long orgId) {
        return user.orgs.contains(orgId) && first(members, x -> x.getOrgId() == orgId && String.valueOf(x.getUid()).equals(user.uid) && x.getAdmin()) != null;
    }

    private VisitEquInfo boundSn(String sn) {
        for (VisitConf conf : visitConfs.values()) {
            VisitEquInfo equ = first(conf.getEquinfoList(), x -> x.getStrEquSn().equals(sn));
            if (equ != null) return equ;
        }
        return null;
    }

    private BaasAppDetail app(long appId) {
        for (List<BaasGroupApp> groups : appGroups.values()) {
            for (BaasGroupApp group : groups) {
                BaasAppDetail app = first(group.getAppList(), x -> x.getAppId() == appId);
                if (app != null) return app;
            }
        }
        return null;
    }

    /** The org's apps of those ids, in the order asked. */
    private List<BaasAppDetail> details(long orgId, List<Long> ids) {
        List<BaasAppDetail> list = new ArrayList<>();
        for (long id : ids) {
            for (BaasGroupApp group : appGroups.getOrDefault(String.valueOf(orgId), new ArrayList<>())) {
                BaasAppDetail app = first(group.getAppList(), x -> x.getAppId() == id);
                if (app != null) {
                    list.add(app);
                    break;
                }
            }
        }
        return list;
    }

    private static byte[] done() {
        return new AaceServer.Out(0).str("").bytes();
    }

    private static byte[] notMember() {
        return new AaceServer.Out(AaceServer.ERR_NOT_MEMBER).str("不是该组织成员").bytes();
    }

    private static byte[] notAdmin() {
        return new AaceServer.Out(AaceServer.ERR_NOT_MEMBER).str("只有管理员可以操作").bytes();
    }

    private static <T> List<T> filter(List<T> list, java.util.function.Predicate<T> match) {
        List<T> out = new ArrayList<>();
        for (T item : list) if (match.test(item)) out.add(item);
        return out;
    }

    static <T> T first(List<T> list, java.util.function.Predicate<T> match) {
        for (T item : list) if (match.test(item)) return item;
        return null;
    }
}
