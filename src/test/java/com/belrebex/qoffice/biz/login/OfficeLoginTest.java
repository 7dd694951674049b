/*
 * Drives the app from the launcher intent through the guide or login screen, typing and clicking
 * as a user would. Each test then checks which activity is started next, and what the server
 * recorded for sent codes. Before each test, external storage and phone-state permissions are
 * granted on the application's shadow. launch, loginScreen, passwordLogin and agreeProtocol build
 * on each other in that order, and a session they leave in place is still there for a later launch
 * in the same test.
 */
package com.belrebex.qoffice.biz.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.belrebex.base.core.utils.AccountUtils;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.widget.dialog.ProtocolDialog;
import com.belrebex.base.core.widget.dialog.SlideVerifyDialog;
import com.belrebex.qoffice.OfficeScreenTest;
import com.belrebex.qoffice.biz.guide.GuideActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.R;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The office app from its launcher to the main screen, against the local RPC server stand-in. */
public class OfficeLoginTest extends OfficeScreenTest {

    @Before
    public void allowTheStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void firstRunShowsTheGuideThenMainAsThisDeviceAndLaterRunsGoStraightToMain() throws Exception {
        // The guide path is tested from a clean start: no session is stored yet.
        assertFalse("nothing stored yet", AccountUtils.getInstance().isLogin());
        GuideActivity guideScreen = start(launch(GuideActivity.class));
        // The guide screen gets a session for this device by itself; the condition yields null
        // until AccountManager reports a login, so the test waits for it.
        assertNotNull("the device's own session", await(() -> AccountManager.getInstance().isLogin() ? true : null));
        assertTrue(AccountUtils.getInstance().isLogin());
        android.support.v4.view.ViewPager pager = guideScreen.findViewById(R.id.vp_guide);
        // Jumps straight to the last page without scrolling; the enter view is then matched with
        // isShown, so a copy on a page out of view is not picked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        click(find(pager, v -> v.getId() == R.id.tv_enter && v.isShown()));
        nextScreen(MainActivity.class);
        // The device session counts as a login for isLogin, but isRealLogin stays false.
        assertFalse(AccountManager.getInstance().isRealLogin());

        // A second launch with the session kept expects MainActivity right after splash, without
        // the guide.
        launch(MainActivity.class);
    }

    @Test
    public void passwordLoginWithOneOrgOpensMain() throws Exception {
        passwordLogin("zhangsan", "Zs123456");
        // MainActivity is built from the very intent the login started, so it reads the same
        // extras as in the app.
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, nextScreen(MainActivity.class))
                .setup().get();
        // The name view fills only after the user data arrives, hence the wait.
        TextView name = await(() -> main.findViewById(com.belrebex.base.R.id.tv_name));
        assertEquals("张三", name.getText().toString());

