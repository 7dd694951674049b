// Stand-in for the office app's aace RPC server (services BAASLogin, IMLogin, BaasOrg, UserStorageCenter,
// BaasAnalysis, BaasAppUpgrade, EntSrv, IMConversation, WebStatus; the contacts, admin, visitor and app-centre services in OfficeData;
// WorkBench, CloudDisk, WorkingTrack, Task in WorkServices): a ServerSocket on localhost speaking the client's frames and PackData encoding, keeping
// accounts, SMS check codes, devices and organisations in memory, seeded from aace-seed.json beside it.
package aaceserver;

import com.belrebex.base.component.aace.model.RequestNode;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.core.utils.BaseConstants;
import com.belrebex.component.util.Md5Util;
import com.belrebex.protocol.baaslogin.BaasCheckCodeLoginReq;
import com.belrebex.protocol.baaslogin.BaasLoginReq;
import com.belrebex.protocol.baaslogin.BaasLoginRsp;
import com.belrebex.protocol.baaslogin.DeviceInfo;
import com.belrebex.protocol.baaslogin.BaasTokenExchangeReq;
import com.belrebex.protocol.baaslogin.LZUserStatus;
import com.belrebex.protocol.baaslogin.LogOffUserReq;
import com.belrebex.protocol.baasanalysis.DotInfoDTO;
import com.belrebex.protocol.baasappupgrade.UpgradeVerDetail;
import com.belrebex.protocol.baasorg.BaasOrgInfo;
import com.belrebex.protocol.entsrv.EntAdminResult;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.protocol.imconversation.ConversationInfo;
import com.belrebex.protocol.imconversation.GroupMemberInfo;
import com.belrebex.protocol.imconversation.MessageInfo;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

/**
 * Start it, then point the client at it:
 * <pre>
 *   AaceServer server = AaceServer.start();
 *   System.setProperty("belrebex.aace.host", server.getHost());
 *   System.setProperty("belrebex.aace.port", String.valueOf(server.getPort()));
 * </pre>
 * SMS codes are random; {@link #sentCode(String)} reads the last one sent to a mobile (the phone's inbox).
 */
public class AaceServer implements Closeable {

    // Result codes of this stand-in; the message sent along is what the app shows.
    public static final int ERR_DEVICE_CHECK = 325;
    public static final int ERR_NO_ACCOUNT = 336;
    public static final int ERR_WRONG_CODE = 337;
    public static final int ERR_IN_USE = 338;
    public static final int ERR_WRONG_PASSWORD = 339;
    public static final int ERR_WECHAT_UNBOUND = 342;
    public static final int ERR_NOT_LOGGED_IN = 401;
    public static final int ERR_NOT_MEMBER = 403;
    public static final int ERR_QR_EXPIRED = 410;
    // Transport codes: no such service or method here; a request that does not decode.
    public static final int RET_NOT_SERVED = -90010;
    public static final int RET_BAD_REQUEST = -90011;

    static class Account {
        String uid, account, mobile, password, name, mainAccount, wechat, idNumber;
        boolean guard;
        int realStatus;
        List<Long> orgs = new ArrayList<>();
        long chosenOrg;
    }

    static class Device {
        String deviceId, uid, name;
    }

    static class Org {
        long id;
        String name, logo;
        // industryType 1 has no departments; enterpriseType 1 a team, 2 an organisation; watermark 1 on
        int industryType, enterpriseType, watermark;
        boolean modifyInfo;
        String industryName;
    }

    static class Release {
        String verName, downloadUrl, description;
    }

    static class Message {
        long mid, sendTime;
        String uid, content;
    }

    // type 1 single, 2 group; a group's groupType 0 normal, 5 internal to orgId
    static class Conversation {
        String cid, name;
        int type, groupType;
        long orgId;
        List<String> members = new ArrayList<>();
        Map<String, String> nicks = new HashMap<>();
        List<Message> messages = new ArrayList<>();
        Map<String, Long> lastRead = new HashMap<>();  // uid -> last message read
        List<String> judgements = new ArrayList<>();   // "option|text"
    }

    static class Seed {
        Release release; // the newest app version out, if any
        List<Account> accounts = new ArrayList<>();
        List<Device> devices = new ArrayList<>();
        List<Org> orgs = new ArrayList<>();
        List<Conversation> conversations = new ArrayList<>();
        RealAuthServer.Config realAuth = new RealAuthServer.Config();
        OfficeData office = new OfficeData();
    }

