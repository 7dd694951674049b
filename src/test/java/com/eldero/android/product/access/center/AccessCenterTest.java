/*
 * Exercises the access-centre login, registration, password, real-name and face-check screens end
 * to end, with the gateway answering the access-centre calls and recording the SMS codes it sends.
 * The @Before step points ACCESS_CENTER_URL at the gateway, swaps APPWORD for a test key that
 * @After puts back, stops any running access login and initialises the SDK again, so every test
 * starts signed out of the access centre. A signed-in user is proved by awaitUser: the user store
 * must hold the expected login name and the access token file must hold a token. submitRealName,
 * startLogin and signIn fill in and click the same fields the user would.
 */
package com.eldero.android.product.access.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.PortalTests;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.product.access.center.view.AccessVerifyCodeEditText;
import com.eldero.android.product.utils.InitUtils;
import com.eldero.android.service.UserService;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Access-centre sign-in, password, real-name check and face verification against the local gateway stand-in. */
public class AccessCenterTest extends PortalTests {

    /**
     * The name and ID number typed into the real-name form and sent in the face-check call.
     */
    private static final String NAME = "王五", ID_CARD = "11010519491231002X";
    /**
     * The APPWORD value in force before the test, kept so restore can put it back.
     */
    private String appword;

    @Before
    public void start() {
        // settings that an earlier test class in this JVM may have read already; APPWORD is the deployment's key
        BaseConfig.ACCESS_CENTER_URL = GATEWAY.url() + "access/";
        appword = BaseConfig.APPWORD;
        BaseConfig.APPWORD = "access-test-key!";
        // Stopping any earlier access login before init keeps one test's session from carrying
        // into the next.
        AccessCenterHelper.get().stopAccessLogin();
        InitUtils.initAccessCenterSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() {
        BaseConfig.APPWORD = appword;
    }

    @Test
    public void realNameWithoutTokenOpensLoginWherePasswordSignInStoresUserUntilLogout() {
        RealAuthActivity realAuth = Robolectric.buildActivity(RealAuthActivity.class).setup().get();
        // With empty fields, the first check is the name, so its toast appears and nothing is
        // sent.
        realAuth.findViewById(R.id.access_real_auth_confirm).performClick();
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        submitRealName(realAuth);
        // A one-element array lets the lambda below store the started intent, since a lambda may
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginContainerActivity.class.getName(), started[0].getComponent().getClassName());

        // The controller is kept so the login screen can be taken through pause, stop and destroy
        // once sign-in has finished it.
        org.robolectric.android.controller.ActivityController<LoginContainerActivity> screen =
                Robolectric.buildActivity(LoginContainerActivity.class, started[0]).setup();
        LoginContainerActivity login = screen.get();
        signIn(login, "wangwu", "wrong-pwd");
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the login screen open; only a good sign-in finishes it.
        assertFalse(login.isFinishing());
        signIn(login, "wangwu", "ww123456");
        UserService users = awaitUser("wangwu");
        assertTrue(login.isFinishing());
        screen.pause().stop().destroy();

        // Logging out must clear both the in-memory user and the stored "userinfo" entry, which
        // becomes an empty string.
        users.loginout();
        assertNull(users.getUserInfo());
        assertEquals("", SPUtils.init("user_info").getString("userinfo", ""));
        submitRealName(Robolectric.buildActivity(RealAuthActivity.class).setup().get()); // no longer as wangwu
        // peek leaves the intent queued, so nextStarted below reads that same intent.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginContainerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void smsOneKeyWechatAndBindPhoneWays() {
        LoginContainerActivity login = startLogin();
        // shownTexts takes the whole decor view, so both sign-in options must be visible on the
        // first screen.
        assertTrue(shownTexts(login.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("本机号码一键登录", "微信登录")));
        login.findViewById(R.id.access_login_one_key).performClick();
        // One-key sign-in starts no screen here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        login.findViewById(R.id.access_login_wx).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The switch changes the form to SMS-code sign-in, where submit sends a code to the typed
        // phone.
        login.findViewById(R.id.access_login_switch).performClick();
        ((TextView) login.findViewById(R.id.access_login_phone_et)).setText("13700000000");
        login.findViewById(R.id.access_login_submit).performClick();
        await(() -> GATEWAY.smsCode("13700000000") != null);
        // The wrong code always differs from the one sent: 111111 if the gateway sent 000000,
        // otherwise 000000.
        String wrong = "000000".equals(GATEWAY.smsCode("13700000000")) ? "111111" : "000000";
        ((AccessVerifyCodeEditText) login.findViewById(R.id.access_login_code_et)).getEditText().setText(wrong);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // the test plays WeChat: a WeChat user that no account has yet answers the request, then binds a phone
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wechat-user-1";
        // The code names a user that no account holds, so the login screen moves on to binding a
        // phone instead of signing in.
        WXLoginManager.getInstance().onResp(answer);
        await(() -> login.findViewById(R.id.access_bind_phone_et) != null);
        ((TextView) login.findViewById(R.id.access_bind_phone_et)).setText("13700000000");
        login.findViewById(R.id.access_bind_phone_code_send).performClick();
        // The send button turns disabled once a code has gone out, which marks that the gateway
        // now holds it.
        await(() -> !login.findViewById(R.id.access_bind_phone_code_send).isEnabled());
        ((EditText) login.findViewById(R.id.access_bind_phone_code_et)).setText(GATEWAY.smsCode("13700000000"));
        login.findViewById(R.id.access_bind_phone_btn).performClick();
        // Binding 13700000000 signs in as the seeded wangwu account, the account the gateway links
        // that phone to.
        awaitUser("wangwu");
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerThenSetPasswordSignsInWithIt() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((TextView) register.findViewById(R.id.access_register_phone_et)).setText("13600000000");
        register.findViewById(R.id.access_register_code_send).performClick();
        await(() -> GATEWAY.smsCode("13600000000") != null);
        ((EditText) register.findViewById(R.id.access_register_code_et)).setText(GATEWAY.smsCode("13600000000"));
        register.findViewById(R.id.access_register_next).performClick();
        // The next step is read from the register activity's own started queue, carrying what
        // SetPwdActivity needs.
        Intent next = shadowOf(register).getNextStartedActivity();
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
        ((EditText) setPwd.findViewById(R.id.access_set_pwd_et1)).setText("np123456");
        ((EditText) setPwd.findViewById(R.id.access_set_pwd_et2)).setText("np12345");
        setPwd.findViewById(R.id.access_set_pwd_confirm).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) setPwd.findViewById(R.id.access_set_pwd_et2)).setText("np123456");
        setPwd.findViewById(R.id.access_set_pwd_confirm).performClick();
        // A matching pair is sent and the screen closes once registration succeeds.
        await(setPwd::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The new password works from the normal login form with the phone number as account name.
        signIn(startLogin(), "13600000000", "np123456");
        awaitUser("13600000000");
    }

    @Test
    public void faceVerificationOfRealNameCheckAndFaceModuleEndsFailedForTheCaller() {
        // Camera permission is granted so the face step can start rather than stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signIn(startLogin(), "wangwu", "ww123456");
        awaitUser("wangwu");

        RealAuthActivity realAuth = Robolectric.buildActivity(RealAuthActivity.class).setup().get();
        submitRealName(realAuth);
        // The real-name form closes once the check passes and face verification is handed over.
        await(realAuth::isFinishing);
        // no liveness engine here: the face SDK refuses the licence (11001)
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("'11001'"));

        AtomicReference<Object> answer = new AtomicReference<>();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls the auth module's authWithFace the way a page script would, passing the name and
        // ID as a JSON string.
        new WXSDKInstance(page).callModuleMethod("auth", "authWithFace",
                "{\"name\":\"" + NAME + "\",\"idcard\":\"" + ID_CARD + "\"}", new JSCallback() {
                    // Both callback forms store the answer, so whichever the module uses is
                    // caught.
                    @Override
                    public void invoke(Object data) {
                        answer.set(data);
                    }

                    @Override
                    public void invokeAndKeepAlive(Object data) {
                        answer.set(data);
                    }
                });
        await(() -> answer.get() != null);
        Map<?, ?> result = (Map<?, ?>) answer.get();
        // The failure reaches the script as a map with result false and the SDK's error code in
        // the message.
        assertEquals(false, result.get("result"));
        assertTrue(String.valueOf(result.get("message")).contains("'11001'"));
    }

    @Test
    public void aRefusedTokenIsRefreshedAndTheCheckRetriedWithTheNewOne() {
        signIn(startLogin(), "wangwu", "ww123456");
        awaitUser("wangwu");
        // Overwriting the stored token makes the first real-name check fail on the server side.
        SharedUtil.writeStringMethod("access_share_file", "access_token", "expired"); // the server no longer takes it
        RealAuthActivity realAuth = Robolectric.buildActivity(RealAuthActivity.class).setup().get();
        submitRealName(realAuth);
        // The form can only close if the token was refreshed and the check sent again with the new
        // one.
        await(realAuth::isFinishing); // checked with the new token: on to face verification
    }

    private static void submitRealName(RealAuthActivity realAuth) {
        ((EditText) realAuth.findViewById(R.id.access_real_auth_name_et)).setText(NAME);
        ((EditText) realAuth.findViewById(R.id.access_real_auth_name_id)).setText(ID_CARD);
        // The confirm click validates the fields and then either starts login or sends the check.
        realAuth.findViewById(R.id.access_real_auth_confirm).performClick();
    }

    private static LoginContainerActivity startLogin() {
        // startAccessLogin only queues the login intent, which is then built into the activity.
        AccessCenterHelper.get().startAccessLogin();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginContainerActivity.class, intent).setup().get();
    }

    private static void signIn(LoginContainerActivity login, String account, String password) {
        ((TextView) login.findViewById(R.id.access_login_phone_et)).setText(account);
        ((EditText) login.findViewById(R.id.access_login_pwd_et)).setText(password);
        // The same submit button serves password and SMS sign-in; which one depends on the form's
        // current mode.
        login.findViewById(R.id.access_login_submit).performClick();
    }

    /** The signed-in user as the app's user store holds it. */
    private static UserService awaitUser(String loginName) {
        UserService users = (UserService) ARouter.getInstance().build("/user/UserModel").navigation();
        // The login name is checked as well as presence, so an older user still stored cannot
        // satisfy the wait.
        await(() -> users.getUserInfo() != null && loginName.equals(users.getUserInfo().getLoginname()));
        // An empty default means an absent token fails this check too.
        assertFalse(SharedUtil.readStringMethod("access_share_file", "access_token", "").isEmpty());
        return users;
    }
}