        launch(MainActivity.class); // a signed-in user's next start goes straight to the main screen
    }

    @Test
    public void passwordLoginWithSeveralOrgsAsksForTheOrg() throws Exception {
        passwordLogin("lisi", "Ls123456");
        Intent next = nextScreen(LoginSelectOrgActivity.class);
        // An account in three organisations gets the list in the orgList extra and the org picker,
        // not the main screen.
        assertEquals(3, ((java.util.List<?>) next.getSerializableExtra("orgList")).size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = passwordLogin("zhangsan", "wrong-password");
        // The server's error text is shown unchanged in the dialog's message view, and no screen
        // is started.
        assertEquals("账号或密码错误", awaitDialogText(android.R.id.message).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsCodeLoginNeedsTheSlideCheckAndRefusesAWrongCode() throws Exception {
        String phone = "13800000001";
        LoginActivity login = loginScreen();
        agreeProtocol(login);
        type(login, R.id.tvPhone, phone);
        click(login.findViewById(R.id.get_code));
        // Asking for a code with a phone number first opens the slide check; the server must not
        // have sent anything yet.
        SlideVerifyDialog slide = (SlideVerifyDialog) ShadowDialog.getLatestDialog();
        assertTrue(slide.isShowing());
        assertNull("no code before the slide check", server.sentCode(phone));
        // getTarget gives the position the dialog accepts; a drag ending there closes it, and only
        // then is the code sent.
        slideTo(slide, (Integer) ReflectionHelpers.callInstanceMethod(slide, "getTarget"));
        assertFalse(slide.isShowing());
        assertEquals(login.getString(R.string.send_suc), awaitToast());
        String code = server.sentCode(phone);
        assertNotNull(code);

        // Clears the send confirmation so the next awaitToast reads the refusal.
        ShadowToast.reset();
        // Picks a code sure to differ from the sent one: 000000, or 111111 when 000000 was the
        // code sent.
        type(login, R.id.register_checkcode, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.ib_submit));
        assertEquals("验证码错误", awaitToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The right code on the same screen then logs in.
        type(login, R.id.register_checkcode, code);
        click(login.findViewById(R.id.ib_submit));
        nextScreen(MainActivity.class);
    }

    @Test
    public void guardedDeviceIsCheckedByCodeAWrongOneIsRefusedThenTheLoginGoesOn() throws Exception {
        passwordLogin("wangwu", "Ww123456");
        // This account is stopped on an attention screen before main, and submitting there sends a
        // code to its phone.
        AttentionGuardDevicesActivity attentionScreen = start(nextScreen(AttentionGuardDevicesActivity.class));
        click(attentionScreen.findViewById(R.id.ib_submit));
        GuardDevicesCheckCodeActivity codeScreen = start(nextScreen(GuardDevicesCheckCodeActivity.class));
        String code = server.sentCode("13800000003");
        assertNotNull(code);
        ShadowToast.reset();
        type(codeScreen, R.id.code_view, code.equals("000000") ? "111111" : "000000"); // six digits submit by themselves
        assertEquals("请输入正确的验证码", awaitToast());
        type(codeScreen, R.id.code_view, code);
        nextScreen(MainActivity.class);
    }

    @Test
    public void refusingTheProtocolKeepsTheUserOnTheLoginScreen() throws Exception {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.tv_cannot_login));
        type(login, R.id.tvPhone, "zhangsan");
        type(login, R.id.tvPasswd, "Zs123456");
        click(login.findViewById(R.id.fi_show_pwd)); // shows the password, then hides it again
        click(login.findViewById(R.id.fi_show_pwd));
        assertTrue(((TextView) login.findViewById(R.id.tvPasswd)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        click(login.findViewById(R.id.ib_submit));
        ProtocolDialog protocol = (ProtocolDialog) ShadowDialog.getLatestDialog();
        // Submitting without having agreed opens the protocol as a mandatory dialog instead of
        // logging in.
        assertTrue(protocol.isShowing() && protocol.isMandatory());
        click(protocol.findViewById(com.belrebex.base.R.id.tv_protocol_cancel));
        assertFalse(protocol.isShowing());
        assertTrue(login.findViewById(R.id.ib_submit).isEnabled()); // no login began: one turns the button off at once
        idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        click(login.findViewById(R.id.ib_submit));
        Dialog again = ShadowDialog.getLatestDialog(); // asked again, not logged in
        assertTrue(again != protocol && again instanceof ProtocolDialog && again.isShowing());
    }

    /** Starts the launcher activity; it opens the expected screen next. */
    private Intent launch(Class<? extends Activity> expected) throws Exception {
        // Builds the intent the home screen sends, so SplashActivity sees ACTION_MAIN with the
        // launcher category.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        // setup runs create, start and resume; splash then starts the next screen, whose intent is
        // returned.
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return nextScreen(expected);
    }

    /** A later run (the guide was seen): splash, then the login screen. */
    private LoginActivity loginScreen() throws Exception {
        // version_guide true marks the guide as seen, so splash goes to LoginActivity instead of
        // GuideActivity.
        SharePrefsManager.getCommonInstance().putBoolean("version_guide", true);
        LoginActivity login = start(launch(LoginActivity.class));
        // Drops start-up toasts so later awaitToast calls see only this test's.
        ShadowToast.reset();
        return login;
    }

    /**
     * Fills and submits the password form with the protocol accepted, and returns the login screen
     * so callers can check what it showed or started.
     */
    private LoginActivity passwordLogin(String account, String password) throws Exception {
        LoginActivity login = loginScreen();
        click(login.findViewById(R.id.tv_cannot_login)); // "密码登录"
        type(login, R.id.tvPhone, account);
        type(login, R.id.tvPasswd, password);
        agreeProtocol(login);
        click(login.findViewById(R.id.ib_submit));
        return login;
    }

    /** Ticks the agreement box, reads the protocol to its end and confirms it. */
    private void agreeProtocol(LoginActivity login) {
        // Tapping the agree box opens the protocol dialog rather than ticking at once.
        click(login.findViewById(R.id.iv_agree));
        ProtocolDialog protocol = (ProtocolDialog) ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        View confirm = protocol.findViewById(com.belrebex.base.R.id.tv_protocol_confirm);
        assertFalse("confirm waits for the end of the text", confirm.isEnabled());
        protocol.findViewById(com.belrebex.base.R.id.wv_protocol).scrollTo(0, 100); // reads to the end
        // Lets the scroll be handled; confirm must be enabled afterwards.
        idle();
        assertTrue(confirm.isEnabled());
        click(confirm);
        assertFalse(protocol.isShowing());
    }

    /**
     * Plays a whole drag: setProgress alone never calls the start and stop tracking callbacks, so
     * the listener is taken from the SeekBar's private field and called around it.
     */
    private void slideTo(SlideVerifyDialog slide, int position) {
        SeekBar slider = (SeekBar) find(slide.getWindow().getDecorView(), v -> v instanceof SeekBar);
        SeekBar.OnSeekBarChangeListener drag = ReflectionHelpers.getField(slider, "mOnSeekBarChangeListener");
        drag.onStartTrackingTouch(slider);
        slider.setProgress(position);
        drag.onStopTrackingTouch(slider);
        idle();
    }
}
