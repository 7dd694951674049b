/*
 * Robolectric tests of the main screen's "me" tab and of the settings, security and account
 * screens. Each test starts with zhangsan signed in and MainActivity built. The tests click rows,
 * assert which activity is started next, and then start that intent to work the screen.
 * Verification codes are read from the RPC server's record of the codes it sent. Some screens are
 * started directly by intent, because no row in these flows opens them.
 */
package com.belrebex.qoffice.biz.enterpriseserve;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.qoffice.OfficeScreenTest;
import com.belrebex.qoffice.biz.clouddisk.filelist.FileListActivity;
import com.belrebex.qoffice.biz.collection.CollectionsListActivity;
import com.belrebex.qoffice.biz.crop.CropActivity;
import com.belrebex.qoffice.biz.login.CheckPasswordActivity;
import com.belrebex.qoffice.biz.login.DataTranslateActivity;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.ModifyNicknameActivity;
import com.belrebex.qoffice.biz.login.ModifyPhoneActivity;
import com.belrebex.qoffice.biz.login.ProtocolActivity;
import com.belrebex.qoffice.biz.login.VerifyCodeActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.login.data.ILoginManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.persondetail.activity.MySelfDetailActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.setting.SettingActivity;
import com.belrebex.qoffice.biz.setting.activity.AboutActivity;
import com.belrebex.qoffice.biz.setting.activity.ClearCacheActivity;
import com.belrebex.qoffice.biz.setting.activity.SafeSettingActivity;
import com.belrebex.qoffice.biz.setting.activity.SecurityActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockSetupActivity;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.R;
import com.eldero.android.PortalTests;
import com.eldero.android.patternlocker.PatternLockerView;
import com.sankuai.waimai.router.Router;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The office app's "me" tab, its settings and the account-safety screens, against the RPC server stand-in. */
public class OfficeMeTabTest extends OfficeScreenTest {