    private final Seed data;
    private final Map<String, String> sentCodes = new HashMap<>();   // mobile -> last code sent
    private final Map<String, String> codeTokens = new HashMap<>();  // check-code token -> mobile
    private final Map<String, String> loginTokens = new HashMap<>(); // login token -> uid
    private final Map<String, String> ssoTokens = new HashMap<>();   // sso token (the app's jwt) -> uid
    private final Map<String, String> qrCodes = new HashMap<>();     // QR login shown on a PC -> confirm token ("" until scanned)
    private final Map<String, String> qrLogins = new HashMap<>();    // QR login -> uid that confirmed it
    private final Map<String, String> qrScans = new HashMap<>();     // uid -> QR login its phone scanned last
    private final Map<String, String> deviceUids = new HashMap<>();  // device -> the uid of its own session
    private final Map<String, String> thirdTickets = new HashMap<>(); // ticket for other services (getThirdTicket) -> uid
    private final Random random = new Random();
    private final ServerSocket serverSocket;
    private final WorkServices work;

    private AaceServer(Seed data) throws IOException {
        this.data = data;
        work = WorkServices.load(new WorkServices.Accounts() {
            public String name(String uid) {
                return byUid(uid) == null ? null : byUid(uid).name;
            }

            public String mobile(String uid) {
                return byUid(uid) == null ? null : byUid(uid).mobile;
            }

            public boolean member(String uid, long orgId) {
                return byUid(uid) != null && byUid(uid).orgs.contains(orgId);
            }
        });
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "aace-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Seeds from the file named by system property "aaceserver.seed" (default
     * stubs/aaceserver/aace-seed.json), else from the class path resource aaceserver/aace-seed.json.
     */
    public static AaceServer start() throws IOException {
        try (Reader reader = seed(new File(System.getProperty("aaceserver.seed", "stubs/aaceserver/aace-seed.json")), "aace-seed.json")) {
            return start(reader);
        }
    }

    /**
     * The seed file, else the class path resource of that name beside this class.
     */
    static Reader seed(File file, String resource) throws IOException {
        InputStream in = file.isFile() ? new FileInputStream(file) : AaceServer.class.getResourceAsStream(resource);
        if (in == null) throw new IOException("no seed: " + file);
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public static AaceServer start(Reader seed) throws IOException {
        return new AaceServer(new Gson().fromJson(seed, Seed.class));
    }

    public String getHost() {
        return serverSocket.getInetAddress().getHostAddress();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public synchronized String sentCode(String mobile) {
        return sentCodes.get(mobile);
    }

    /**
     * A PC or web page asks for a QR login; its identifier, an address of the web login, is what the QR code shows.
     */
    public synchronized String newQrLogin() {
        String identifier = "https://" + BaseConstants.HOST_WEB_LOGIN + "?id=" + UUID.randomUUID();
        qrCodes.put(identifier, "");
        return identifier;
    }

    /**
     * The uid whose phone confirmed the QR login, or null.
     */
    public synchronized String qrLoginUser(String identifier) {
        return qrLogins.get(identifier);
    }

    /**
     * The ratings given to a conversation ("option|text").
     */
    public synchronized List<String> judgements(String cid) {
        Conversation c = conversation(cid);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.judgements);
    }

    /**
     * (groupType, orgId) of a group.
     */
    public synchronized long[] groupType(String cid) {
        Conversation c = conversation(cid);
        return new long[]{c.groupType, c.orgId};
    }

    /**
     * The WorkBench, CloudDisk, WorkingTrack and Task services.
     */
    public WorkServices work() {
        return work;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "aace-server-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * One connection, one session: the user an IM login opened on it is the user of its later calls
     * (slot 0); slot 1 is the uid whose SMS code verifyCheckCode last passed on it.
     */
    private void serve(Socket socket) {
        String[] sessionUid = new String[2];
        try (Socket s = socket;
             DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
             DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()))) {
            while (true) {
                RequestNode req = RequestNode.readFrom(in);
                ResponseNode rsp;
                try {
                    byte[] body = handle(sessionUid, req.getService() + "." + req.getMethod(), new In(req.getReqdata()));
                    rsp = new ResponseNode(req.getSeq(), body == null ? RET_NOT_SERVED : 0, body);
                } catch (PackException e) {
                    rsp = new ResponseNode(req.getSeq(), RET_BAD_REQUEST, null);
                }
                rsp.writeTo(out);
            }
        } catch (IOException ignored) {
            // peer closed the connection
        }
    }

