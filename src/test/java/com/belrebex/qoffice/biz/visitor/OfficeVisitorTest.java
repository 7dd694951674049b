/*
 * Exercises the visitor settings of organisation 20001 after a password login. Each test opens
 * VisitorSettingActivity directly, drives its rows and the screens they start, then reads the
 * configuration back through VisitorManager to see what the server kept. Results from child
 * screens are fed back with receiveResult, because a lone Robolectric activity controller has no
 * stack to deliver them. The settings field is set before each test and read by right for every
 * row check.
 */
package com.belrebex.qoffice.biz.visitor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.protocol.visitsrvstruct.VisitEquInfo;
import com.belrebex.qoffice.OfficeScreenTest;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.visitor.data.VisitorManager;
import com.belrebex.qoffice.biz.visitor.ui.setting.HardwareAccessActivity;
import com.belrebex.qoffice.biz.visitor.ui.setting.HardwareEditActivity;
import com.belrebex.qoffice.biz.visitor.ui.setting.HardwareListActivity;
import com.belrebex.qoffice.biz.visitor.ui.setting.VisitorPurposeActivity;
import com.belrebex.qoffice.biz.visitor.ui.setting.VisitorSettingActivity;
import com.belrebex.uban.R;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The visitor settings of an administrator's organisation on the RPC server stand-in's visitor service. */
public class OfficeVisitorTest extends OfficeScreenTest {

    private VisitorSettingActivity settings;

    @Before
    public void openSettings() throws Exception {
        login("zhangsan", "Zs123456", 20001);
        settings = start(new Intent(RuntimeEnvironment.getApplication(), VisitorSettingActivity.class)); // nothing present opens it
        // The purpose row's text stays empty until the configuration loads; the condition yields
        // null until then, so tests begin on a filled screen.
        await(() -> right(R.id.purpose_item).isEmpty() ? null : true);
    }

