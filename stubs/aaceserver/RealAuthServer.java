// Stand-in for the real-name (face verification) server that the com.ixvifen pages call over HTTP at the domain they
// are given: it checks a session ticket (one AaceServer issued by getThirdTicket) and tells whether its user has a real
// name, and issues the face SDK's parameters for a verification. Its users are AaceServer's accounts.
package aaceserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * <pre>
 *   RealAuthServer realAuth = RealAuthServer.start(aaceServer);
 *   System.setProperty("belrebex.realauth.url", realAuth.url());
 * </pre>
 */
public class RealAuthServer implements Closeable {

    /** The server's settings in aace-seed.json ("realAuth"): the client ids it serves, the face SDK app and licence. */
    static class Config {
        List<String> clients = new ArrayList<>();
        String faceAppId, faceLicence;
    }

    private final AaceServer aace;
    private final MockWebServer web = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private RealAuthServer(AaceServer aace) {
        this.aace = aace;
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    public static RealAuthServer start(AaceServer aace) throws IOException {
        RealAuthServer server = new RealAuthServer(aace);
        server.web.start(InetAddress.getLoopbackAddress(), 0);
        return server;
    }

    /** The domain the pages are given: scheme, host and port, no trailing slash. */
    public String url() {
        String url = web.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    @Override
    public void close() throws IOException {
        web.close();
    }

    private MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        switch (path) {
            case "/api/oap/v2/real-name-auth/session-ticket-validate": {
                AaceServer.Account user = aace.ticketHolder(request.getRequestUrl().queryParameter("sso_ticket"));
                if (user == null) return answer("0", "", map("code", "401", "message", "会话凭证无效"));
                boolean verified = user.realStatus == 1;
                Map<String, Object> info = map("id", user.uid, "realStatus", verified ? "PERSONAL" : "UNVERIFIED",
                        "CERTIFICATE_NAME", verified ? user.name : "", "CERTIFICATE_NUMBER", verified ? user.idNumber : "");
                return answer("0", "", map("code", "0", "message", "", "data", map("userInfo", info)));
            }
            case "/api/oap/v2/real-name-auth/sdk/start/v2": {
                Config config = aace.realAuthConfig();
                if (!"POST".equals(request.getMethod()) || !config.clients.contains(request.getHeader("clientId"))) {
                    return answer("401", "客户端未授权", null);
                }
                JsonObject body = gson.fromJson(request.getBody().readUtf8(), JsonObject.class);
                AaceServer.Account user = aace.account(text(body, "user_id"));
                String idNumber = text(body, "id_number"), name = text(body, "name");
                if (user == null) return answer("404", "用户不存在", null);
                // a second verification of a user with no real name yet is that user's first
                if (body.has("second") && body.get("second").getAsBoolean() && user.realStatus == 1) {
                    if (!idNumber.equals(user.idNumber) || !name.equals(user.name)) {
                        return answer("400", "身份信息与实名信息不符", null);
                    }
                } else if (name.isEmpty() || !idNumber.matches("\\d{17}[\\dXx]")) {
                    return answer("400", "姓名或身份证号码不正确", null);
                }
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String orderNo = "order" + System.currentTimeMillis() + random.nextInt(1000);
                return answer("0", "", map("open_api_app_id", config.faceAppId, "agreement_no", orderNo,
                        "open_api_sign", sha1(config.faceAppId + user.uid + nonce + orderNo), "face_id", UUID.randomUUID().toString(),
                        "open_api_nonce", nonce, "open_api_user_id", user.uid, "open_api_app_version", "1.0.0",
                        "sdk_license", config.faceLicence));
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private MockResponse answer(String code, String message, Object data) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(gson.toJson(map("code", code, "message", message, "data", data)));
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