    private synchronized byte[] handle(String[] session, String call, In in) throws PackException {
        switch (call) {
            case "BAASLogin.passwordLogin": {
                BaasLoginReq req = new BaasLoginReq();
                req.unpackData(in.struct());
                Account account = find(req.getAccount());
                if (account == null) return loginReply(ERR_NO_ACCOUNT, null, "账号不存在");
                if (!account.password.equals(req.getPassword())) return loginReply(ERR_WRONG_PASSWORD, null, "账号或密码错误");
                if (account.guard && !trusted(account, req.getDeviceId())) {
                    return loginReply(ERR_DEVICE_CHECK, null, "当前设备未验证，请验证手机号");
                }
                return loginReply(0, account, "");
            }
            case "BAASLogin.checkCodeLogin": {
                BaasCheckCodeLoginReq req = new BaasCheckCodeLoginReq();
                req.unpackData(in.struct());
                return codeLogin(req.getMobile(), req.getCheckCode());
            }
            case "BAASLogin.checkcodeLogin": {
                String mobile = in.str();
                String code = in.str();
                in.str();
                new DeviceInfo().unpackData(in.struct());
                return codeLogin(mobile, code);
            }
            case "BAASLogin.getLZCheckCode": {
                Account account = find(in.str());
                new DeviceInfo().unpackData(in.struct());
                if (account == null) return new Out(ERR_NO_ACCOUNT).str("账号不存在").bytes();
                sendCode(account.mobile);
                return new Out(0).str("").bytes();
            }
            case "BAASLogin.checkLZUserStatus": {
                Account account = find(in.str());
                new DeviceInfo().unpackData(in.struct());
                LZUserStatus status = new LZUserStatus();
                if (account == null) return new Out(ERR_NO_ACCOUNT).struct(status.size(), status::packData).str("账号不存在").bytes();
                status.setRealStatus(account.realStatus);
                status.setIdNumber(account.idNumber == null ? "" : account.idNumber);
                status.setIdNumberName(account.realStatus == 1 ? account.name : "");
                return new Out(0).struct(status.size(), status::packData).str("").bytes();
            }
            case "BAASLogin.getCheckCode": {
                Account account = find(in.str());
                in.str();
                if (account == null) return new Out(ERR_NO_ACCOUNT).str("").str("账号不存在").bytes();
                String token = UUID.randomUUID().toString();
                codeTokens.put(token, account.mobile);
                sendCode(account.mobile);
                return new Out(0).str(token).str("").bytes();
            }
            case "BAASLogin.verifyLoginCheckCode": {
                // The token is one that getCheckCode gave out, or the account itself.
                String token = in.str();
                String code = in.str();
                com.belrebex.protocol.baaslogin.GuardDevice device = new com.belrebex.protocol.baaslogin.GuardDevice();
                device.unpackData(in.struct());
                Account account = find(codeTokens.containsKey(token) ? codeTokens.get(token) : token);
                if (account == null || !useCode(account.mobile, code)) return new Out(ERR_WRONG_CODE).bytes();
                codeTokens.remove(token);
                if (!trusted(account, device.getDeviceId())) {
                    Device trusted = new Device();
                    trusted.deviceId = device.getDeviceId();
                    trusted.uid = account.uid;
                    trusted.name = device.getDeviceName();
                    data.devices.add(trusted);
                }
                return new Out(0).bytes();
            }
            case "BAASLogin.wechatLogin": {
                String code = in.str();
                in.str();
                new DeviceInfo().unpackData(in.struct());
                for (Account account : data.accounts) {
                    if (account.wechat != null && account.wechat.equals(code)) return loginReply(0, account, "");
                }
                return loginReply(ERR_WECHAT_UNBOUND, null, "该微信未绑定账号");
            }
            case "BAASLogin.sendCheckCode":
            case "BAASLogin.sendLogOffCheckCode": {
                // 4-digit codes (the app's verify screen takes four); sendCheckCode also reaches a new mobile
                String name = in.str();
                Account account = find(name);
                new DeviceInfo().unpackData(in.struct());
                boolean newMobile = account == null && call.endsWith("sendCheckCode") && name.matches("1\\d{10}");
                if (account != null || newMobile) sendCode(account != null ? account.mobile : name, 4);
                String message = account == null && !newMobile ? "账号不存在" : "";
                if (call.endsWith("sendCheckCode")) return new Out(message.isEmpty() ? 0 : ERR_NO_ACCOUNT).str(message).bytes();
                return statusReply(account == null ? ERR_NO_ACCOUNT : 0, message);
            }
            case "BAASLogin.verifyCheckCode": {
                // The client sends (phone, code) in the slots it names (checkcode, orAcc).
                Account account = find(in.str());
                String code = in.str();
                new DeviceInfo().unpackData(in.struct());
                if (account == null) return new Out(ERR_NO_ACCOUNT).str("账号不存在").bytes();
                if (!useCode(account.mobile, code)) return new Out(ERR_WRONG_CODE).str("验证码错误").bytes();
                session[1] = account.uid;
                return new Out(0).str("").bytes();
            }
            case "BAASLogin.resetPassword": {
                // The client sends (mobile, code, new password) in the slots it names (password, token, checkCode).
                Account account = find(in.str());
                String code = in.str();
                String password = in.str();
                if (account == null) return new Out(ERR_NO_ACCOUNT).str("账号不存在").bytes();
                if (!proven(session, account, code)) return new Out(ERR_WRONG_CODE).str("验证码错误").bytes();
                account.password = password;
                return new Out(0).str("").bytes();
            }
            case "BAASLogin.updateMobileNew": {
                Account account = find(in.str());
                String mobile = in.str();
                String code = in.str();
                new DeviceInfo().unpackData(in.struct());
                if (account == null) return new Out(ERR_NO_ACCOUNT).str("账号不存在").bytes();
                // the code sent to the new mobile proves it too
                if (!useCode(mobile, code) && !proven(session, account, code)) return new Out(ERR_WRONG_CODE).str("验证码错误").bytes();
                if (taken(account, mobile)) return new Out(ERR_IN_USE).str("该手机号已有账号").bytes();
                account.mobile = mobile;
                return new Out(0).str("").bytes();
            }
            case "BAASLogin.updateAccount":
            case "BAASLogin.updateNickName": {
                // (current account, new value): only the user logged in on this connection changes its own.
                Account account = find(in.str());
                String value = in.str();
                if (account == null) return new Out(ERR_NO_ACCOUNT).str("账号不存在").bytes();
                if (!account.uid.equals(session[0])) return new Out(ERR_NOT_LOGGED_IN).str("请先登录").bytes();
                if (call.endsWith("updateNickName")) {
                    account.name = value;
                } else if (taken(account, value)) {
                    return new Out(ERR_IN_USE).str("该账号已被使用").bytes();
                } else {
                    account.account = value;
                    account.mainAccount = value;
                }
                return new Out(0).str("").bytes();
            }
            case "BAASLogin.logOffUser": {
                LogOffUserReq req = new LogOffUserReq();
                req.unpackData(in.struct());
                Account account = find(req.getMobile());
                if (account == null) return statusReply(ERR_NO_ACCOUNT, "账号不存在");
                if (!useCode(account.mobile, req.getCheckCode())) return statusReply(ERR_WRONG_CODE, "验证码错误");
                data.accounts.remove(account);
                data.devices.removeIf(d -> d.uid.equals(account.uid));
                loginTokens.values().removeIf(account.uid::equals);
                ssoTokens.values().removeIf(account.uid::equals);
                if (account.uid.equals(session[0])) session[0] = null;
                return statusReply(0, "");
            }
            case "BAASLogin.getSessionToken": {
                // Reply (token, account, status); the client reads the middle one as the message.
                BaasTokenExchangeReq req = new BaasTokenExchangeReq();
                req.unpackData(in.struct());
                Account account = byUid(ssoTokens.get(req.getSsoToken()));
                if (account == null) return new Out(ERR_NOT_LOGGED_IN).str("").str("登录已失效").str(String.valueOf(ERR_NOT_LOGGED_IN)).bytes();
                return new Out(0).str(UUID.randomUUID().toString()).str(account.account).str("200").bytes();
            }
            case "BAASLogin.getThirdTicket": {
                // a ticket other services (the real-name server) take for the user of the sso token
                BaasTokenExchangeReq req = new BaasTokenExchangeReq();
                req.unpackData(in.struct());
                Account account = byUid(ssoTokens.get(req.getSsoToken()));
                if (account == null) return new Out(ERR_NOT_LOGGED_IN).str("登录已失效").bytes();
                String ticket = UUID.randomUUID().toString();
                thirdTickets.put(ticket, account.uid);
                return new Out(0).str(ticket).bytes();
            }
            case "EntSrv.verifyPasswd": {
                // (uid, MD5 of the password); a pass proves the user for one change, like verifyCheckCode
                Account account = byUid(in.str());
                String md5 = in.str();
                if (account == null || !Md5Util.getStringMD5(account.password).equals(md5)) return new Out(ERR_WRONG_PASSWORD).bytes();
                session[1] = account.uid;
                return new Out(0).bytes();
            }
            case "EntSrv.migrationMobile": {
                // (uid, from, to): the user's account takes the mobile "to"; an account that had it goes
                Account account = byUid(in.str());
                String from = in.str();
                String to = in.str();
                EntAdminResult result = new EntAdminResult();
                int ret = account == null || !account.uid.equals(session[0]) ? ERR_NOT_LOGGED_IN : account.mobile.equals(from) ? 0 : ERR_WRONG_CODE;
                if (ret == 0) {
                    Account other = find(to);
                    if (other != null && other != account) data.accounts.remove(other);
                    account.mobile = to;
                } else {
                    result.setMessage(ret == ERR_NOT_LOGGED_IN ? "请先登录" : "原手机号不符");
                }
                result.setCode(ret);
                return new Out(ret).struct(result.size(), result::packData).bytes();
            }
            case "IMLogin.uidTokenLogin": {
                String uid = in.str();
                String loginToken = in.str();
                in.str();
                in.num();
                long orgId = in.num();
                new GuardDevice().unpackData(in.struct());
                Account account = byUid(uid);
                if (account == null || !uid.equals(loginTokens.get(loginToken))) {
                    return imLoginReply(ERR_NOT_LOGGED_IN, null, null);
                }
                if (orgId > 0 && account.orgs.contains(orgId)) account.chosenOrg = orgId;
                session[0] = uid;
                return imLoginReply(0, account, loginToken);
            }
            case "IMLogin.deviceLogin": {
                String deviceId = in.str();
                in.str();
                // every device login gets the device's own session (trusted or not): no account, name, mobile or organisation
                Account guest = new Account();
                guest.uid = deviceUids.computeIfAbsent(deviceId, d -> String.valueOf(90001 + deviceUids.size()));
                guest.mobile = "";
                session[0] = guest.uid;
                return imLoginReply(0, guest, newLoginToken(guest.uid));
            }
            case "IMLogin.getGuardDevice": {
                in.num();
                if (session[0] == null) return new Out(ERR_NOT_LOGGED_IN).vector(0, 0, pk -> { }).bytes();
                List<GuardDevice> list = new ArrayList<>();
                for (Device device : data.devices) {
                    if (device.uid.equals(session[0])) {
                        GuardDevice item = new GuardDevice();
                        item.setDeviceId(device.deviceId);
                        item.setDeviceName(device.name == null ? "" : device.name);
                        list.add(item);
                    }
                }
                return new Out(0).vector(list, GuardDevice::size, GuardDevice::packData).bytes();
            }
            case "IMLogin.delGuardDevice": {
                in.num();
                String id = in.str();
                if (session[0] == null) return new Out(ERR_NOT_LOGGED_IN).bytes();
                data.devices.removeIf(d -> d.uid.equals(session[0]) && d.deviceId.equals(id));
                return new Out(0).bytes();
            }
            case "BaasOrg.getOrgListByUid": {
                Account account = byUid(String.valueOf(in.num()));
                if (account == null) return new Out(ERR_NO_ACCOUNT).vector(0, 0, pk -> { }).bytes();
                List<BaasOrgInfo> list = new ArrayList<>();
                for (long id : account.orgs) {
                    for (Org org : data.orgs) {
                        if (org.id != id) continue;
                        BaasOrgInfo info = new BaasOrgInfo();
                        info.setOrgId(org.id);
                        info.setOrgName(org.name);
                        info.setLogo(org.logo == null ? "" : org.logo);
                        info.setIndustryType(org.industryType);
                        info.setModifyInfo(org.modifyInfo);
                        info.setEnterpriseType(org.enterpriseType);
                        list.add(info);
                    }
                }
                return new Out(0).vector(list, BaasOrgInfo::size, BaasOrgInfo::packData).bytes();
            }
            case "UserStorageCenter.setUidOrg": {
                long orgId = in.num();
                Account account = byUid(session[0]);
                if (account == null) return new Out(ERR_NOT_LOGGED_IN).bytes();
                if (!account.orgs.contains(orgId)) return new Out(ERR_NOT_MEMBER).bytes();
                account.chosenOrg = orgId;
                return new Out(0).bytes();
            }
            case "BaasAnalysis.dotByClient": {
                new DotInfoDTO().unpackData(in.struct());
                return new Out(0).bytes();
            }
            case "BaasAppUpgrade.checkUpgrade": {
                String current = in.str();
                UpgradeVerDetail detail = new UpgradeVerDetail();
                boolean hasNew = data.release != null && newer(data.release.verName, current);
                if (hasNew) {
                    detail.setVerName(data.release.verName);
                    detail.setDownloadUrl(data.release.downloadUrl == null ? "" : data.release.downloadUrl);
                    detail.setDescription(data.release.description == null ? "" : data.release.description);
                }
                return new Out(0).bool(hasNew).struct(detail.size(), detail::packData).bytes();
            }
            case "IMLogin.scanTwoDimensionCode": {
                // the phone read the QR code of a PC login: a token to confirm it with
                String identifier = in.str();
                in.str();
                if (session[0] == null) return new Out(ERR_NOT_LOGGED_IN).str("").bytes();
                if (!qrCodes.containsKey(identifier)) return new Out(ERR_QR_EXPIRED).str("").bytes();
                String token = UUID.randomUUID().toString();
                qrCodes.put(identifier, token);
                qrScans.put(session[0], identifier);
                return new Out(0).str(token).bytes();
            }
            case "IMLogin.twoDimensionCodeConfirm": {
                String identifier = in.str();
                String token = in.str();
                in.num();
                if (session[0] == null) return new Out(ERR_NOT_LOGGED_IN).bytes();
                if (token.isEmpty() || !token.equals(qrCodes.get(identifier))) return new Out(ERR_QR_EXPIRED).bytes();
                qrCodes.remove(identifier);
                qrLogins.put(identifier, session[0]);
                return new Out(0).bytes();
            }
            case "WebStatus.confirmWebLogin": {
                // (account, confirm): the answer to the PC login the user's phone scanned last; a confirm signs
                // the PC in, a refusal ends the code
                Account account = find(in.str());
                boolean confirm = in.bool();
                if (account == null || !account.uid.equals(session[0])) return new Out(ERR_NOT_LOGGED_IN).bytes();
                String identifier = qrScans.remove(account.uid);
                if (identifier == null || qrCodes.remove(identifier) == null) return new Out(ERR_QR_EXPIRED).bytes();
                if (confirm) qrLogins.put(identifier, account.uid);
                return new Out(0).bytes();
            }
            case "IMConversation.getConversations": {
                if (session[0] == null) return new Out(ERR_NOT_LOGGED_IN).vector(0, 0, pk -> { }).bytes();
                List<ConversationInfo> list = new ArrayList<>();
                for (Conversation c : data.conversations) {
                    if (!c.members.contains(session[0])) continue;
                    ConversationInfo info = new ConversationInfo();
                    info.cid = c.cid;
                    info.name = c.name;
                    info.type = c.type;
                    info.groupType = c.groupType;
                    info.orgId = c.orgId;
                    long read = c.lastRead.getOrDefault(session[0], 0L);
                    for (Message m : c.messages) {
                        if (m.mid > read) info.unread++;
                        info.lastMsgId = Math.max(info.lastMsgId, m.mid);
                        info.lastModifyTime = Math.max(info.lastModifyTime, m.sendTime);
                    }
                    list.add(info);
                }
                return new Out(0).vector(list, ConversationInfo::size, ConversationInfo::packData).bytes();
            }
            case "IMConversation.getMembers": {
                Conversation c = member(session, in.str());
                if (c == null) return new Out(ERR_NOT_MEMBER).vector(0, 0, pk -> { }).bytes();
                List<GroupMemberInfo> list = new ArrayList<>();
                for (String uid : c.members) {
                    Account account = byUid(uid);
                    if (account == null) continue;
                    GroupMemberInfo info = new GroupMemberInfo();
                    info.uid = Long.parseLong(uid);
                    info.name = account.name;
                    info.nick = c.nicks.getOrDefault(uid, "");
                    info.orgId = account.orgs.contains(c.orgId) || account.orgs.isEmpty() ? c.orgId : account.orgs.get(0);
                    list.add(info);
                }
                return new Out(0).vector(list, GroupMemberInfo::size, GroupMemberInfo::packData).bytes();
            }
            case "IMConversation.getMessages":
            case "IMConversation.searchMessage": {
                Conversation c = member(session, in.str());
                String key = call.endsWith("searchMessage") ? in.str().toLowerCase() : "";
                if (c == null) return new Out(ERR_NOT_MEMBER).vector(0, 0, pk -> { }).bytes();
                List<MessageInfo> list = new ArrayList<>();
                for (Message m : c.messages) {
                    if (!m.content.toLowerCase().contains(key)) continue;
                    MessageInfo info = new MessageInfo();
                    info.mid = m.mid;
                    info.cid = c.cid;
                    info.uid = Long.parseLong(m.uid);
                    Account sender = byUid(m.uid);
                    info.name = c.nicks.getOrDefault(m.uid, sender == null ? "" : sender.name);
                    info.content = m.content;
                    info.sendTime = m.sendTime;
                    list.add(info);
                }
                return new Out(0).vector(list, MessageInfo::size, MessageInfo::packData).bytes();
            }
            case "IMConversation.junge": {
                Conversation c = member(session, in.str());
                in.num();
                String option = in.str();
                String text = in.str();
                if (c == null) return new Out(ERR_NOT_MEMBER).bytes();
                c.judgements.add(option + "|" + text);
                return new Out(0).bytes();
            }
            case "IMConversation.clearUnread": {
                Conversation c = member(session, in.str());
                long mid = in.num();
                if (c == null) return new Out(ERR_NOT_MEMBER).bytes();
                c.lastRead.put(session[0], mid);
                return new Out(0).bytes();
            }
            case "IMConversation.checkGroupMember": {
                // whether every member of the group belongs to the organisation
                Conversation c = member(session, String.valueOf(in.num()));
                long orgId = in.num();
                if (c == null) return new Out(ERR_NOT_MEMBER).bool(false).bytes();
                boolean all = true;
                for (String uid : c.members) {
                    Account account = byUid(uid);
                    all &= account != null && account.orgs.contains(orgId);
                }
                return new Out(0).bool(all).bytes();
            }
            case "IMConversation.changeGroupType": {
                // type 5 makes the group internal to orgId (keeping only userIds when given), 0 normal
                Conversation c = member(session, String.valueOf(in.num()));
                int type = (int) in.num();
                long orgId = in.num();
                List<Long> userIds = in.nums();
                if (c == null || c.type != 2) return new Out(ERR_NOT_MEMBER).bytes();
                if (type == 5 && !byUid(session[0]).orgs.contains(orgId)) return new Out(ERR_NOT_MEMBER).bytes();
                if (type == 5 && !userIds.isEmpty()) c.members.removeIf(uid -> !userIds.contains(Long.parseLong(uid)));
                c.groupType = type;
                c.orgId = type == 5 ? orgId : 0;
                return new Out(0).bytes();
            }
            default:
                byte[] office = data.office.handle(this, session, call, in);
                return office != null ? office : work.handle(session[0], call, in);
        }
    }