    /**
     * Built after login in each test's setup, so its tab shows zhangsan's data.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // No organisation id is passed, unlike the three-argument login.
        login("zhangsan", "Zs123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void rowsOfTheMeTabAndOfSettingsOpenTheirScreens() throws Exception {
        // The two arrays are parallel: clicking rows[i] must start screens[i]. The
        // customer-service row opens the web page.
        int[] rows = {R.id.linear_info, R.id.shoucang_layout, R.id.kefu_layout, R.id.file_layout};
        Class<?>[] screens = {MySelfDetailActivity.class, CollectionsListActivity.class, CommonWebViewActivity.class, FileListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            nextScreen(screens[i]);
        }
        // A one-byte file is written into the Downloads folder that FileListActivity lists, so the
        // list has a row to tap.
        java.nio.file.Files.write(new java.io.File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "计划.txt").toPath(), new byte[1]);
        click(main.findViewById(R.id.file_layout));
        FileListActivity files = start(nextScreen(FileListActivity.class));
        click(text(files.getWindow().getDecorView(), "计划.txt"));
        assertEquals("content", shadowOf(files).getNextStartedActivity().getData().getScheme()); // a viewer may read it
        SettingActivity settings = settings();
        assertFalse("one organisation: nothing to switch to", settings.findViewById(R.id.change_org_layout).isShown());
        rows = new int[]{R.id.about_setting_layout, R.id.setting_faq, R.id.user_protocol_layout};
        screens = new Class<?>[]{AboutActivity.class, CommonWebViewActivity.class, ProtocolActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            nextScreen(screens[i]);
        }
        // With no newer release, the upgrade row only shows a toast.
        click(settings.findViewById(R.id.upgrade_layout));
        assertEquals("已是最新版本", awaitToast());
    }

    @Test
    public void avatarIsPickedCroppedSquareAndBecomesTheUsersAvatar() throws Exception {
        // The picker's result is faked with a 300×200 PNG passed under "bitmapUrls". The crop
        // screen is then awaited.
        click(main.findViewById(R.id.image_avatar));
        Intent pick = nextScreen(MultiPictureSelectorActivity.class);
        File picture = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bitmapUrls", new String[]{picture.getPath()}));
        Intent cropIntent = nextScreen(CropActivity.class);
        CropActivity crop = start(cropIntent);
        View cropView = crop.findViewById(R.id.civ_image);
        // The crop screen loads the picture in the background, so the test polls its bitmap field
        // until it is set.
        assertNotNull("picture loaded", await(() -> ReflectionHelpers.getField(cropView, "mBitmap")));
        click(crop.findViewById(R.id.right_tv));
        await(() -> crop.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri output = cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop is square on the shorter side: 300×200 gives 200×200.
        Bitmap cropped = BitmapFactory.decodeFile(output.getPath());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());

        // Delivering the crop's result to the main screen stores the output URI as the current
        // organisation's avatar.
        shadowOf(main).receiveResult(cropIntent, Activity.RESULT_OK, null);
        idle();
        AccountManager account = AccountManager.getInstance();
        assertEquals(output.toString(), account.getCurrentOrgAvatar(account.getCurrentOrgId()));
        AvatarImageView avatar = main.findViewById(R.id.image_avatar);
        assertTrue("the cropped picture shows", await(() -> avatar.hasAvatar() ? true : null));
    }

    @Test
    public void clearCacheEmptiesTheCaches() throws Exception {
        SettingActivity settings = settings();
        // 1 << 20 writes 1,048,576 bytes, enough that an uncleared cache would be noticeable.
        File junk = new File(settings.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[1 << 20]);
        }
        click(settings.findViewById(R.id.clear_layout));
        ClearCacheActivity clear = start(nextScreen(ClearCacheActivity.class));
        // Only a clickable TextView with this text matches, so the button is chosen over any plain
        // label showing the same words.
        click(find(clear.getWindow().getDecorView(), v -> v.hasOnClickListeners() && v instanceof TextView
                && "清除缓存".contentEquals(((TextView) v).getText())));
        assertEquals("缓存已清除", awaitToast());
        assertFalse(junk.exists());
    }

    @Test
    public void logoutAfterConfirmEndsTheSessionAndReturnsToMain() throws Exception {
        ILoginManager logins = ServiceManager.getInstance().getLoginManager(); // the account trusts this device, as after a device check
        // A check code for zhangsan is fetched, and the code sent to his phone is verified with
        // this device's guard id. Only after that is logout tested.
        logins.verifyCheckCode(logins.getCheckCode("zhangsan").blockingFirst(), server.sentCode("13800000001"), AppCommonUtils.getCheckGuardDevice(main)).blockingAwait();
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.logout_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())));
        nextScreen(MainActivity.class);
        assertFalse(AccountManager.getInstance().isRealLogin());
        // After logout the device holds a session of its own, not user 10001's.
        assertNotEquals("10001", AccountManager.getInstance().getUserId()); // this device's own session, not the account's
    }

    @Test
    public void logOffLeavesThisDeviceWithASessionOfItsOwn() throws Exception {
        SafeSettingActivity safe = start(new Intent(main, SafeSettingActivity.class));
        click(safe.findViewById(R.id.account_destroy));
        VerifyCodeActivity verify = start(nextScreen(VerifyCodeActivity.class));
        click(verify.findViewById(R.id.tv_get_code));
        // The code the server sent to the account's phone is awaited and typed in.
        type(verify, R.id.et_code, await(() -> server.sentCode("13800000001")));
        click(verify.findViewById(R.id.next_step));
        // The started MainActivity intent is built into an activity so that its shown name can be
        // read.
        MainActivity after = Robolectric.buildActivity(MainActivity.class, nextScreen(MainActivity.class)).setup().get();
        assertNotEquals("10001", AccountManager.getInstance().getUserId()); // not the deleted account
        assertTrue(AccountManager.getInstance().isLogin() && !AccountManager.getInstance().isRealLogin());
        TextView name = await(() -> after.findViewById(com.belrebex.base.R.id.tv_name));
        assertEquals("no name, as on a first run", "", name.getText().toString());
    }

    @Test
    public void nicknameChangeReachesTheServer() throws Exception {
        SafeSettingActivity safe = start(new Intent(main, SafeSettingActivity.class)); // SettingActivity's row, hidden there
        click(safe.findViewById(R.id.layout_my_nickname));
        ModifyNicknameActivity nickname = start(nextScreen(ModifyNicknameActivity.class));
        type(nickname, R.id.et_account, "张小三");
        click(nickname.findViewById(R.id.next_step));
        await(() -> nickname.isFinishing() ? true : null);

        // Logging out and back in reloads the name from the server, which proves the change
        // reached it.
        AccountManager.getInstance().logout(true);
        login("zhangsan", "Zs123456");
        assertEquals("张小三", AccountManager.getInstance().getUserName());
    }

    @Test
    public void phoneChangeNeedsTheCodeOfTheOldNumberThenOfTheNewOne() throws Exception {
        SafeSettingActivity safe = start(new Intent(main, SafeSettingActivity.class));
        click(safe.findViewById(R.id.layout_modify_phone));
        VerifyCodeActivity verify = start(nextScreen(VerifyCodeActivity.class));
        click(verify.findViewById(R.id.tv_get_code));
        String code = await(() -> server.sentCode("13800000001"));
        assertEquals(4, code.length());
        // Any 4-digit code other than the sent one is wrong: "1111" if the code is "0000",
        // otherwise "0000".
        type(verify, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        click(verify.findViewById(R.id.next_step));
        assertEquals("验证码错误", awaitToast());
        // A wrong code must not lead to the next screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
        type(verify, R.id.et_code, code);
        click(verify.findViewById(R.id.next_step));

        ModifyPhoneActivity modify = changePhoneTo(start(nextScreen(ModifyPhoneActivity.class)), "13900000009");
        await(() -> modify.isFinishing() ? true : null);
        assertEquals("13900000009", AccountManager.getInstance().getPhone());
        // Signing in with the new number and the old password shows the server moved the account.
        login("13900000009", "Zs123456");
    }

    @Test
    public void changePhoneChecksThePasswordAndMovesTheDataToANumberThatHasAnAccount() throws Exception {
        SecurityActivity security = security();
        click(security.findViewById(R.id.change_phone));
        Intent next = nextScreen(CheckPasswordActivity.class);
        // The type extra 5 tells the password check that it leads to the phone change.
        assertEquals("change phone", 5, next.getIntExtra("type", 0));
        CheckPasswordActivity check = start(next);
        type(check, R.id.tvPasswd, "wrong-password");
        click(check.findViewById(R.id.next_step));
        assertEquals("密码错误 请重试", awaitToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        type(check, R.id.tvPasswd, "Zs123456");
        click(check.findViewById(R.id.next_step));

        // 13800000002 already belongs to lisi, so the change stops with a toast.
        ModifyPhoneActivity modify = changePhoneTo(start(nextScreen(ModifyPhoneActivity.class)), "13800000002"); // lisi's number
        assertEquals("该手机号已有账号", awaitToast());
        // nothing present opens the data move: started as its own starter would
        DataTranslateActivity.startAcitivity(modify, "该手机号已有账号", "13800000001", "13800000002");
        DataTranslateActivity translate = start(nextScreen(DataTranslateActivity.class));
        assertEquals("该手机号已有账号", ((TextView) translate.findViewById(R.id.content)).getText().toString());
        click(translate.findViewById(R.id.save_btn));
        nextScreen(LoginActivity.class);
        assertFalse(AccountManager.getInstance().isRealLogin());
        // Signing in with the second number now gives user 10001, so zhangsan's data moved to it.
        login("13800000002", "Zs123456");
        assertEquals("10001", AccountManager.getInstance().getUserId());
    }

    @Test
    public void gestureLockIsSetThenAskedForAndTurnedOffWithIt() throws Exception {
        SecurityActivity security = security();
        View reset = security.findViewById(R.id.setting_security_gesture_reset);
        // The reset row is hidden until the gesture switch is turned on.
        assertFalse(reset.isShown());
        click(security.findViewById(R.id.switch_btn_gesture));
        assertTrue(reset.isShown());
        LockSetupActivity setup = start(nextScreen(LockSetupActivity.class));
        assertNotNull(text(setup.getWindow().getDecorView(), "手势密码"));
        // The pattern goes along the top row and then down the right column: dots 0, 1, 2, then 5.
        // Drawing it twice confirms it.
        draw(setup, 0, 1, 2, 5); // a pattern of four dots, drawn twice
        draw(setup, 0, 1, 2, 5);
        assertTrue(setup.isFinishing());
        assertTrue(SharePrefsManager.getInstance().getBoolean("HasGesture"));

        assertTrue(Router.startUri(main, "/app/lockActivity"));
        LockActivity lock = start(nextScreen(LockActivity.class));
        // 0, 3, 6, 5 runs down the left column, then to the middle of the right column. It is a
        // different pattern, so the lock stays open and asks again.
        draw(lock, 0, 3, 6, 5);
        assertFalse(lock.isFinishing());
        assertNotNull(text(lock.getWindow().getDecorView(), "图案错误，请重新绘制"));
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());

        // Turning the switch off requires drawing the pattern on a lock screen of type "close".
        // Backing out of that screen leaves the gesture set. The same intent is then started again
        // and drawn correctly.
        click(security.findViewById(R.id.switch_btn_gesture));
        Intent close = nextScreen(LockActivity.class);
        assertEquals("close", close.getStringExtra("type"));
        LockActivity closing = start(close);
        click(closing.findViewById(com.belrebex.push.R.id.back));
        assertTrue(closing.isFinishing());
        draw(start(close), 0, 1, 2, 5);
        assertFalse(SharePrefsManager.getInstance().getBoolean("HasGesture"));
    }

    /**
     * The new number gets a code from the server, and that code is typed before submitting.
     */
    private ModifyPhoneActivity changePhoneTo(ModifyPhoneActivity modify, String phone) throws Exception {
        type(modify, R.id.et_phone, phone);
        click(modify.findViewById(R.id.tv_get_code));
        type(modify, R.id.et_code, await(() -> server.sentCode(phone)));
        click(modify.findViewById(R.id.next_step));
        return modify;
    }

    private SecurityActivity security() throws Exception {
        // Started by intent because no row in these flows opens it.
        return start(new Intent(main, SecurityActivity.class)); // nothing present opens it
    }

    private SettingActivity settings() throws Exception {
        // Opened through the "me" tab's settings row, just as a user reaches it.
        click(main.findViewById(R.id.setting_layout));
        return start(nextScreen(SettingActivity.class));
    }

    /** Draws the pattern through the dots numbered in the code (0-8, by rows) with a finger on the screen. */
    private static void draw(Activity activity, int... dots) {
        // The first PatternLockerView in the window gets the dots in order, then the main looper
        // runs the result.
        PortalTests.drawPattern((PatternLockerView) find(activity.getWindow().getDecorView(), v -> v instanceof PatternLockerView), dots);
        idle();
    }
}
