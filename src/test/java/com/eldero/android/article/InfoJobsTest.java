/*
 * Drives the article, collection, comment, photo browser, light app and info list screens end to
 * end under Robolectric. Each test opens a screen the way the program does, through a route or
 * ListIntentMethod, takes the started intent from nextStarted() and builds that activity from it.
 * It then polls with await() until the gateway's answers show up in views or in the scripts handed
 * to the page. PageCalls shadows WebView so that every loadUrl string lands in one static list,
 * which loaded() searches and setUp empties. The row, find and info helpers locate list rows,
 * nested views and parsed InfoBean fixtures from the gateway's articles table.
 */
package com.eldero.android.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.JzvdStd;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.PortalTests;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.collect.activity.CollectActivity;
import com.eldero.android.collect.activity.CollectAppActivity;
import com.eldero.android.comment.CommentActivity;
import com.eldero.android.lightapp.AppWebviewActivity;
import com.eldero.android.photobrowse.PhotoBrowseActivity;
import com.eldero.android.service.UserService;
import com.eldero.android.utils.InfoListParser;
import com.eldero.android.utils.ListIntentMethod;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Articles, comments, collections, the info list, photos and light apps, started by their routes against the gateway stand-in. */
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = InfoJobsTest.PageCalls.class)
public class InfoJobsTest extends PortalTests {

