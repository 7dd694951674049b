/*
 * Drives the message module under Robolectric against the gateway's in-memory tables, opening
 * screens the way the app routes to them and then checking both what the screens show and what
 * they changed in the tables. Each test that needs a user first saves the first row of the "users"
 * table through UserService, so the message calls run as that account. Tests that add or clear
 * rows clone the table first and put the saved rows back in finally, because the same table
 * objects serve every later test in the run. openMessages, showSystemTab and titles are the shared
 * steps, and badge reads the launcher-count broadcasts.
 */
package com.eldero.android.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.PortalTests;
import com.eldero.android.message.fragment.MessageSystemFragment;
import com.eldero.android.message.setting.MsgSettingActivity;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UserService;
import com.eldero.android.umpush.UmPushMeizuReceiver;
import com.eldero.android.umpush.UmPushNotifyActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Message centre, message settings, push clicks and the launcher badge, against the local JPaaS gateway. */
public class MessageJobsTest extends PortalTests {

    @Test
    public void userMessagesPageOpenTheirPageAndDelete() {
        signIn();
        JSONArray table = GATEWAY.table("userMessages");
        JSONArray saved = (JSONArray) table.clone();
        // Nine rows, um-4 to um-12, are added to the rows already there, so the full list holds
        // twelve and a second page is needed to reach it.
        for (int i = 4; i <= 12; i++) {
            table.add(new JSONObject().fluentPut("iid", "um-" + i).fluentPut("account", "zhangsan")
                    .fluentPut("title", "通知" + i).fluentPut("pushType", 0));
        }
        try {
            MessageActivity messages = openMessages();
            RecyclerView list = messages.findViewById(R.id.message_rv);
            MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
            // The first page stops at ten rows, which leaves two for the load-more call below,
            // giving the twelve awaited after it.
            await(() -> adapter.getItemCount() == 10);
            assertTrue(list.getHeight() > 0);
            assertTrue(texts(layout(list)).contains("您的居住证申请已受理"));
            ((SmartRefreshLayout) messages.findViewById(R.id.message_refresh_layout)).autoLoadMore();
            await(() -> adapter.getItemCount() == 12);

            // Laying out again after the second page arrives makes sure view holders exist for
            // positions 0 and 1 before they are looked up.
            layout(list);
            ((com.daimajia.swipe.SwipeLayout) list.findViewHolderForAdapterPosition(0).itemView).getSurfaceView().performClick();
            Intent page = nextStarted();
            assertEquals("com.eldero.android.product.lzapp.webview.WebviewActivity", page.getComponent().getClassName());
            // Position 0 carries the url of the table's first row, so the list keeps the server's
            // order and the click forwards that row's url to the web page.
            assertEquals(((JSONObject) table.get(0)).getString("url"), page.getStringExtra("url"));

            // Position 1 is the row titled 本月社保已到账 with iid um-2, and its delete icon removes it
            // on the server.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.message_delete_iv).performClick();
            // The count falls back to ten and not eleven: after the delete the first page is
            // loaded again, and the eleven rows left on the server overflow it by one.
            await(() -> adapter.getItemCount() == 10 && !titles(adapter).contains("本月社保已到账"));
            assertFalse(JSONArray.toJSONString(table).contains("um-2"));
        } finally {
            // Clearing then re-adding keeps the same array object the gateway serves, so later
            // tests see the original rows.
            table.clear();
            table.addAll(saved);
        }
    }

    @Test
    public void systemMessagesSkipEntriesWithoutTitlesAndAnEmptyListShowsTheEmptyState() {
        signIn();
        JSONArray table = GATEWAY.table("systemMessages");
        JSONArray saved = (JSONArray) table.clone();
        // An empty table must bring up the shared empty-state view with its empty text and no list
        // rows.
        table.clear();
        try {
            View empty = showSystemTab(openMessages()).findViewById(R.id.status_view);
            String text = RuntimeEnvironment.getApplication().getString(com.eldero.android.widget.R.string.jmw_status_empty);
            await(() -> empty.getVisibility() == View.VISIBLE && texts(empty).contains(text));

            // The saved titled rows come back, and a row with only a send time is put in front of
            // them; it is the one the list must drop.
            table.addAll(saved);
            table.add(0, new JSONObject().fluentPut("sendtime", "2024-05-04 00:00:00"));
            // A fresh activity is opened because the first one has already loaded the empty
            // answer.
            RecyclerView list = showSystemTab(openMessages()).findViewById(R.id.message_rv);
            // Two items means the title-less row was skipped and only the two titled rows were
            // shown.
            await(() -> list.getAdapter().getItemCount() == 2);
            assertTrue(texts(layout(list)).containsAll(List.of("五一假期办事大厅开放时间调整", "系统升级公告")));
        } finally {
            table.clear();
            table.addAll(saved);
        }
    }

