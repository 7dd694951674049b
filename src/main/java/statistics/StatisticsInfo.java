/*
 * Keeps the common fields sent with statistics logs as plain getter and setter pairs, plus a
 * server-issued session id that the upload callbacks maintain. Start and login answers pass
 * through onAnswer, which stores a session id from the JSON reply; an exit answer clears it, and
 * createSessionId reads it back. sessionId is a separate field, set only through its setter and
 * never touched by onAnswer.
 */
package statistics;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述 : 统计日志的公共信息（地区、设备、版本、网络、渠道、启动编号、机型、系统版本）与当前会话。
 * 会话 id 由统计服务在日志应答里下发（data.sessionId 或 sessionId），退出日志应答后作废。
 */
public class StatisticsInfo {

    /**
     * One eager instance; the plain fields carry no synchronization, unlike serverSessionId.
     */
    private static final StatisticsInfo INSTANCE = new StatisticsInfo();

    private String sessionId;
    private String areaId;
    private String deviceId;
    private String appVersion;
    private String netType;
    private String channelName;
    private String startNo;
    private String phoneType;
    private String systemVersion;
    /** 统计服务下发的、仍有效的会话 id */
    private volatile String serverSessionId;

    public static StatisticsInfo getInstance() {
        return INSTANCE;
    }

    /**
     * 当前会话的 id；还没有会话时为空串，调用方据此上报日志开启会话。
     */
    public String createSessionId() {
        // Nothing is generated here: it returns the id that onAnswer last stored, or an empty
        // string while none is held.
        return serverSessionId == null ? "" : serverSessionId;
    }

    /** 处理一条日志的应答：成功时记下下发的会话 id，ended 为真（退出日志）时会话作废。 */
    void onAnswer(String type, Response response, boolean ended) throws IOException {
        // try-with-resources closes the body on every path, including the early returns; the body
        // is read in full before the status check, so failed responses are consumed as well.
        try (ResponseBody body = response.body()) {
            String text = body == null ? "" : body.string();
            // A non-2xx status keeps the current session, even for the exit log.
            if (!response.isSuccessful()) {
                Log.d("STATISTICS_SDK", type + " 上报失败：HTTP " + response.code());
                return;
            }
            // An exit answer clears the id without parsing, so a successful exit ends the session
            // whatever the body says.
            if (ended) {
                serverSessionId = null;
                return;
            }
            // Only text whose trimmed form starts with { is parsed; a plain-text or empty reply
            // leaves json null and the id unchanged.
            JSONObject json = text.trim().startsWith("{") ? JSON.parseObject(text) : null;
            JSONObject data = json == null ? null : json.getJSONObject("data");
            // data.sessionId wins over a top-level sessionId:
            // {"data":{"sessionId":"a"},"sessionId":"b"} stores a, and {"sessionId":"b"} stores b.
            String id = data != null && data.getString("sessionId") != null ? data.getString("sessionId")
                    : json == null ? null : json.getString("sessionId");
            // A missing or empty id keeps the previous session instead of clearing it.
            if (id != null && !id.isEmpty()) {
                serverSessionId = id;
            }
            Log.d("STATISTICS_SDK", type + " 上报成功：" + text);
        }
    }

    /**
     * Set by the caller, independent of the server session above.
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getStartNo() {
        return startNo;
    }

    public void setStartNo(String startNo) {
        this.startNo = startNo;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
