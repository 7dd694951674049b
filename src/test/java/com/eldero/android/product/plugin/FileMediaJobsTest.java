/*
 * Opens a WebviewActivity on about:blank before each test and calls Cordova plugin actions through
 * its plugin manager as a web page would. Each test then plays the user's and the device's part:
 * granting permissions, clicking dialog texts, handing back picker and camera results, and writing
 * the files a recorder or microphone would produce. Results sent for a callback id are read from
 * the webview's stored plugin results, and message() parses the latest one as JSON. Downloads come
 * from one MockWebServer shared by the class, which serves enqueued responses in order, while
 * uploads go to the local gateway.
 */
package com.eldero.android.product.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.eldero.android.PortalTests;
import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.ApplicationContext;
import com.eldero.android.product.access.filesdk.model.BaseFileInfo;
import com.eldero.android.product.access.filesdk.util.TbsUtils;
import com.eldero.android.product.access.filesdk.view.download.DownloadFragment;
import com.eldero.android.product.access.filesdk.view.download.PreviewFileActivity;
import com.eldero.android.product.access.videorecording.MediaRecorderUtils;
import com.eldero.android.product.access.videorecording.RecordVideoActivity;
import com.eldero.android.product.appproject.SplashActivity;
import com.eldero.android.product.lzapp.dialog.PrivateDialog;
import com.eldero.android.product.lzapp.webview.WebviewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;

/** The portal's file and media jobs, each started by its Cordova plugin action from a web page. */
public class FileMediaJobsTest extends PortalTests {

    /**
     * One server for the whole class, started before the first test and shut down after the last;
     * each test enqueues the responses its own requests will take.
     */
    private static final MockWebServer FILES = new MockWebServer();

    @BeforeClass
    public static void startFiles() throws Exception {
        FILES.start();
    }

    @AfterClass
    public static void stopFiles() throws Exception {
        FILES.shutdown();
    }

    private WebviewActivity page;

    @Before
    public void openPage() throws Exception {
        // what the splash screen's startMyCount() sets up once the user has agreed to the privacy policy
        ApplicationContext.setInstance(RuntimeEnvironment.getApplication());
        TbsUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // about:blank loads no content; the activity is needed for its Cordova webview, which exec
        // reaches by reflection.
        page = Robolectric.buildActivity(WebviewActivity.class, new Intent().putExtra("url", "about:blank")).setup().get();
    }

