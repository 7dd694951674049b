/*
 * Covers the workbench detail screens after logging in to organisation 20001 and building
 * MainActivity, which serves as the context for every starter. Each test opens a screen through
 * its static starter or a router path and takes the started intent with nextScreen. It then starts
 * that screen and checks toasts, view state, result intents, and what the server recorded through
 * server.work(). Results from child screens are fed back with receiveResult. The helpers below
 * read tab titles and view texts, lay out RecyclerView rows, and tap map markers by turning their
 * position into view pixels.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.belrebex.qoffice.OfficeScreenTest;
import com.belrebex.base.core.widget.timepicker.PickerView;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.qoffice.biz.activity.FilterActivityActivity;
import com.belrebex.qoffice.biz.activity.data.ActivityFilterData;
import com.belrebex.qoffice.biz.activity.data.FilterDataIntentWrap;
import com.belrebex.qoffice.biz.activity.model.ActivityVO;
import com.belrebex.qoffice.biz.camera.CameraMarkActivity;
import com.belrebex.qoffice.biz.camera.CameraPreviewManager;
import com.belrebex.qoffice.biz.camera.WaterPictureShowActivity;
import com.belrebex.qoffice.biz.camera.model.Item;
import com.belrebex.qoffice.biz.camera.model.WaterInfo;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddisk.search.DiskSearchActivity;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.orderphonemeeting.CommonMembersStatusActivity;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailActivity;
import com.belrebex.qoffice.biz.trail.presenter.TrailMemberListActivity;
import com.belrebex.qoffice.biz.trail.presenter.TrailMembersActivity;
import com.belrebex.qoffice.biz.trail.presenter.recorddetail.RecordDetailActivity;
import com.belrebex.qoffice.biz.workbench.data.WorkBenchApiWrapper;
import com.belrebex.qoffice.biz.workbench.holiday.HolidayDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMembersStatusActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetSignStatusActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.RecordersListActivity;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.biz.workbench.personalnote.RemindFrequencyActivity;
import com.belrebex.uban.R;
import com.sankuai.waimai.router.Router;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The office app's workbench, cloud disk, activity filter, watermark camera, trail map and task, against the RPC server stand-in. */
public class OfficeWorkTest extends OfficeScreenTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A 100 ms idle step is set before any screen runs.
        idleStep = Duration.ofMillis(100);
        login("zhangsan", "Zs123456", 20001);
        // Built with no intent; used as the context for starters, the package manager and the
        // cache dir.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void holidayShowsItsDayAndStartsAReminderAtNineThatDay() throws Exception {
        HolidayDetailActivity.startActivity(main, 501);
        HolidayDetailActivity holiday = start(nextScreen(HolidayDetailActivity.class));
        // The body is shown only once the holiday has loaded.
        await(() -> holiday.findViewById(R.id.holiday_name_tv).isShown() ? true : null);
        assertEquals("端午节", text(holiday, R.id.holiday_name_tv));
        // Month, day and weekday sit in three views, joined with spaces for one compare.
        assertEquals("6月 5 星期三", text(holiday, R.id.date_month_tv) + " " + text(holiday, R.id.date_day_tv) + " " + text(holiday, R.id.weekday_tv));
        click(holiday.findViewById(R.id.new_memo_tv));
        Intent create = nextScreen(CreateOrEditNewRemindActivity.class);
        Calendar remind = Calendar.getInstance();
        // The remind time comes from the TeamRemindVo in the bean extra and is read in the default
        // time zone.
        remind.setTimeInMillis(((TeamRemindVo) create.getSerializableExtra("bean")).getRemindTime());
        // The minute is printed after a literal ":0", so minute 0 gives "9:00"; the check
        // therefore also proves the minute is zero.
        assertEquals("5 9:00", remind.get(Calendar.DAY_OF_MONTH) + " " + remind.get(Calendar.HOUR_OF_DAY) + ":0" + remind.get(Calendar.MINUTE));
        CreateOrEditNewRemindActivity reminder = start(create);
        ((EditText) find(reminder.getWindow().getDecorView(), v -> v instanceof EditText)).setText("排好端午值班");
        click(findText(reminder, "保存"));
        await(() -> reminder.isFinishing() ? true : null);
        // The server keeps each remind as text@millis, so the saved reminder kept the time of 9:00
        // on the 5th.
        assertEquals(Collections.singletonList("排好端午值班@" + remind.getTimeInMillis()), server.work().reminds());

        HolidayDetailActivity.startActivity(main, 502); // another organisation's holiday
        HolidayDetailActivity other = start(nextScreen(HolidayDetailActivity.class));
        // Holiday 502 gives a 403, shown as a toast, and its body stays hidden.
        assertEquals("请求失败(403)", awaitToast());
        assertFalse(other.findViewById(R.id.body_scroll_view).isShown());
    }

    @Test
    public void meetingMembersByAnswerAndTheCreatorRemindsTheUnreadOnce() throws Exception {
        MeetMembersStatusActivity.startActivityFromMeet(main, meeting(601));
        MeetMembersStatusActivity members = start(nextScreen(MeetMembersStatusActivity.class));
        // Tab titles count each answer group: one unread, one refused, one read.
        assertEquals(Arrays.asList("未读(1)", "已拒绝(1)", "已读(1)"), tabs(members));
        // The unread list is the one shown; getView builds row 0 straight from the adapter, so no
        // layout is needed.
        ListView unread = await(() -> (ListView) find(members.findViewById(R.id.view_pager), v -> v instanceof ListView && v.isShown()));
        assertEquals("李四", ((TextView) unread.getAdapter().getView(0, null, unread).findViewById(R.id.tv_name)).getText().toString());
        click(members.findViewById(R.id.prompt_tv));
        assertEquals("已提醒未读人员", awaitToast());
        // The second reminder on the same day gets its own message, yet the server counted both
        // calls, so prompts gives 2.
        click(members.findViewById(R.id.prompt_tv));
        assertEquals("今天已提醒过未读人员", awaitToast());
        assertEquals(2, server.work().prompts(601));

        MeetMembersStatusActivity.startActivityFromMeet(main, meeting(602)); // someone else's meeting: no reminder
        // For a meeting the user did not create, the prompt layout is hidden.
        assertFalse(start(nextScreen(MeetMembersStatusActivity.class)).findViewById(R.id.prompt_layout).isShown());
    }

    @Test
    public void signInOfAMeetingAndAnActivityIsShownAndClosedByItsCreatorOnly() throws Exception {
        MeetSignStatusActivity.startActivityFromMeet(main, meeting(601));
        MeetSignStatusActivity sign = start(nextScreen(MeetSignStatusActivity.class));
        await(() -> tabs(sign).get(0).equals("已签到(1)") ? true : null);
        assertEquals("未签到(2)", tabs(sign).get(1));
        ListView signed = (ListView) find(sign.findViewById(R.id.view_pager), v -> v instanceof ListView && v.isShown());
        View creator = signed.getAdapter().getView(0, null, signed);
        assertEquals("张三", ((TextView) creator.findViewById(R.id.tv_name)).getText().toString());
        // The creator's row carries a visible creator tag.
        assertEquals(View.VISIBLE, creator.findViewById(R.id.tv_creator).getVisibility());
        closeSign(sign);
        assertEquals("签到已关闭", awaitToast());
        // Closing sign-in as the creator succeeds and disables the close button.
        assertFalse(sign.findViewById(R.id.right_tv).isEnabled());

        // Activity 701 uses the same sign-in screen, with one signed and one not.
        MeetSignStatusActivity.startActivity(main, new ActivityVO(701, "10001", 0, false));
        MeetSignStatusActivity activity = start(nextScreen(MeetSignStatusActivity.class));
        await(() -> tabs(activity).equals(Arrays.asList("已签到(1)", "未签到(1)")) ? true : null);

        MeetSignStatusActivity.startActivityFromMeet(main, meeting(602)); // created by someone else
        MeetSignStatusActivity other = start(nextScreen(MeetSignStatusActivity.class));
        closeSign(other);
        assertEquals("请求失败(403)", awaitToast());
        // Closing someone else's sign-in gets a 403 and leaves the button enabled.
        assertTrue(other.findViewById(R.id.right_tv).isEnabled());
    }

    @Test
    public void routesListTheRecordersAndTheInviteesAnswers() throws Exception {
        // The query gives meetingId; startUri must report success before the started screen is
        // taken.
        assertTrue(Router.startUri(main, "/app/recordersListActivity?meetingId=601"));
        RecordersListActivity recorders = start(nextScreen(RecordersListActivity.class));
        assertNotNull(await(() -> findText(recorders, "李四")));
        assertTrue(Router.startUri(main, "/app/commonMembersStatusActivity?meetingId=601"));
        CommonMembersStatusActivity invitees = start(nextScreen(CommonMembersStatusActivity.class));
        // Each row is one text: the name, a full-width space, then the answer.
        for (String row : new String[]{"张三　已接受", "李四　未读", "王五　已拒绝"}) {
            // row is a fresh variable each pass, so the lambda can capture it.
            assertNotNull(row, await(() -> findText(invitees, row)));
        }
        assertTrue(Router.startUri(main, "/app/recordersListActivity?meetingId=602"));
        RecordersListActivity none = start(nextScreen(RecordersListActivity.class));
        // Meeting 602 has no recorders, so the empty text is shown.
        assertNotNull(await(() -> findText(none, "暂无记录人")));
    }

    @Test
    public void remindFrequencyHandsBackAFixedOrACustomInterval() throws Exception {
        RemindFrequencyActivity.startActivityForResult(main, 0, 0, 3);
        Intent intent = nextScreen(RemindFrequencyActivity.class);
        RemindFrequencyActivity frequency = start(intent);
        assertTrue(frequency.findViewById(R.id.never_fi).isShown());
        click(frequency.findViewById(R.id.every_week_layout));
        // Picking every week finishes the screen at once with type 2 and interval 0.
        assertEquals("2/0", result(frequency, "frequencyType") + "/" + result(frequency, "dayInterval"));

        // Type 6 with dayInterval 7 is the custom interval, shown as 每7天.
        RemindFrequencyActivity custom = start(new Intent(intent).putExtra("frequencyType", 6).putExtra("dayInterval", 7));
        assertEquals("每7天", text(custom, R.id.custom_tv));
        click(custom.findViewById(R.id.custom_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        PickerView picker = dialog.findViewById(R.id.picker_view);
        // The picker opens on the current interval.
        assertEquals("7天", picker.getSelected());
        picker.setSelected("30天");
        click(dialog.findViewById(R.id.btnConfirm));
        // Confirming 30天 hands back type 6 with an interval of 30.
        assertEquals("6/30", result(custom, "frequencyType") + "/" + result(custom, "dayInterval"));
    }

    @Test
    public void diskSearchFindsFilesWhichDownloadAndDeleteFromTheResult() throws Exception {
        DiskSearchActivity.start(main, 3, 2, 20001); // one share: nothing about rules there
        DiskSearchActivity share = start(nextScreen(DiskSearchActivity.class));
        search(share, "制度");
        // The no-result view names the keyword searched.
        assertEquals("没有找到制度的相关结果", await(() -> share.findViewById(R.id.no_result_view).isShown() ? text(share, R.id.tv_no_result) : null));

        DiskSearchActivity.start(main, 20001); // the whole organisation
        DiskSearchActivity search = start(nextScreen(DiskSearchActivity.class));
        RecyclerView results = search.findViewById(R.id.recycler_view);
        search(search, "制度");
        await(() -> results.getAdapter().getItemCount() == 3 ? true : null);
        // The second of the three hits.
        View row = row(results, 1);
        assertEquals("考勤制度.docx", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        click(row);
        Intent open = nextScreen(DownloadFileActivity.class);
        DownloadFileActivity file = start(open);
        click(file.findViewById(R.id.download_btn));
        assertEquals("已下载到本机", awaitToast());
        // The copy goes to the app's external downloads dir under the file's name; its text is
        // read back as UTF-8.
        File copy = new File(file.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "考勤制度.docx");
        assertTrue(new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8).startsWith("上班时间"));
        // Once downloaded, the same button opens the file.
        assertEquals("打开", text(file, R.id.download_btn));
        click(file.findViewById(R.id.download_btn));
        Intent view = shadowOf(file).getNextStartedActivity();
        // A content URI with the read grant lets another app's viewer read the app's private copy.
        assertEquals("content", view.getData().getScheme()); // a viewer may read it
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        click(file.findViewById(R.id.delete_btn));
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Deleting puts file id 2 into the del_fileid extra; fed back to the search, the list
        // drops to two and the local database row is gone.
        assertEquals(2L, shadowOf(file).getResultIntent().getLongExtra("del_fileid", -1));
        shadowOf(search).receiveResult(open, Activity.RESULT_OK, shadowOf(file).getResultIntent());
        await(() -> results.getAdapter().getItemCount() == 2 ? true : null);
        assertNull(DatabaseManager.getInstance().getDbDiskManager().queryFileInfo(20001, 1, 20001, 2));
    }

    @Test
    public void diskRoutesShowAFileAndPickAPlaceWhereTheUserBelongs() throws Exception {
        assertTrue(Router.startUri(main, "/app/downloadFileActivity?fileId=4"));
        DownloadFileActivity file = start(nextScreen(DownloadFileActivity.class));
        // The title fills once file 4 has loaded.
        assertEquals("年度计划.xlsx", await(() -> text(file, R.id.title_tv).isEmpty() ? null : text(file, R.id.title_tv)));

        assertTrue(Router.startUri(main, "/app/diskSelectDirOrFileActivity"));
        Intent pick = nextScreen(DiskSelectDirOrFileActivity.class);
        DiskSelectDirOrFileActivity select = start(pick);
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // The root holds two entries; the first one is a folder.
        await(() -> list.getAdapter().getItemCount() == 2 ? true : null);
        click(row(list, 0)); // the folder 制度文件
        await(() -> list.getAdapter().getItemCount() == 2 && text(row(list, 0), R.id.title_tv).equals("报销制度.pdf") ? true : null);
        click(select.findViewById(R.id.create_dir_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("会议纪要");
        click(text(dialog.getWindow().getDecorView(), "确定"));
        // The new folder is listed first, making three rows.
        await(() -> list.getAdapter().getItemCount() == 3 && text(row(list, 0), R.id.title_tv).equals("会议纪要") ? true : null);
        click(select.findViewById(R.id.move_tv));
        // Moving hands back the id of the folder now open, 1, as dirId.
        assertEquals(1L, shadowOf(select).getResultIntent().getLongExtra("dirId", -1));

        assertTrue(Router.startUri(main, "/app/diskSelectDirOrFileActivity?orgId=20002&shareId=20002")); // not the user's organisation
        DiskSelectDirOrFileActivity refused = start(nextScreen(DiskSelectDirOrFileActivity.class));
        // A foreign organisation shows the ap_tip notice and hides the bottom menu.
        assertNotNull(await(() -> refused.findViewById(R.id.ap_tip).isShown() ? true : null));
        assertFalse(refused.findViewById(R.id.bottom_menu_layout).isShown());
    }

    @Test
    public void activityFilterLoadsTheOrganisationsTypesKeepingTheChoiceAndResets() throws Exception {
        // A state group, and a type group whose 志愿服务 cell (value 2) is already chosen; they are
        // read again after the screen runs, so the screen changes these same instances.
        ActivityFilterData state = new ActivityFilterData("状态", false);
        state.getItems().add(new ActivityFilterData.FilterCell("进行中", 1));
        ActivityFilterData type = new ActivityFilterData("活动类型", false);
        ActivityFilterData.FilterCell chosen = new ActivityFilterData.FilterCell("志愿服务", 2);
        type.getItems().add(chosen);
        type.addItemSelected(chosen);
        FilterActivityActivity.startActivityForResult(main, new ArrayList<>(Arrays.asList(state, type)), 5);
        FilterActivityActivity filter = start(nextScreen(FilterActivityActivity.class));
        RecyclerView groups = filter.findViewById(R.id.recycler_view_filter);
        // The type group grows to four once the organisation's types load: 全部 plus three.
        await(() -> type.getItems().size() == 4 ? true : null);
        assertEquals("全部 党建活动 志愿服务 文体活动", names(type.getItems()));
        // The earlier choice survives the reload.
        assertEquals("志愿服务", names(type.getSelectedItems()));
        click(text(row(groups, 1), "文体活动"));
        // Choosing another type replaces the choice rather than adding to it.
        assertEquals("文体活动", names(type.getSelectedItems()));
        click(filter.findViewById(R.id.cb_filter_confirm));
        List<ActivityFilterData> back = ((FilterDataIntentWrap) shadowOf(filter).getResultIntent().getSerializableExtra("filter")).getDataList();
        // 文体活动 is sent back with value 3.
        assertEquals(3L, (long) back.get(1).getSelectedItems().get(0).getValue());

        click(text(row(groups, 0), "进行中"));
        click(filter.findViewById(R.id.cb_filter_reset));
        // Reset clears the choices in both groups.
        assertTrue(state.getSelectedItems().isEmpty() && type.getSelectedItems().isEmpty());
    }

    @Test
    public void watermarkCameraShootsTheNextFrameOfTheFrontCameraUprightWithTheMarkUnderTheBar() throws Exception {
        // A camera feature, the CAMERA permission, and two lenses: back at 90° and front at 270°,
        // which fixes the turn applied to the shot.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo lens = new Camera.CameraInfo();
            lens.facing = facing;
            lens.orientation = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
            ShadowCamera.addCameraInfo(facing, lens);
        }
        File photo = new File(main.getCacheDir(), "mark.jpg");
        WaterInfo info = new WaterInfo(0, Arrays.asList(new Item("", "张三"), new Item("", "示例科技有限公司")));
        CameraMarkActivity.startActivityWithWaterMark(main, info, photo.getPath(), 7);
        CameraMarkActivity camera = start(nextScreen(CameraMarkActivity.class));
        LinearLayout water = camera.findViewById(R.id.water_view);
        // Two watermark items give two rows.
        assertEquals(2, water.getChildCount());
        View cancel = camera.findViewById(R.id.camera_cancel_button);
        int[] mark = new int[2], bar = new int[2];
        water.getLocationInWindow(mark);
        cancel.getLocationInWindow(bar);
        assertTrue("the mark at the top starts under 取消", mark[1] >= bar[1] + cancel.getHeight());
        click(camera.findViewById(R.id.change)); // to the front camera
        // After the switch, the open Camera is read from the manager's private mCamera.
        Camera device = ReflectionHelpers.getField(CameraPreviewManager.getInstance(), "mCamera");
        click(camera.findViewById(R.id.tv_camera_flash));
        // The flash label and the camera's own flash mode must both read on.
        assertEquals("闪光灯开 on", text(camera, R.id.tv_camera_flash) + " " + device.getParameters().getFlashMode());

        SurfaceView surface = (SurfaceView) ((ViewGroup) camera.findViewById(R.id.previewContainer)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Each registered callback gets surfaceCreated by hand, which starts the preview checked
        // next.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        assertTrue(shadowOf(device).isPreviewing());
        click(camera.findViewById(R.id.camera_shot_btn));
        // The shot button stays disabled while the shot waits for a frame.
        assertFalse(camera.findViewById(R.id.camera_shot_btn).isEnabled());
        byte[] frame = new byte[640 * 480 * 3 / 2]; // as the sensor gives it: its left half light, the rest dark and grey
        // YUV 4:2:0 sized: 640×480 luma bytes, then chroma bytes at 128 for no colour; luma is 235
        // in columns 0–319 and 16 in 320–639, e.g. i = 700 is column 60, so light.
        for (int i = 0; i < frame.length; i++) frame[i] = (byte) (i >= 640 * 480 ? 128 : i % 640 < 320 ? 235 : 16);
        shadowOf(device).invokePreviewCallback(frame);
        Intent show = nextScreen(WaterPictureShowActivity.class);
        Bitmap shot = BitmapFactory.decodeFile(photo.getPath());
        // Turning 640×480 by 270° gives 480 wide and 640 tall.
        assertEquals("480x640", shot.getWidth() + "x" + shot.getHeight());
        // Samples x 460 at y 240 (upper half) and y 560 (lower half); the low byte is blue, which
        // tracks grey level for colourless pixels.
        assertEquals("turned by 270°: the light half at the bottom", "dark light",
                ((shot.getPixel(460, 240) & 0xFF) > 128 ? "light" : "dark") + " " + ((shot.getPixel(460, 560) & 0xFF) > 128 ? "light" : "dark"));
        click(start(show).findViewById(R.id.tv_use));
        // The preview screen's OK is fed back, which finishes the camera screen with RESULT_OK.
        shadowOf(camera).receiveResult(show, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false); // a device without a camera
        CameraMarkActivity none = Robolectric.buildActivity(CameraMarkActivity.class).create().get(); // it finishes in onCreate
        assertEquals("设备没有可用的相机", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void trailMapPlacesTheMembersItCanReadAndOpensTheirTrails() throws Exception {
        TrailMembersActivity.startActivity(main);
        TrailMembersActivity trail = start(nextScreen(TrailMembersActivity.class));
        // The count fills once the members load.
        assertEquals("2人正在出行", await(() -> text(trail, R.id.tv_online_count).isEmpty() ? null : text(trail, R.id.tv_online_count)));
        MapView mapView = trail.findViewById(R.id.map);
        List<Marker> markers = mapView.getMap().getMapScreenMarkers();
        assertEquals(new LatLng(30.279, 120.162), markers.get(0).getPosition()); // "longitude,latitude,accuracy"
        // Tapping a marker shows the rl_user card with that member's name and department.
        tap(mapView, markers.get(0));
        assertTrue(trail.findViewById(R.id.rl_user).isShown());
        assertEquals("张三 综合办公室", text(trail, R.id.tv_name) + " " + text(trail, R.id.tv_dept));
        tap(mapView, markers.get(1));
        // The second marker replaces the card's member.
        assertEquals("李四", text(trail, R.id.tv_name));

        click(trail.findViewById(R.id.rl_header));
        TrailMemberListActivity list = start(nextScreen(TrailMemberListActivity.class));
        click(find(list.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("张三")));
        RecordDetailActivity record = start(nextScreen(RecordDetailActivity.class));
        // The record prints longitude, then latitude, with six decimals.
        assertNotNull(await(() -> find(record.getWindow().getDecorView(), v -> v instanceof TextView
                && ((TextView) v).getText().toString().endsWith("120.162000, 30.279000"))));

        login("lisi", "Ls123456", 20003); // an organisation with nobody under way
        TrailMembersActivity empty = start(new Intent(main, TrailMembersActivity.class));
        assertEquals("0人正在出行", await(() -> text(empty, R.id.tv_online_count).isEmpty() ? null : text(empty, R.id.tv_online_count)));
        // With nobody under way, the header that opens the member list is disabled.
        assertFalse(empty.findViewById(R.id.rl_header).isEnabled());
    }

    @Test
    public void taskDetailByRouteRemindsCommentsContactsAndSetsProgress() throws Exception {
        assertTrue(Router.startUri(main, "/app/taskDetail?taskId=901"));
        TaskDetailActivity task = start(nextScreen(TaskDetailActivity.class));
        ListView rows = task.findViewById(R.id.list_task_detail);
        await(() -> rows.getCount() > 0 ? true : null);
        // Positions 0, 2, 4 and 6 hold the title, the owner, the progress and the first comment.
        assertEquals("整理季度报表|负责人：李四|进度：30%|张三：请本周内完成", rows.getItemAtPosition(0) + "|" + rows.getItemAtPosition(2)
                + "|" + rows.getItemAtPosition(4) + "|" + rows.getItemAtPosition(6));
        click(task.findViewById(R.id.btn_prompt));
        assertEquals("已提醒负责人", awaitToast());
        // One reminder was recorded for task 901.
        assertEquals(1, server.work().prompts(901));
        click(task.findViewById(R.id.btn_phone));
        // The phone and mail buttons start intents whose data is the owner's tel: and mailto: URI.
        assertEquals("tel:13800000002", nextScreen(null).getDataString());
        click(task.findViewById(R.id.btn_mail));
        assertEquals("mailto:lisi@example.com", nextScreen(null).getDataString());
        click(task.findViewById(R.id.btn_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("好的");
        click(text(dialog.getWindow().getDecorView(), "确定"));
        // The new comment makes eight rows and sits at position 7.
        await(() -> rows.getCount() == 8 ? true : null);
        assertEquals("张三：好的", rows.getItemAtPosition(7).toString());
        // btn_more brings up the progress bar; 60 is set, then saved, and the progress row
        // follows.
        click(task.findViewById(R.id.btn_more));
        ((SeekBar) task.findViewById(R.id.ssb_progress)).setProgress(60);
        click(task.findViewById(R.id.btn_set_progress));
        await(() -> "进度：60%".equals(rows.getItemAtPosition(4).toString()) ? true : null);

        assertTrue(Router.startUri(main, "/app/taskDetail?taskId=999"));
        TaskDetailActivity missing = start(nextScreen(TaskDetailActivity.class));
        assertEquals("请求失败(404)", awaitToast());
        // An unknown task gets a 404 toast and closes its screen.
        assertTrue(missing.isFinishing());
    }

    private static MeetInviteVo meeting(long id) {
        // Fetches the meeting from the server, blocking until the first value arrives.
        return WorkBenchApiWrapper.getInstance().getMeeting(id).blockingFirst();
    }

    private static List<String> tabs(Activity activity) {
        // Tab titles are the TextViews under the first child of tab_layout, in order.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) titles.add(((TextView) row.getChildAt(i)).getText().toString());
        return titles;
    }

    private static void closeSign(Activity sign) throws Exception {
        click(sign.findViewById(R.id.right_tv));
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static void search(Activity activity, String key) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(key);
        click(activity.findViewById(R.id.search));
    }

    private static String names(List<ActivityFilterData.FilterCell> cells) {
        StringBuilder names = new StringBuilder();
        // Joins names with single spaces, none before the first; an empty list gives "".
        for (ActivityFilterData.FilterCell cell : cells) names.append(names.length() == 0 ? "" : " ").append(cell.getName());
        return names.toString();
    }

    private static int result(Activity activity, String key) {
        // Fails unless the screen finished; a missing extra reads -1.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getIntExtra(key, -1);
    }

    /** Taps the map view on the marker's icon, which the fitted camera shows. */
    private static void tap(MapView mapView, Marker marker) {
        // toScreen is called by reflection to get the marker's position in view pixels; the check
        // keeps the tap inside the view.
        float[] p = ReflectionHelpers.callInstanceMethod(mapView.getMap(), "toScreen", ReflectionHelpers.ClassParameter.from(LatLng.class, marker.getPosition()));
        assertTrue(p[0] > 0 && p[0] < mapView.getWidth() && p[1] > 0 && p[1] < mapView.getHeight());
        // Moves the tap down by half the icon height, e.g. a 40 px icon at y 300 is tapped at y
        // 320.
        float y = p[1] + marker.getBitmap().getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same time and spot make one tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p[0], y, 0));
        idle();
    }

    /** The list's row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Lays the list out first; without a layout pass findViewHolderForAdapterPosition returns
        // null.
        lay(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Finds the view showing exactly this text anywhere in the activity's window.
     */
    private static View findText(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }
}