    @Test
    public void settingsShowTheServersAndChangeApprovalVerifyModeAndReceptionists() throws Exception {
        // Row texts reflect the server's data: one receptionist, two addresses, no ID check.
        assertEquals("1人", right(R.id.reception_item));
        assertEquals("2个", right(R.id.address_item));
        assertEquals("无需验证", right(R.id.id_card_item));
        // Flipping the switch turns approval on; needApprove is read back from the server at the
        // end.
        click(((ItemMenuView) settings.findViewById(R.id.need_approved_item)).getSwitchBtn());
        click(settings.findViewById(R.id.id_card_item));
        // The modes come in a list dialog; item 1 is shown as 身份证验证 and stored as verify mode 2.
        ListView modes = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        shadowOf(modes).performItemClick(1);
        idle();
        assertEquals("身份证验证", right(R.id.id_card_item));
        // Saving is asynchronous, so the stored mode is polled until it reads 2.
        await(() -> new VisitorManager().getVisitConf().blockingFirst().getVisitVerifyMode() == 2 ? true : null);
        assertTrue(new VisitorManager().getVisitConf().blockingFirst().getNeedApprove());

        click(settings.findViewById(R.id.reception_item));
        Intent pick = nextScreen(SelectReceiverActivity.class);
        SelectReceiverActivity picker = start(pick);
        // Ticks the unticked entry; the confirm label then counts two, the existing receptionist
        // plus this one.
        click(await(() -> text(picker.getWindow().getDecorView(), "☐ 张三")));
        click(text(picker.getWindow().getDecorView(), "确定(2)"));
        // The picker's result code and intent are handed to settings by hand, as started for
        // result.
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> "2人".equals(right(R.id.reception_item)) ? true : null);
        assertEquals(2, new VisitorManager().getVisitConf().blockingFirst().getReceptionistList().size());
    }

    @Test
    public void hardwareIsBoundWithTheScannedCodeOnceThenEditedAndDeleted() throws Exception {
        click(settings.findViewById(R.id.hardware_access));
        HardwareAccessActivity add = start(nextScreen(HardwareAccessActivity.class));
        // The type label fills once the hardware types load; the condition returns the text only
        // when it is not empty.
        assertEquals("门禁闸机", await(() -> ((TextView) add.findViewById(R.id.tv_type)).getText().toString().isEmpty() ? null
                : ((TextView) add.findViewById(R.id.tv_type)).getText().toString()));
        scan(add, "SN-0001");
        type(add, R.id.edt_name, "东门闸机");
        click(add.findViewById(R.id.btn_save));
        assertEquals("绑定成功", awaitToast());
        nextScreen(HardwareListActivity.class);
        // A successful bind opens the list screen and closes the add screen.
        assertTrue(add.isFinishing());

        HardwareAccessActivity again = start(new Intent(add, HardwareAccessActivity.class));
        await(() -> ((TextView) again.findViewById(R.id.tv_type)).getText().length() > 0 ? true : null);
        type(again, R.id.edt_name, "西门闸机");
        // The same serial, typed this time, is refused as already bound.
        type(again, R.id.edt_scan, "SN-0001");
        click(again.findViewById(R.id.btn_save));
        assertEquals("该设备已被绑定", awaitToast());

        List<VisitEquInfo> bound = new VisitorManager().getVisitConf().blockingFirst().getEquinfoList();
        HardwareEditActivity.sVisitEquInfo = bound.get(0); // as its starter would; nothing present opens it
        // recreate puts the edit screen through a configuration change, so the serial checked next
        // must survive a rebuild.
        HardwareEditActivity edit = Robolectric.buildActivity(HardwareEditActivity.class, new Intent(add, HardwareEditActivity.class))
                .setup().recreate().get(); // turned while editing
        idle();
        assertEquals("SN-0001", ((TextView) edit.findViewById(R.id.edt_scan)).getText().toString());
        scan(edit, "SN-0002");
        click(edit.findViewById(R.id.btn_confirm));
        await(() -> edit.isFinishing() ? true : null);
        assertEquals("SN-0002", new VisitorManager().getVisitConf().blockingFirst().getEquinfoList().get(0).getStrEquSn());
        // The static is set again to the bound entry before the delete screen is created.
        HardwareEditActivity.sVisitEquInfo = bound.get(0);
        HardwareEditActivity delete = start(new Intent(add, HardwareEditActivity.class));
        click(delete.findViewById(R.id.btn_delete));
        await(() -> delete.isFinishing() ? true : null);
        // Deleting the only bound device leaves the list empty.
        assertTrue(new VisitorManager().getVisitConf().blockingFirst().getEquinfoList().isEmpty());
    }

    @Test
    public void purposesAreAddedAndDeletedButTheLastOneStays() throws Exception {
        click(settings.findViewById(R.id.purpose_item));
        VisitorPurposeActivity purposes = start(nextScreen(VisitorPurposeActivity.class));
        RecyclerView list = purposes.findViewById(R.id.word_list);
        // Two purposes exist at first; adding one makes three.
        await(() -> list.getAdapter().getItemCount() == 2 ? true : null);
        click(purposes.findViewById(R.id.add_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(com.belrebex.push.R.id.editText)).setText("送货");
        click(text(dialog.getWindow().getDecorView(), "确定"));
        await(() -> list.getAdapter().getItemCount() == 3 ? true : null);
        // Deletes from the top down to one row; expected is copied into a local that does not
        // change, since the lambda cannot capture left.
        for (int left = 3; left > 1; left--) {
            lay(list);
            click(list.getChildAt(0));
            click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            int expected = left - 1;
            await(() -> list.getAdapter().getItemCount() == expected ? true : null);
        }
        new VisitorManager().addVisitPurpose("面试").blockingFirst(); // meanwhile another administrator adds one: the server would delete now
        // The screen still lists one row, so it refuses the delete itself.
        lay(list);
        click(list.getChildAt(0));
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("至少保留一个来访事由", awaitToast()); // the screen shows one and refuses by itself
        assertEquals(2, new VisitorManager().getVisitPurposeList().blockingFirst().size()); // no call reached the server
    }

    /** The screen's scan button, then the app's scanner reading the code. */
    private static void scan(Activity screen, String code) throws Exception {
        click(screen.findViewById(R.id.fi_scan));
        Intent scan = nextScreen(QrcodeActivity.class);
        QrcodeActivity scanner = start(scan);
        // decode feeds the code to the scanner as if read by the camera.
        decode(scanner, code);
        idle();
        // The scanner's result is passed back to the calling screen by hand; the idle that follows
        // lets the screen fill edt_scan.
        shadowOf(screen).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
        assertEquals(code, ((TextView) screen.findViewById(R.id.edt_scan)).getText().toString());
    }

    /**
     * Right-hand text of a row on the shared settings screen.
     */
    private String right(int row) {
        return right(settings, row);
    }
}
