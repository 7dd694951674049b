// Local stand-in for the access-centre server (统一身份认证) that the portal's access.center HTTP client calls under
// BaseConfig.ACCESS_CENTER_URL (this gateway's url() + "access/"); it is not part of the apps. Accounts are the
// gateway's "users" table; SMS codes and WeChat users waiting to bind a phone are kept in memory.
package jpaas;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

class AccessServer {
    private final JpaasGateway gateway;
    private final SecureRandom random = new SecureRandom();
    /** phone -> the last code sent to it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** oauthId -> WeChat user (the authorisation code WeChat gave) not yet bound to a phone */
    private final Map<String, String> unbound = new ConcurrentHashMap<>();

    AccessServer(JpaasGateway gateway) {
        this.gateway = gateway;
    }

    String smsCode(String phone) {
        return codes.get(phone);
    }

    /** op is the path under access/; p the form fields. */
    MockResponse handle(String op, Map<String, String> p, String authorization) {
        String phone = p.get("phone");
        switch (op) {
            case "sms/send":
                if (phone == null || !phone.matches("1\\d{10}")) return answer(400, "手机号格式不正确", null);
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return answer(200, "验证码已发送", obj("uniId", UUID.randomUUID().toString()));
            case "login/password":
                for (Object o : gateway.table("users")) {
                    JSONObject u = (JSONObject) o;
                    String account = p.get("account");
                    boolean named = account != null && (account.equals(u.getString("account")) || account.equals(u.getString("phone")));
                    if (named && p.get("password") != null && p.get("password").equals(u.getString("password"))) return signIn(u);
                }
                return answer(401, "账号或密码错误", null);
            case "login/sms": {
                if (!takeCode(phone, p.get("code"))) return answer(400, "验证码错误", null);
                JSONObject user = find("phone", phone);
                if (user == null) user = addUser(phone);
                String wechat = p.get("oauthId") == null ? null : unbound.remove(p.get("oauthId"));
                if (wechat != null) user.put("wxUser", wechat);
                return signIn(user);
            }
            case "login/wx": {
                JSONObject user = find("wxUser", p.get("code"));
                if (user != null) return signIn(user);
                String oauthId = UUID.randomUUID().toString();
                unbound.put(oauthId, p.get("code"));
                return answer(200, "请绑定手机号", obj("oauthId", oauthId));
            }
            case "password/set": {
                if (!takeCode(phone, p.get("code"))) return answer(400, "验证码错误", null);
                JSONObject user = find("phone", phone);
                boolean register = "0".equals(p.get("type"));
                if (register && user != null) return answer(409, "该手机号已注册", null);
                if (!register && user == null) return answer(404, "该手机号未注册", null);
                if (user == null) user = addUser(phone);
                user.put("password", p.get("password"));
                return answer(200, register ? "注册成功" : "密码已重置", null);
            }
            case "token/refresh": {
                JSONObject user = find("refreshtoken", p.get("refreshToken"));
                return user == null ? answer(401, "refreshToken已失效", null) : signIn(user);
            }
            case "realname/check": {
                String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
                // 40011: the code the app's TokenInterceptor takes for a refused token
                if (find("token", token) == null) return answer(40011, "登录已失效", null);
                boolean done = false;
                for (Object o : gateway.table("users")) {
                    JSONObject u = (JSONObject) o;
                    done |= p.get("name") != null && p.get("name").equals(u.getString("realName")) && p.get("idCard") != null
                            && p.get("idCard").equals(u.getString("idCard"));
                }
                return answer(200, done ? "该身份已实名认证" : "未实名认证", done);
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** A right code is used up; a wrong one leaves the sent code as it was. */
    private boolean takeCode(String phone, String code) {
        return phone != null && code != null && codes.remove(phone, code);
    }

    private JSONObject find(String field, String value) {
        if (value == null) return null;
        for (Object o : gateway.table("users")) {
            if (value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        }
        return null;
    }

    private JSONObject addUser(String phone) {
        JSONObject user = obj("id", UUID.randomUUID().toString(), "account", phone, "phone", phone, "userType", 1);
        gateway.table("users").add(user);
        return user;
    }

    /** New tokens, also the JIS gateway's tokens of that user (letters only: the app takes "40011" in a body as refused). */
    private MockResponse signIn(JSONObject user) {
        user.put("token", letters());
        user.put("refreshtoken", letters());
        return answer(200, "登录成功", obj("accessToken", user.getString("token"), "refreshToken", user.getString("refreshtoken")));
    }

    private String letters() {
        char[] c = new char[32];
        for (int i = 0; i < c.length; i++) c[i] = (char) ('a' + random.nextInt(26));
        return new String(c);
    }

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static MockResponse answer(int code, String msg, Object data) {
        JSONObject body = obj("code", code, "success", code == 200, "msg", msg, "data", data);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toJSONString());
    }
}