    /**
     * The account a getThirdTicket ticket was issued for, or null.
     */
    synchronized Account ticketHolder(String ticket) {
        return ticket == null ? null : byUid(thirdTickets.get(ticket));
    }

    synchronized Account account(String uid) {
        return byUid(uid);
    }

    Org org(long id) {
        for (Org org : data.orgs) {
            if (org.id == id) return org;
        }
        return null;
    }

    /** A dissolved organisation: gone from the list and from its members. */
    void removeOrg(Org org) {
        data.orgs.remove(org);
        for (Account account : data.accounts) {
            account.orgs.remove(org.id);
            if (account.chosenOrg == org.id) account.chosenOrg = 0;
        }
    }

    RealAuthServer.Config realAuthConfig() {
        return data.realAuth;
    }

    /**
     * Dotted versions compared number by number.
     */
    private static boolean newer(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0, y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private byte[] codeLogin(String mobile, String code) {
        Account account = find(mobile);
        if (account == null) return loginReply(ERR_NO_ACCOUNT, null, "账号不存在");
        if (!useCode(account.mobile, code)) return loginReply(ERR_WRONG_CODE, null, "验证码错误");
        return loginReply(0, account, "");
    }

    /**
     * Reply of the BAASLogin logins: a BaasLoginRsp (empty on failure) and the message.
     */
    private byte[] loginReply(int ret, Account account, String message) {
        BaasLoginRsp rsp = new BaasLoginRsp();
        if (account != null) {
            rsp.setUid(account.uid);
            rsp.setLoginToken(newLoginToken(account.uid));
            rsp.setBusinessToken(UUID.randomUUID().toString());
            rsp.setSsoToken(UUID.randomUUID().toString());
            ssoTokens.put(rsp.getSsoToken(), account.uid);
            rsp.setMobile(account.mobile);
            rsp.setMainAccount(account.mainAccount == null ? account.account : account.mainAccount);
            if (account.name != null) rsp.getExtraData().put("nickname", account.name);
        }
        return new Out(ret).struct(rsp.size(), rsp::packData).str(message).bytes();
    }

    private byte[] imLoginReply(int ret, Account account, String loginToken) {
        LoginStruct login = new LoginStruct();
        if (account != null) {
            login.setUserId(account.uid);
            login.setLoginToken(loginToken);
            login.setBusinessToken(UUID.randomUUID().toString());
            login.setIsFirstLogin(account.chosenOrg == 0);
            login.setName(account.name == null ? "" : account.name);
            login.setMobile(account.mobile);
            login.getOrgIds().addAll(account.orgs);
            login.setCurrentOrgId(account.chosenOrg);
        }
        return new Out(ret).struct(login.size(), login::packData).bytes();
    }

    private String newLoginToken(String uid) {
        String token = UUID.randomUUID().toString();
        loginTokens.put(token, uid);
        return token;
    }

    private void sendCode(String mobile) {
        sendCode(mobile, 6);
    }

    private void sendCode(String mobile, int digits) {
        sentCodes.put(mobile, String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits))));
    }

    /**
     * A code is good once: the last one sent to the mobile.
     */
    private boolean useCode(String mobile, String code) {
        if (code == null || !code.equals(sentCodes.get(mobile))) return false;
        sentCodes.remove(mobile);
        return true;
    }

    /**
     * Proof for a change: the code last sent to the account's mobile, or no code after a
     * verifyCheckCode this connection passed for the account (good once).
     */
    private boolean proven(String[] session, Account account, String code) {
        if (useCode(account.mobile, code)) return true;
        if (!code.isEmpty() || !account.uid.equals(session[1])) return false;
        session[1] = null;
        return true;
    }

    /**
     * Whether another account already goes by this name or mobile.
     */
    private boolean taken(Account account, String name) {
        Account other = find(name);
        return other != null && other != account;
    }

    /**
     * Reply of the log-off calls: the message, then an HTTP-like status ("200" when done).
     */
    private static byte[] statusReply(int ret, String message) {
        return new Out(ret).str(message).str(ret == 0 ? "200" : String.valueOf(ret)).bytes();
    }

    private boolean trusted(Account account, String deviceId) {
        for (Device device : data.devices) {
            if (device.uid.equals(account.uid) && device.deviceId.equals(deviceId)) return true;
        }
        return false;
    }

    /**
     * By account name or mobile.
     */
    private Account find(String name) {
        for (Account account : data.accounts) {
            if (account.account.equals(name) || account.mobile.equals(name)) return account;
        }
        return null;
    }

    private Conversation conversation(String cid) {
        for (Conversation c : data.conversations) {
            if (c.cid.equals(cid)) return c;
        }
        return null;
    }

    /**
     * The conversation when the user logged in on this connection is one of its members.
     */
    private Conversation member(String[] session, String cid) {
        Conversation c = conversation(cid);
        return c != null && c.members.contains(session[0]) ? c : null;
    }

    private Account byUid(String uid) {
        for (Account account : data.accounts) {
            if (account.uid.equals(uid)) return account;
        }
        return null;
    }

    /**
     * Request reader: the field count, then each field's tag checked before its value.
     */
    static final class In {
        private final PackData pk = new PackData();
        private int left;

        In(byte[] body) throws PackException {
            pk.resetInBuff(body);
            left = pk.unpackByte();
        }

        String str() throws PackException {
            expect(PackData.FIELD_STRING);
            return pk.unpackString();
        }

        long num() throws PackException {
            expect(PackData.FIELD_NUMBER);
            return pk.unpackLong();
        }

        List<Long> nums() throws PackException {
            expect(PackData.FIELD_VECTOR);
            List<Long> list = new ArrayList<>();
            for (int i = pk.unpackInt(); i > 0; i--) {
                if (!PackData.matchType(pk.unpackFieldType().baseType_, PackData.FIELD_NUMBER)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                list.add(pk.unpackLong());
            }
            return list;
        }

        PackData struct() throws PackException {
            expect(PackData.FIELD_STRUCT);
            return pk;
        }

        boolean bool() throws PackException {
            expect(PackData.FIELD_BOOL);
            return pk.unpackBool();
        }

        /** A vector of untagged numbers. */
        List<Long> longs() throws PackException {
            List<Long> list = new ArrayList<>();
            for (int i = vector(); i > 0; i--) list.add(pk.unpackLong());
            return list;
        }

        /** A vector field's count; its untagged elements follow in pk(). */
        int vector() throws PackException {
            expect(PackData.FIELD_VECTOR);
            return pk.unpackInt();
        }

        PackData pk() {
            return pk;
        }

        private void expect(byte type) throws PackException {
            if (left-- <= 0) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!PackData.matchType(pk.unpackFieldType().baseType_, type)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    }

    /**
     * Reply writer: the service's result code, the field count, then the tagged fields.
     */
    static final class Out {
        private final int ret;
        private final List<Consumer<PackData>> fields = new ArrayList<>();
        private int size;

        Out(int ret) {
            this.ret = ret;
        }

        Out str(String value) {
            size += 1 + PackData.getSize(value);
            fields.add(pk -> {
                pk.packByte(PackData.FIELD_STRING);
                pk.packString(value);
            });
            return this;
        }

        Out num(long value) {
            size += 1 + PackData.getSize(value);
            fields.add(pk -> {
                pk.packByte(PackData.FIELD_NUMBER);
                pk.packLong(value);
            });
            return this;
        }

        Out bool(boolean value) {
            size += 2;
            fields.add(pk -> {
                pk.packByte(PackData.FIELD_BOOL);
                pk.packBool(value);
            });
            return this;
        }

        Out struct(int structSize, Consumer<PackData> packer) {
            size += 1 + structSize;
            fields.add(pk -> {
                pk.packByte(PackData.FIELD_STRUCT);
                packer.accept(pk);
            });
            return this;
        }

        Out vector(int itemsSize, int count, Consumer<PackData> packer) {
            size += 1 + PackData.getSize(count) + itemsSize;
            fields.add(pk -> {
                pk.packByte(PackData.FIELD_VECTOR);
                pk.packInt(count);
                packer.accept(pk);
            });
            return this;
        }

        /**
         * A vector of structures, each measured by size and written by packer.
         */
        <T> Out vector(List<T> items, ToIntFunction<T> size, BiConsumer<T, PackData> packer) {
            int itemsSize = 0;
            for (T item : items) itemsSize += size.applyAsInt(item);
            return vector(itemsSize, items.size(), pk -> items.forEach(item -> packer.accept(item, pk)));
        }

        byte[] bytes() {
            byte[] body = new byte[PackData.getSize(ret) + 1 + size];
            PackData pk = new PackData();
            pk.resetOutBuff(body);
            pk.packInt(ret);
            pk.packByte((byte) fields.size());
            for (Consumer<PackData> field : fields) field.accept(pk);
            return body;
        }
    }
}