    @Test
    public void aSubscriptionSwitchFromTheMessageCentreIsSavedOnTheServer() {
        signIn();
        // The top bar's right text opens the subscription settings screen; its intent is taken
        // from the started queue on the next line.
        openMessages().findViewById(R.id.topbar_right_tv).performClick();
        MsgSettingActivity settings = Robolectric.buildActivity(MsgSettingActivity.class, nextStarted()).setup().get();
        RecyclerView list = settings.findViewById(R.id.msg_setting_rv);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(list.getHeight() > 0);
        // Row 1 of msgSubscriptions is the social-security subscription that list position 1
        // shows, and the same JSONObject is read after the click.
        JSONObject social = (JSONObject) GATEWAY.table("msgSubscriptions").get(1);
        assertTrue(texts(layout(list)).contains("社保"));
        try {
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            // Clicking the row flips its state to "1" in the gateway table, which proves the
            // change was sent to the server and saved there.
            await(() -> "1".equals(social.getString("subscriptionState")));
            await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The row goes back to "0" so later tests start from the unsubscribed state.
            social.put("subscriptionState", "0");
        }
    }

    @Test
    public void aPushClickOpensTheMessageCentreOrTheNamedPage() {
        Application app = RuntimeEnvironment.getApplication();
        // relInit on the routed push service is what installs the notification click handler used
        // below.
        UmPushService push = (UmPushService) ARouter.getInstance().build("/umpush/UmPushConfig").navigation();
        push.relInit(app);
        UMessage message = new UMessage();
        // A message with no extras opens the message centre.
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, message);
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With a "url" extra the same handler opens a page carrying that url.
        message.extra = Collections.singletonMap("url", GATEWAY.url() + "pages/notice.html");
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, message);
        assertEquals(GATEWAY.url() + "pages/notice.html", nextStarted().getStringExtra("url"));

        // The body is a JSON object whose "extra" field is itself a JSON string holding the url,
        // so the url sits two levels of encoding deep.
        String body = "{\"extra\":\"{\\\"url\\\":\\\"" + GATEWAY.url() + "pages/vendor.html\\\"}\"}";
        Robolectric.buildActivity(UmPushNotifyActivity.class, new Intent().putExtra("body", body)).create();
        new UmPushMeizuReceiver().onReceive(app, new Intent().putExtra("content", body));
        // The notify activity and the receiver each start MainActivity once, so two intents are
        // read, each flagged offlineMsg and carrying the vendor url.
        for (int i = 0; i < 2; i++) {
            Intent main = nextStarted();
            assertEquals("com.eldero.android.product.appproject.MainActivity", main.getComponent().getClassName());
            assertTrue(main.getBooleanExtra("offlineMsg", false));
            assertEquals(GATEWAY.url() + "pages/vendor.html", main.getStringExtra("url"));
        }
    }

    @Test
    public void theLauncherBadgeShowsTheUsersMessageCount() {
        signIn();
        Robolectric.buildActivity(com.eldero.android.product.appproject.SplashActivity.class).setup();
        // Three is the number of seeded userMessages rows: three plus the nine added in the first
        // test make its twelve.
        await(() -> badge() == 3);
    }

    /**
     * Scans every broadcast sent so far and keeps the count from the last badge update, or -1 when
     * none was sent.
     */
    private static int badge() {
        int count = -1;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) count = i.getIntExtra("badge_count", -1);
        }
        return count;
    }

    private static void signIn() {
        UserService users = (UserService) ARouter.getInstance().build("/user/UserModel").navigation();
        // The gateway row is a fastjson object and therefore a Map, which org.json's Map
        // constructor accepts, so the row is passed on as the user-info JSON.
        users.saveUserInfo(users.parseUserInfo(new org.json.JSONObject(GATEWAY.table("users").getJSONObject(0))));
    }

    private static MessageActivity openMessages() {
        ARouter.getInstance().build("/message/MessageActivity").navigation();
        // Routing only queues an intent; building the activity from that intent runs it with the
        // same extras the router set.
        return Robolectric.buildActivity(MessageActivity.class, nextStarted()).setup().get();
    }

    private static View showSystemTab(MessageActivity messages) {
        ((TabLayout) messages.findViewById(R.id.infolist_tl)).getTabAt(1).select();
        // Selecting the tab only schedules the fragment change, so the main looper is run before
        // the fragments are searched.
        idle();
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageSystemFragment) return f.getView();
        }
        // Reached only when no MessageSystemFragment is attached after the tab switch.
        throw new AssertionError("no system tab");
    }

    private static List<String> titles(MessageListAdapter adapter) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data and not the views, so rows that are off screen are included.
        for (Message m : adapter.getInfos()) out.add(m.getMsgTitle());
        return out;
    }
}