    @Test
    public void recordVideoReturnsTheTakeAndACameraThatWillNotOpenTellsThePage() throws Exception {
        // First round with no camera registered: the recorder finishes with a permission toast,
        // and a cancelled result makes the plugin answer the page with 获取视频失败.
        allow();
        String failed = exec("VideoPlugin", "recordVideo", "[10,\"front\",\"本人自愿办理\"]");
        Intent noCamera = shadowOf(page).getNextStartedActivityForResult().intent;
        RecordVideoActivity broken = Robolectric.buildActivity(RecordVideoActivity.class, noCamera).setup().get();
        await(broken::isFinishing);
        assertEquals("录制失败，请检查您的权限", ShadowToast.getTextOfLatestToast());
        shadowOf(page).receiveResult(noCamera, Activity.RESULT_CANCELED, null);
        assertEquals("获取视频失败", message(failed).getString("msg"));

        // Registers a front camera and a 720p profile so the second recorder can open a camera and
        // set up recording.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P,
                ShadowCamcorderProfile.createProfile(0, 720, 2, 3_000_000, 30, 2, 1280, 720, 2, 128_000, 44_100, 1));
        String id = exec("VideoPlugin", "recordVideo", "[10,\"front\",\"本人自愿办理\"]");
        Intent start = shadowOf(page).getNextStartedActivityForResult().intent;
        RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class, start).setup().get();
        assertNull(recorder.getSupportActionBar()); // its own title bar only
        assertTrue(shownTexts(recorder.getWindow().getDecorView()).contains("请对着镜头读出以下一段文字并录制视频：本人自愿办理"));
        ViewGroup preview = recorder.findViewById(R.id.layout_aspect);
        // The preview area gains its single child once the camera view is attached.
        await(() -> preview.getChildCount() == 1);
        View button = recorder.findViewById(R.id.vrb_btn);
        // Press down, then move the main looper 300 ms before waiting for the recorder to name its
        // output file.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> take(recorder) != null);
        File take = take(recorder);
        record(recorder, take);
        // Releases at event time 3000 ms. The file's registered 3200 ms comes back as a duration
        // of 3, and viewSize matches the 4096 bytes written.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        View confirm = recorder.findViewById(R.id.tv_confirm);
        await(confirm::isShown);
        confirm.performClick();
        assertTrue(recorder.isFinishing());
        // Hands the recorder's result intent to the page as the system would when the recorder
        // closes.
        shadowOf(page).receiveResult(start, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        JSONObject data = message(id).getJSONObject("data");
        assertEquals(take.getAbsolutePath(), data.getString("videoPath"));
        assertEquals(3, data.getInt("duration"));
        assertEquals(take.length(), data.getLong("viewSize"));
        assertTrue(new File(data.getString("coverPath")).length() > 0);
    }

    /**
     * Reads the private mMediaRecorderUtils field for the file the recorder writes to; any
     * reflection failure fails the test.
     */
    private static File take(RecordVideoActivity recorder) {
        try {
            java.lang.reflect.Field f = RecordVideoActivity.class.getDeclaredField("mMediaRecorderUtils");
            f.setAccessible(true);
            return ((MediaRecorderUtils) f.get(recorder)).getOutputFile();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The recorder shadow writes nothing: the test writes a 3.2 s take where the recorder was told to, as the device would. */
    private static void record(RecordVideoActivity recorder, File take) throws Exception {
        // 4096 zero bytes so the file is non-empty and its length can be checked against viewSize.
        java.nio.file.Files.write(take.toPath(), new byte[4096]);
        DataSource source = DataSource.toDataSource(take.getAbsolutePath());
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(3200, 0));
        // Registers the same 3200 ms by path and by file Uri, so the take is found whichever way
        // it is opened.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder, android.net.Uri.fromFile(take)), new ShadowMediaPlayer.MediaInfo(3200, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "480");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3200");
        // A frame at 1,600,000 µs, mid-take, so a cover image can be drawn and saved.
        ShadowMediaMetadataRetriever.addFrame(source, 1_600_000, Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a window shows what it draws, as on a device
    public void previewFileDownloadsWithProgressOffersAnotherAppAndShowsAGif() throws Exception {
        // 96 KB sent in 16 KB chunks every 150 ms, six chunks over about 0.9 s, so the screen has
        // time to show a percentage in between.
        FILES.enqueue(new MockResponse().setBody(new Buffer().write(new byte[96 * 1024])).throttleBody(16 * 1024, 150, TimeUnit.MILLISECONDS));
        exec("FilePlugin", "previewFile", "[\"" + FILES.url("/doc/report.pdf?t=1") + "\",\"report.pdf\"]");
        Intent start = shadowOf(page).getNextStartedActivity();
        PreviewFileActivity preview = Robolectric.buildActivity(PreviewFileActivity.class, start).setup().get();
        assertNull(preview.getSupportActionBar());
        View window = preview.getWindow().getDecorView();
        // The pattern matches 1% to 99% only, so a value in progress is required, not 0% or 100%.
        await(() -> shownTexts(window).stream().anyMatch(t -> t.matches("[1-9]\\d?%")));
        // Storage is not granted in this test, and the PDF ends on the notice offering another
        // app; the chooser wraps an ACTION_VIEW of type application/pdf.
        await(() -> shownTexts(window).contains("暂不支持预览此类文件，可用其他应用打开"));
        click(window, "其他应用打开");
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        // a page made for a pager of several files shows its file once it is resumed
        BaseFileInfo disk = new BaseFileInfo();
        disk.name = "plan.pdf";
        DownloadFragment multi = DownloadFragment.newInstance("", 0, disk, true);
        // commitNow attaches the fragment at once, so its view and file name can be read on the
        // next line.
        preview.getSupportFragmentManager().beginTransaction().add(android.R.id.content, multi).commitNow();
        assertEquals("plan.pdf", ((TextView) multi.getView().findViewById(R.id.file_name)).getText().toString());

        // a GIF shows, with Fresco as the splash screen starts it once the user agrees to the privacy policy
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        awaitDialog(PrivateDialog.class).findViewById(R.id.agree_tv).performClick();
        splash.destroy();
        // Enqueued only after the splash is gone, so the GIF is the next response the file server
        // hands out.
        FILES.enqueue(new MockResponse().setBody(new Buffer().write(gif())));
        exec("FilePlugin", "previewFile", "[\"" + FILES.url("/doc/flood.gif") + "\",\"汛情动图.gif\"]");
        PreviewFileActivity gifPreview = Robolectric.buildActivity(PreviewFileActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The GIF view may not exist until the download ends, so it is null-checked before its
        // drawee hierarchy is asked for an image.
        await(() -> gifPreview.findViewById(R.id.gif_view) != null
                && ((SimpleDraweeView) gifPreview.findViewById(R.id.gif_view)).getHierarchy().hasImage());
    }

    /** Two frames of 24x16, red then blue. */
    private static byte[] gif() throws Exception {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.stream.ImageOutputStream stream = ImageIO.createImageOutputStream(out);
        writer.setOutput(stream);
        // Starts a multi-image GIF with default stream metadata. Each writeToSequence adds one
        // frame, and the stream is closed before the bytes are read so all output is flushed.
        writer.prepareWriteSequence(null);
        for (int rgb : new int[] {0xff0000, 0x0000ff}) {
            BufferedImage frame = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 24; x++) for (int y = 0; y < 16; y++) frame.setRGB(x, y, rgb);
            writer.writeToSequence(new IIOImage(frame, null, null), null);
        }
        writer.endWriteSequence();
        writer.dispose();
        stream.close();
        return out.toByteArray();
    }

    @Test
    public void downloadFileSavesForThePageAndAFailedDownloadSaysSo() throws Exception {
        allow();
        FILES.enqueue(new MockResponse().setBody("名单"));
        // Arguments are the URL, the file name and an empty third value; the notice dialog is
        // dismissed before the saved path is read from the result.
        String id = exec("FilePlugin", "downloadFile", "[\"" + FILES.url("/list.txt") + "\",\"list.txt\",\"\"]");
        click(awaitDialog(Dialog.class).getWindow().getDecorView(), "我知道了");
        JSONObject saved = message(id);
        assertEquals("true", saved.getString("result"));
        assertEquals("名单", new String(java.nio.file.Files.readAllBytes(new File(saved.getString("data")).toPath()), "UTF-8"));

        // A 404 is answered asynchronously, so the result is awaited before its msg is checked.
        FILES.enqueue(new MockResponse().setResponseCode(404));
        String failed = exec("FilePlugin", "downloadFile", "[\"" + FILES.url("/gone.txt") + "\",\"gone.txt\",\"\"]");
        await(() -> !results(failed).isEmpty());
        assertEquals("下载失败", message(failed).getString("msg"));
    }

    @Test
    public void aRecordingStartedByThePageReachesItWhenStopped() throws Exception {
        allow();
        String started = exec("ChooseFilePlugin", "chooseFileUpload", "[{\"chooseType\":\"startRecordingUpload\",\"transmissionType\":1,\"maxSize\":1,\"maxTime\":30}]");
        // The first file in the music cache directory is taken as the one the start action
        // created; the test fills it with what the microphone would give.
        File[] takes = com.eldero.android.complat.SDCardUtils.getCacheDirectory(android.os.Environment.DIRECTORY_MUSIC).listFiles();
        java.nio.file.Files.write(takes[0].toPath(), "录音".getBytes("UTF-8")); // what the microphone gave
        String stopped = exec("ChooseFilePlugin", "chooseFileUpload", "[{\"chooseType\":\"stopAndTakingRecordingUpload\"}]");
        assertTrue(results(started).isEmpty());
        // The stop answers with a JSON array of the take's Base64 text, while the start answered
        // nothing.
        assertEquals(new org.json.JSONArray().put(android.util.Base64.encodeToString("录音".getBytes("UTF-8"), android.util.Base64.DEFAULT)).toString(),
                text(results(stopped).get(0)));
        String again = exec("ChooseFilePlugin", "chooseFileUpload", "[{\"chooseType\":\"stopAndTakingRecordingUpload\"}]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), results(again).get(0).getStatus()); // no new take, not the old one again
    }

    @Test
    public void chosenImagesReachThePageAndACancelledPickIsAnError() throws Exception {
        allow();
        File image = new File(page.getCacheDir(), "photo.jpg");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker drops an open that comes soon after the clock's start as a double tap
        // The ChooseFilePlugin call must open the picture selector's supporter activity, and
        // choose() then plays the user's pick.
        String id = exec("ChooseFilePlugin", "chooseFileUpload", "[{\"chooseType\":\"chooseImageUpload\",\"transmissionType\":1,\"maxSize\":1,\"maxSelectNum\":3}]");
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        choose(image);
        idle();
        assertEquals(new org.json.JSONArray().put(android.util.Base64.encodeToString(new byte[]{1, 2, 3}, android.util.Base64.DEFAULT)).toString(),
                text(results(id).get(0)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String cancelled = exec("ChooseFilePlugin", "chooseFileUpload", "[{\"chooseType\":\"chooseImageUpload\",\"transmissionType\":1}]");
        // Calls the selector's cancel listener directly, as the picker would on back; the page
        // gets an ERROR whose text is 取消.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onCancel();
        assertEquals(PluginResult.Status.ERROR.ordinal(), results(cancelled).get(0).getStatus());
        assertEquals("取消", text(results(cancelled).get(0)));
    }

    @Test
    public void uploadsReachTheGatewayAndItsAnswerReachesThePage() throws Exception {
        allow();
        File doc = new File(page.getCacheDir(), "apply.pdf");
        java.nio.file.Files.write(doc.toPath(), "申请表".getBytes("UTF-8"));
        // onSubmit opens a picker for a result; the file Uri handed back is uploaded, and the URL
        // in the answer serves the same bytes.
        String id = exec("UploadPlugin", "onSubmit", "[]");
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(doc)));
        await(() -> !results(id).isEmpty());
        assertEquals("申请表", fetch(message(id).getString("url")));

        String filed = exec("FilePlugin", "uploadFile", "[\"" + GATEWAY.url() + "newfileup.do\",\"file\",\"" + doc.getAbsolutePath() + "\",\"\",\"\"]");
        await(() -> !results(filed).isEmpty());
        JSONObject answer = message(filed);
        assertEquals("true", answer.getString("result"));
        // The answer's data is a JSON string holding another JSON string under data, so it is
        // parsed twice to reach the URL.
        assertEquals("申请表", fetch(new JSONObject(new JSONObject(answer.getString("data")).getString("data")).getString("url")));

        // a photo and a video through the media upload: each reaches the page as its own kind only
        File photo = new File(page.getCacheDir(), "photo.jpg");
        java.nio.file.Files.write(photo.toPath(), "照片".getBytes("UTF-8"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the camera drops an open that comes soon after the clock's start as a double tap
        // A photo result fills picPath and leaves videoPath empty; the video path below does the
        // opposite.
        String shot = exec("ChooseImagePlugin", "takingPictures", "[500,\"0\",1]");
        choose(photo);
        await(() -> !results(shot).isEmpty());
        assertEquals("照片", fetch(message(shot).getJSONArray("picPath").getString(0)));
        assertEquals("", message(shot).getString("videoPath"));

        File clip = new File(page.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), "视频".getBytes("UTF-8"));
        String filmed = exec("ChooseImagePlugin", "chooseVideoAndPic", "[500,\"0\",1]");
        // Picks 拍摄 in the choice dialog, which opens a camera for a result; the clip file is
        // returned as its Uri.
        click(layout(awaitDialog(Dialog.class).getWindow().getDecorView()), "拍摄");
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));
        await(() -> !results(filmed).isEmpty());
        assertEquals("视频", fetch(message(filmed).getString("videoPath")));
        assertEquals("", message(filmed).getJSONArray("picPath").getString(0));

        // a picked video the gateway fails to take: the page is told so instead of waiting on
        GATEWAY.failNext(500);
        String refused = exec("VideoPlugin", "chooseVideo", "[\"0\"]");
        click(layout(awaitDialog(Dialog.class).getWindow().getDecorView()), "选取视频");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));
        await(() -> !results(refused).isEmpty());
        // After the gateway's 500 the page gets a failure text in result instead of waiting for
        // nothing.
        assertEquals("视频保存到云端失败！", message(refused).getString("result"));
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole body as UTF-8; try-with-resources closes the stream even when reading
        // fails.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    private static String text(PluginResult result) throws Exception {
        // Parses the message as any JSON value. A quoted "取消" becomes 取消, and an array comes back
        // as its JSON text.
        return String.valueOf(new org.json.JSONTokener(result.getMessage()).nextValue());
    }

    private JSONObject message(String id) throws Exception {
        // Uses the last result sent for the id; an empty list has no last entry, so callers await
        // results where they arrive late.
        List<PluginResult> sent = results(id);
        return new JSONObject(sent.get(sent.size() - 1).getMessage());
    }

    private static void click(View root, String text) {
        // Searches depth first for a shown TextView with exactly this text. It then climbs to the
        // nearest ancestor with a click listener, stopping at the root, clicks it and idles so the
        // click's work runs.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            idle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** The user allows the camera, microphone and storage. The preview test does not: with storage allowed the real X5
     * SDK would try to fetch its core from its maker's server. */
    private static void allow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String exec(String service, String action, String args) throws Exception {
        // A random UUID after the service name keeps each call's results apart even when the same
        // action runs twice.
        String id = service + UUID.randomUUID();
        webView().getPluginManager().exec(service, action, id, args);
        // Idles so work the action posted to the main looper, such as starting an activity or
        // showing a dialog, has run before the caller checks.
        idle();
        return id;
    }

    private List<PluginResult> results(String id) {
        return webView().getPluginResults(id);
    }

    private CordovaWebViewImpl webView() {
        try {
            // appView is a private field of CordovaActivity, read by reflection and cast to
            // CordovaWebViewImpl for its plugin manager and results.
            java.lang.reflect.Field f = CordovaActivity.class.getDeclaredField("appView");
            f.setAccessible(true);
            return (CordovaWebViewImpl) f.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The picture selector hands back this JPEG (4x3) as the user's choice. */
    private void choose(File image) {
        // Size and MIME type are set by hand because the test files hold no real image data, and
        // the compress path names the same file.
        LocalMedia media = LocalMedia.generateLocalMedia(page, image.getAbsolutePath());
        media.setWidth(4);
        media.setHeight(3);
        media.setMimeType("image/jpeg");
        media.setCompressPath(image.getAbsolutePath());
        // The single pick is wrapped in a new ArrayList, the list type the result listener takes.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
    }
}