    /** Keeps every URL and script a web view is given, as the page would receive them. */
    @Implements(WebView.class)
    public static class PageCalls extends ShadowWebView {
        /**
         * Static, so the shadows of every web view in a test write into one shared list; it is
         * emptied before each test, not per web view.
         */
        static final List<String> LOADED = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Recorded before the shadow's own loadUrl runs, so getLastLoadedUrl still works while
            // every earlier call stays searchable.
            LOADED.add(url);
            super.loadUrl(url);
        }
    }

    @Before
    public void setUp() {
        // Without this, a script recorded by an earlier test could satisfy a loaded() check in a
        // later one.
        PageCalls.LOADED.clear();
    }

    @Test
    public void anArticleIsReadLikedCommentedAndCollectedAndThenListedInTheCollection() {
        // Signed in, so the like, comment and collect buttons act on the article; the logged-out
        // test shows them routing to login instead.
        signIn("u-1001");
        ListIntentMethod.intentActivity(info("info-1001"), "");
        // intentActivity only asks for the start; the activity is built here from the intent that
        // nextStarted() hands back.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, nextStarted()).setup().get();
        // The web view is added to this container at runtime as its first child, so it is fetched
        // by position.
        WebView web = (WebView) ((ViewGroup) article.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        // Waits for both the single stored comment's count and the comment list script; at this
        // point the page has not yet been marked as finished.
        await(() -> "1".equals(text(article, R.id.txt_comment_num)) && loaded("javascript:showCommentList('[{"));
        // Robolectric never fires onPageFinished itself, so the finish is reported by hand, which
        // lets the article script be sent.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        await(() -> loaded("javascript:showArticle('市政府召开常务会议'")); // the comments may come before the article, which fills the page when it arrives

        // One click changes two things: the count goes to 1 and the page receives a like script
        // carrying '1' and 'true'.
        article.findViewById(R.id.btn_like).performClick();
        await(() -> "1".equals(text(article, R.id.txt_like_num)));
        assertTrue(loaded("javascript:showArticleLike('1', 'true')"));

        article.findViewById(R.id.btn_to_comment).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        EditText edit = write.findViewById(R.id.comment_edit);
        // 150 characters are typed, but the editor keeps only 140 and the counter then reports
        // none left; this checks the length limit, not the text.
        edit.setText("长".repeat(150));
        assertEquals(140, edit.length());
        assertEquals("还可以输入0字", ((TextView) write.findViewById(R.id.change_text_num)).getText().toString());
        edit.setText("好");
        // An emoji appended as a surrogate pair is dropped, the text stays as it was, and a toast
        // explains why.
        edit.append("\uD83D\uDE00");
        assertEquals("好", edit.getText().toString());
        assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
        edit.setText("会议开得好");
        write.findViewById(R.id.txt_send).performClick();
        // The count rises to 2 and a new comment list script holding the sent text is loaded;
        // loaded() checks only its first holding argument.
        await(() -> "2".equals(text(article, R.id.txt_comment_num)) && loaded("javascript:showCommentList(", "会议开得好"));

        article.findViewById(R.id.btn_comment_list).performClick();
        // This button opens no screen; it only sends a script to the page, which is checked as the
        // last URL loaded.
        assertEquals("javascript:goComment()", shadowOf(web).getLastLoadedUrl());
        article.findViewById(R.id.btn_collect).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        ARouter.getInstance().build("/collect/CollectActivity").navigation();
        CollectActivity collected = Robolectric.buildActivity(CollectActivity.class, nextStarted()).setup().get();
        ListView list = collected.findViewById(R.id.infolist);
        // layout() forces the list to lay out its rows so their texts can be read, and the await
        // repeats it until the collection's answer arrives.
        await(() -> texts(layout(list)).contains("市政府召开常务会议"));
        View row = row(list, "市政府召开常务会议");
        // Clicking the collected row must reopen the same article, with the InfoBean passed under
        // the infoEntity extra.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent open = nextStarted();
        assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("info-1001", ((InfoBean) open.getParcelableExtra("infoEntity")).getInfoId());
    }

    @Test
    public void theArticleReadsAloudResizesRecoloursPlaysItsVideoAndOpensItsGallery() {
        InfoBean video = info("info-1001");
        // Type 6 together with a media URL makes the article show its video player; the URL names
        // a file the gateway serves.
        video.setInfoType("6");
        video.setUrl(GATEWAY.url() + "files/news.mp4");
        ListIntentMethod.intentActivity(video, "");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, nextStarted()).setup().get();
        // The player is found by its type because it may sit anywhere in the decor view's tree.
        JzvdStd player = find(article.getWindow().getDecorView(), JzvdStd.class);
        await(() -> player.getVisibility() == View.VISIBLE);
        assertEquals(video.getUrl(), player.jzDataSource.getCurrentUrl());

        View page = article.findViewById(R.id.wrap_fl);
        // The right-hand top bar icon starts reading aloud; idle() lets the speech setup run
        // before its shadow is fetched.
        page.findViewById(R.id.topbar_right_one_iv).performClick();
        idle();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's speech engine is ready
        assertEquals("会议研究部署了近期重点工作。", speech.getLastSpokenText());

        page.findViewById(R.id.topbar_right_iv).performClick();
        Dialog tools = ShadowDialog.getLatestDialog();
        // The font size tool is opened first, and moving its seekbar to 5 sends the zoom script
        // with the largest article size from BaseConfig.
        tools.findViewById(R.id.tools_font_size).performClick();
        ((SeekBar) tools.findViewById(R.id.font_size_seekbar)).setProgress(5);
        assertTrue(loaded("javascript:doZoom('" + BaseConfig.GOL_ARTICALTEXT_XXXL_FONTSIZE + "'"));
        // Advances the main looper by one second so that tasks posted or delayed by the font
        // change run before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tools.findViewById(R.id.color03).performClick();
        // color03 sends its pair of colours to the page through a doColor script.
        assertTrue(loaded("javascript:doColor('#000000', '#ffff00')"));

        WebView web = find(article.findViewById(R.id.webview_linearlayout), WebView.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://images?images=" + GATEWAY.url() + "files/tab-life.png;" + GATEWAY.url() + "files/splash.png&index=1");
        PhotoBrowseActivity photos = Robolectric.buildActivity(PhotoBrowseActivity.class, nextStarted()).setup().get();
        // Index 1 of two images is shown as 2/2, and the pager sits on item 1; the title carries
        // over from the article.
        assertEquals("2/2", text(photos, R.id.picture_count));
        assertEquals("市政府召开常务会议", text(photos, R.id.picture_title));
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.picture_view_pager)).getCurrentItem());
    }

    @Test
    public void withoutLoginALikeAndTheCollectionAskForLoginAndAnEmptyCollectionSaysSo() {
        ((UserService) ARouter.getInstance().build("/user/UserModel").navigation()).loginout();
        ListIntentMethod.intentActivity(info("info-1001"), "");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, nextStarted()).setup().get();
        // Waits until the like button is enabled, because a click on a disabled button would start
        // nothing.
        await(() -> article.findViewById(R.id.btn_like).isEnabled());
        article.findViewById(R.id.btn_like).performClick();
        assertEquals("com.eldero.android.weex.intent.WXLoginActivity", nextStarted().getComponent().getClassName());
        // Even when built without an intent, the collection screen checks the login on creation
        // and starts the login activity.
        Robolectric.buildActivity(CollectActivity.class).setup();
        assertEquals("com.eldero.android.weex.intent.WXLoginActivity", nextStarted().getComponent().getClassName());

        signIn("u-1002");
        // The test expects u-1002 to have no collections in the gateway's data, so the status view
        // must end on the empty text.
        CollectActivity empty = Robolectric.buildActivity(CollectActivity.class).setup().get();
        View status = empty.findViewById(R.id.status_view);
        await(() -> texts(status).contains(empty.getString(R.string.jmw_status_empty)));
    }

    @Test
    public void anItemWithoutAnInfoTypeOpensAsAnArticle() {
        InfoBean plain = info("info-1001");
        plain.setInfoType(null); // its JSON had no infoType
        ListIntentMethod.intentActivity(plain, "");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, nextStarted()).setup().get();
        WebView web = find(article.findViewById(R.id.webview_linearlayout), WebView.class);
        // Without an infoType the classic article page is loaded, and finishing it sends the
        // article script just as for a typed article.
        String classic = "file:///android_asset/article/classicsArticle.html";
        assertTrue(loaded(classic));
        shadowOf(web).getWebViewClient().onPageFinished(web, classic);
        await(() -> loaded("javascript:showArticle('市政府召开常务会议'"));
    }

    @Test
    public void aPhotoSetPagesCollectsDownloadsAndItsCommentsListLoadMoreLikeAndWrite() {
        signIn("u-1001");
        // Twelve comments are added for info-1002, so the first page of ten leaves two for loading
        // more.
        for (int i = 1; i <= 12; i++) {
            JSONObject c = new JSONObject();
            c.put("commentid", "p-" + i);
            c.put("titleid", "info-1002");
            c.put("context", "评论" + i);
            c.put("goodnum", "0");
            GATEWAY.table("comments").add(c);
        }
        ListIntentMethod.intentActivity(info("info-1002"), "");
        PhotoBrowseActivity photos = Robolectric.buildActivity(PhotoBrowseActivity.class, nextStarted()).setup().get();
        // The comment count must read 12, and 1/2 means the first of two pictures is showing.
        await(() -> "12".equals(text(photos, R.id.comment_num_txt)) && "1/2".equals(text(photos, R.id.picture_count)));
        assertEquals("新城区", text(photos, R.id.picture_title));
        ((ViewPager) photos.findViewById(R.id.picture_view_pager)).setCurrentItem(1);
        assertEquals("2/2", text(photos, R.id.picture_count));
        assertEquals("傍晚的滨江公园", text(photos, R.id.picture_text));

        photos.findViewById(R.id.picture_collect).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Storage writing is granted beforehand, so the download click saves the file instead of
        // asking for permission.
        shadowOf(photos.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photos.findViewById(R.id.picture_down).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存路径为："));
        // The toast prefix checked above is six characters long, so substring(6) leaves the saved
        // file's path, and that file must not be empty.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(6)).length() > 0);

        photos.findViewById(R.id.picture_comment).performClick();
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, nextStarted()).setup().get();
        ListView list = comments.findViewById(R.id.comment_list);
        await(() -> texts(layout(list)).contains("评论1"));
        // Only ten of the twelve rows are loaded at first; header and footer views are subtracted
        // from the adapter's count.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.setSelection(list.getCount() - 2); // the last comment; the footer is not selectable
        // Reaching the end loads the next page; layout() returns its argument, so the condition
        // re-lays the list on every poll until twelve rows are counted.
        await(() -> layout(list) == list && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 12);

        // Scrolls back to the top so the first comment's row is laid out and can be found by
        // row().
        list.setSelection(0);
        row(list, "评论1").findViewById(R.id.comment_item_parise).performClick();
        // The praise click raises that comment's count from 0 to 1, which is read from the row's
        // texts.
        await(() -> texts(row(list, "评论1")).contains("1"));

        comments.findViewById(R.id.comment_write_tv).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.comment_edit)).setText("拍得真好");
        // Submitting adds the new comment to the list, and the signed-in user's name is shown with
        // it.
        write.findViewById(R.id.submit).performClick();
        await(() -> texts(layout(list)).contains("拍得真好"));
        assertTrue(texts(list).contains("zhangsan"));
    }

    @Test
    public void aCollectedLightAppIsListedOpensAndLeavesTheListWhenCancelled() {
        signIn("u-1001");
        // The light app is opened by route with its URL, title and ids; collecting it from the top
        // bar marks the icon selected once the gateway answers.
        ARouter.getInstance().build("/lightapp/AppWebviewActivity").withString("url", GATEWAY.url() + "apps/shebao.html")
                .withString("title", "社保查询").withString("appId", "app-01").withString("appName", "社保查询").navigation();
        AppWebviewActivity app = Robolectric.buildActivity(AppWebviewActivity.class, nextStarted()).setup().get();
        app.findViewById(R.id.top_collect_iv).performClick();
        await(() -> app.findViewById(R.id.top_collect_iv).isSelected());

        // The collected apps grid is asked for this user's apps and must list the one just
        // collected.
        ARouter.getInstance().build("/collect/CollectAppActivity").withString("userid", "u-1001").navigation();
        CollectAppActivity apps = Robolectric.buildActivity(CollectAppActivity.class, nextStarted()).setup().get();
        RecyclerView grid = apps.findViewById(R.id.favorite_rv);
        await(() -> texts(layout(grid)).contains("社保查询"));
        grid.getChildAt(0).performClick();
        Intent open = nextStarted();
        // An app opened from the collection arrives already marked as collected, passed as the
        // string "true".
        assertEquals("true", open.getStringExtra("isCollect"));
        AppWebviewActivity again = Robolectric.buildActivity(AppWebviewActivity.class, open).setup().get();
        // Uncollecting from the reopened app removes it from the grid, which then shows the empty
        // status without the grid screen being rebuilt.
        again.findViewById(R.id.top_collect_iv).performClick();
        View status = apps.findViewById(R.id.status_view);
        await(() -> texts(status).contains(apps.getString(R.string.jmw_status_empty)));
    }

    @Test
    public void theInfoListShowsEachItemTypeAndPlaysAudio() {
        signIn("u-1001");
        String audio = GATEWAY.url() + "files/news.mp3";
        // Each entry is a titleid, a listtype and a title; the listtype picks the row layout, so
        // one article per type covers title only, summary, tag and audio.
        String[][] items = {{"info-2001", "3", "只有标题"}, {"info-2002", "4", "带摘要"}, {"info-2003", "2", "带标签"}, {"info-2004", "16", "听新闻"}};
        for (String[] item : items) {
            JSONObject a = new JSONObject();
            a.put("titleid", item[0]);
            a.put("infoType", "1");
            a.put("listtype", item[1]);
            a.put("titletext", item[2]);
            a.put("titlesubtext", "摘要");
            a.put("tagname", "热点");
            a.put("tagcolor", "#FF0000");
            a.put("audiourl", audio);
            GATEWAY.table("articles").add(a);
            JSONObject c = new JSONObject();
            c.put("userId", "u-1001");
            c.put("type", "2");
            c.put("collectId", item[0]);
            // Each article is also collected by u-1001 with type 2, which is how it reaches the
            // collection list.
            GATEWAY.table("collections").add(c);
        }
        // The player shadow is told the audio lasts 60 000 ms with no preparation delay, so
        // playback advances with main looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(audio)), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        CollectActivity collected = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ListView list = collected.findViewById(R.id.infolist);
        await(() -> texts(layout(list)).contains("听新闻"));
        View summary = row(list, "带摘要");
        assertEquals("摘要", ((TextView) summary.findViewById(R.id.infolist_item_content)).getText().toString());
        assertEquals("热点", ((TextView) row(list, "带标签").findViewById(R.id.item_tag)).getText().toString());
        // The title-only layout has no time view at all, so findViewById returns null.
        assertTrue(row(list, "只有标题").findViewById(R.id.infolist_item_time) == null);

        View voice = row(list, "听新闻");
        // Clicking the audio area starts playback, and while the track plays the row's icon shows
        // the stop drawable.
        voice.findViewById(R.id.rl_iv_audio).performClick();
        await(() -> {
            ImageView icon = row(list, "听新闻").findViewById(R.id.iv_audio);
            return shadowOf(icon.getDrawable()).getCreatedFromResId() == com.eldero.android.infolist.R.drawable.audio_state_stop;
        });
        // The bean behind the row is kept because its isVideoShow flag is what marks the row as
        // playing.
        InfoBean played = (InfoBean) list.getItemAtPosition(list.getPositionForView(row(list, "听新闻")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the 60 s track plays to its end
        await(() -> !played.isVideoShow); // the timer's next tick unmarks the row (binding no row before it)
        ImageView icon = row(list, "听新闻").findViewById(R.id.iv_audio);
        // Once the track has ended and the row is unmarked, the icon shows the playing drawable
        // again.
        assertEquals(com.eldero.android.infolist.R.drawable.audio_state_playing, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * Lays the list out, then returns the first visible child whose texts contain the title; a row
     * that is scrolled off or absent fails the test with the title as the message.
     */
    private static View row(ListView list, String title) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    /**
     * Depth-first search that returns v itself when it matches; for a view that is not a group the
     * loop ends at once, and null means nothing matched.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the page was given a call that starts so (and holds the text, if one is given). */
    private static boolean loaded(String start, String... holding) {
        // Only holding[0] is checked, and any further arguments are ignored.
        for (String u : PageCalls.LOADED) if (u.startsWith(start) && (holding.length == 0 || u.contains(holding[0]))) return true;
        return false;
    }

    /**
     * Parses the fixture row with the program's own parser, so a test starts from the same bean
     * the list screens would build; an unknown id fails the test.
     */
    private static InfoBean info(String titleid) {
        for (Object o : GATEWAY.table("articles")) {
            if (titleid.equals(((JSONObject) o).getString("titleid"))) return InfoListParser.parserInfodetail((JSONObject) o);
        }
        throw new AssertionError(titleid);
    }
}
