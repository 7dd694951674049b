/*
 * Drives the office app's messaging screens against the test RPC server: rating a chat, chat
 * search, group nicknames, group type, pending-message cleanup, the message box, voice-to-text,
 * the QR scanner and PC QR login. Before each test it signs in to a single organisation, opens
 * MainActivity, which the IM needs, and waits until conversation sync has delivered a known
 * conversation. The tests open screens through their own static starters, take the captured intent
 * with nextScreen and start it with start. Server-side effects are then checked through the test
 * server's query methods.
 */
package com.belrebex.qoffice.biz.im;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import aaceserver.AaceServer;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.qoffice.OfficeScreenTest;
import com.belrebex.qoffice.biz.contacts.mycard.ShowCodeDoalogActivity;
import com.belrebex.qoffice.biz.im.data.impl.ConversationImpl;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.qrcode.QrcodeLoginActivity;
import com.belrebex.qoffice.biz.search.MessageListActivity;
import com.belrebex.qoffice.biz.search.SimpleMessage;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.common.ServiceManager;
import com.belrebex.uban.Constants;
import com.belrebex.uban.R;
import com.sankuai.waimai.router.Router;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The office app's messages, groups and QR codes, against the RPC server stand-in. */
public class OfficeImTest extends OfficeScreenTest {

    /**
     * Set up before each test and used as the launching context for every screen, because the IM
     * needs the main screen running.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        idleStep = Duration.ofMillis(100); // the IM screens' work waits on delayed posts
        login("zhangsan", "Zs123456", 20001); // the user's one organisation
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ServiceManager.getInstance().getConversationManager(); // the IM starts with the main screen
        // Conversation "8001" only appears once sync has finished, and later tests depend on the
        // synced conversations and their names.
        assertNotNull("conversations synced", await(() -> ServiceManager.getInstance().getConversationManager().getConversation("8001")));
    }

    @Test
    public void conversationIsRatedThroughItsRoute() throws Exception {
        // startUri returning true shows only that the route matched; the screen opened is checked
        // through the captured intent.
        assertTrue(Router.startUri(main, "/app/chatJudge"));
        Intent judge = nextScreen(ChatJungeActivity.class).putExtra("cid", "30001").putExtra("type", 2); // as the route's caller sends
        ChatJungeActivity screen = start(judge);
        // Only one option can be selected: picking the second one hides the tick on the first.
        click(screen.findViewById(R.id.junge2));
        assertEquals(View.GONE, screen.findViewById(R.id.junge1_duigou).getVisibility());
        type(screen, R.id.junge_content, "回复很及时");
        click(screen.findViewById(R.id.junge_submit));
        assertEquals("评价成功", awaitToast());
        assertTrue(screen.isFinishing());
        // The server stores one entry per rating: the chosen option's label and the typed text,
        // joined by "|".
        assertEquals(Collections.singletonList("满意|回复很及时"), server.judgements("30001"));
    }

    @Test
    public void chatSearchOpensTheChatAtTheHitAndSaysWhenNothingIsFound() throws Exception {
        ChatSearchActivity.startActivity(main, "30001", 2);
        ChatSearchActivity search = start(nextScreen(ChatSearchActivity.class));
        ListView results = search.findViewById(R.id.listview);
        // With no hits the screen shows its empty view, and the message includes the search term.
        type(search, R.id.et_search, "查无此言");
        TextView none = await(() -> search.findViewById(R.id.no_result_view).isShown() ? (TextView) search.findViewById(R.id.tv_no_result) : null);
        assertEquals("没有找到查无此言的相关结果", none.getText().toString());

        type(search, R.id.et_search, "开会");
        // Waits for exactly one hit; the search finishes asynchronously.
        await(() -> results.getCount() == 1 ? true : null);
        shadowOf(results).performItemClick(0);
        Intent chat = nextScreen(ChatDetailActivity.class);
        // The hit's send time travels as an extra so the chat can open at that message.
        assertEquals(1704153600000L, chat.getLongExtra("sendTime", 0));
        ChatDetailActivity detail = start(chat);
        assertEquals("项目组", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        ListView messages = detail.findViewById(R.id.chat_list);
        // The chat shows two messages, which are read from the server asynchronously.
        assertNotNull(await(() -> messages.getCount() == 2 ? true : null));

        // Only cid, content and members are filled in, which is all the message list needs to show
        // and open the hit.
        SimpleMessage found = new SimpleMessage(); // a hit of the app's search, handed to its message list
        found.cid = "30001";
        found.content = "明天上午九点开会";
        found.members = Arrays.asList(10001L, 10002L);
        MessageListActivity.startActivity(main, new ArrayList<>(Collections.singletonList(found)), "项目组", "开会");
        MessageListActivity list = start(nextScreen(MessageListActivity.class));
        shadowOf((ListView) list.findViewById(R.id.list_view)).performItemClick(0);
        // Opening the hit from the list passes type 2, the same type the chat search was started
        // with for this cid.
        assertEquals(2, nextScreen(ChatDetailActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void chatIsRatedAndItsMemberNotYetActivatedIsInvitedFromIt() throws Exception {
        // Opened as the search does, this chat shows neither the details button nor the input
        // panels, which the next two assertions check.
        ChatDetailActivity.startActivity(main, "30003", "赵六", 1, 0, false); // as the chat search opens it
        ChatDetailActivity chat = start(nextScreen(ChatDetailActivity.class));
        assertFalse("no details screen", chat.findViewById(R.id.chat_detail_right).isShown());
        assertFalse("no input panels", chat.findViewById(R.id.chat_mi_image).isShown());
        click(chat.findViewById(R.id.btn_go_rank));
        Intent judge = nextScreen(ChatJungeActivity.class);
        // The rating screen receives the chat's cid and type from the chat that opens it.
        assertEquals("30003 1", judge.getStringExtra("cid") + " " + judge.getIntExtra("type", 0));
        // The invite prompt appears only after the chat has loaded its member, so the test waits
        // for it to become visible.
        click(await(() -> chat.findViewById(R.id.chat_refer).isShown() ? chat.findViewById(R.id.chat_refer) : null));
        // The invite screen is opened for the organisation the user signed in with.
        assertEquals(20001, nextScreen(com.belrebex.qoffice.biz.contacts.InviteActivity.class).getLongExtra("orgId", 0));
    }

    @Test
    public void groupMembersShowTheirNicknamesAndAreSearched() throws Exception {
        // The group's cid comes from sync rather than a constant, so it is looked up by name;
        // get() fails the test if the group is missing.
        ConversationImpl group = ServiceManager.getInstance().getConversationManager().getConversations().stream()
                .filter(c -> "项目组".equals(c.getName())).findFirst().get(); // the group as the app synced it
        GroupMemberNickActivity.startActivity(main, Long.parseLong(group.getCid()));
        GroupMemberNickActivity screen = start(nextScreen(GroupMemberNickActivity.class));
        ListView members = screen.findViewById(R.id.listView);
        await(() -> members.getCount() == 2 ? true : null);
        // The list shows a member's nickname rather than only an account name.
        assertNotNull(find(members, v -> v instanceof TextView && "小李".contentEquals(((TextView) v).getText())));
        click(screen.findViewById(R.id.search));
        type(screen, R.id.et_search, "x");
        // Typing "x" filters the search list down to one member.
        assertEquals(1, ((ListView) screen.findViewById(R.id.search_listView)).getCount());
    }

    @Test
    public void groupBecomesInternalWhenAllItsMembersAreInTheOrganisation() throws Exception {
        // Chat 30001 has only members of the user's organisation.
        CreateGroupTypeActivity.startActivity(main, 30001L, 0, 0);
        CreateGroupTypeActivity screen = start(nextScreen(CreateGroupTypeActivity.class));
        click(screen.findViewById(R.id.native_group));
        await(() -> screen.isFinishing() ? true : null);
        // The screen returns type 5 to its caller, and the server stores the pair {type,
        // organisation id} for the group.
        assertEquals(5, shadowOf(screen).getResultIntent().getIntExtra("type", 0));
        assertArrayEquals(new long[]{5, 20001}, server.groupType("30001"));

        // If any member belongs to another organisation, choosing internal asks for the
        // organisation first and does not change the server's record.
        CreateGroupTypeActivity.startActivity(main, 30002L, 0, 0); // a member from another organisation
        CreateGroupTypeActivity other = start(nextScreen(CreateGroupTypeActivity.class));
        click(other.findViewById(R.id.native_group));
        nextScreen(SelectCreateGroupOrgActivity.class);
        assertArrayEquals(new long[]{0, 0}, server.groupType("30002"));
    }

    @Test
    public void dealtMessagesAreRemovedAfterConfirm() throws Exception {
        // Rows are written straight into the deal_message table to seed the screen; adding mid to
        // send_time keeps the two rows' times distinct.
        for (int mid = 1; mid <= 2; mid++) {
            DatabaseManager.getInstance().getWritableDatabase().execSQL("INSERT INTO deal_message (mid, title, content, send_time) VALUES (?, ?, ?, ?)",
                    new Object[]{mid, "审批", "请假申请待审批 " + mid, 1704153600000L + mid});
        }
        MessageDealActivity.startActivity(main);
        MessageDealActivity screen = start(nextScreen(MessageDealActivity.class));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The same right-hand button first enters batch mode and then selects every row, so the
        // two clicks must come in this order.
        click(screen.findViewById(R.id.tv_right)); // batch
        click(screen.findViewById(R.id.tv_right)); // select all
        click(screen.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(find(confirm.getWindow().getDecorView(), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())));
        // The rows leave the database only after the confirmation dialog's "确定", not when delete
        // is tapped.
        assertTrue(DatabaseManager.getInstance().getDealMessageManager().queryAll().isEmpty());
        assertNotNull(find(screen.getWindow().getDecorView(), v -> v.isShown() && v instanceof TextView && "暂无待处理消息".contentEquals(((TextView) v).getText())));
    }

    @Test
    public void messageBoxHasATabPerChannelAppWithItsMessages() throws Exception {
        // One channel app stored in preferences gives two pager pages; the tab named 通知公告 appears
        // among the tabs.
        SharePrefsManager.getInstance().putString("message_channel_apps", "[{\"msgChannelId\":\"8001\"}]");
        MessageBoxBaasActivity.startActivity(main);
        MessageBoxBaasActivity screen = start(nextScreen(MessageBoxBaasActivity.class));
        assertEquals(2, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertNotNull(find(screen.findViewById(R.id.tab_layout), v -> v instanceof TextView && "通知公告".contentEquals(((TextView) v).getText())));
        // The channel's messages load after the page is shown, so the visible message text is
        // awaited.
        assertNotNull(await(() -> find(screen.findViewById(R.id.viewpager),
                v -> v.isShown() && v instanceof TextView && "本周五下午消防演练".contentEquals(((TextView) v).getText()))));
    }

    @Test
    public void voiceTextIsReturnedAsEdited() throws Exception {
        File voice = new File(main.getCacheDir(), "voice.amr");
        // The voice file is empty; the recogniser fails, and the screen still enables the text
        // field so the user can type.
        new FileOutputStream(voice).close();
        ChatRecordTextActivity.startActivity(main, voice.getPath(), 3);
        ChatRecordTextActivity screen = start(nextScreen(ChatRecordTextActivity.class));
        assertNotNull("the recogniser answered: the user types", await(() -> screen.findViewById(R.id.record_exittext).isEnabled() ? true : null));
        assertTrue(ShadowLog.getLogsForTag("DefaultSubscriber").stream().anyMatch(log -> log.msg.contains("没有安装语音组件"))); // its error
        click(screen.findViewById(R.id.send_text));
        // Sending empty text is refused with a toast, and no result is set.
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.record_exittext, " 下午三点到 ");
        click(screen.findViewById(R.id.send_text));
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("type", 0));
        // The result carries the text with surrounding spaces trimmed, and type 2.
        assertEquals("下午三点到", shadowOf(screen).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void scannerShowsACodeFromAPictureOrReturnsTheTextAndOpensMyCard() throws Exception {
        QrcodeActivity.startActivity(main);
        QrcodeActivity scanner = start(nextScreen(QrcodeActivity.class));
        click(scanner.findViewById(R.id.my_album));
        Intent pick = nextScreen(MultiPictureSelectorActivity.class);
        File picture = new File(main.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real QR bitmap is encoded and saved as a PNG, so the scanner's album path has an
            // actual image to decode.
            CommonUtils.encodeAsBitmap("https://example.org/meeting", 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is delivered as its result: an array of file paths under
        // "bitmapUrls".
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bitmapUrls", new String[]{picture.getPath()}));
        Dialog shown = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        // A picture's code is shown in a dialog as its text; it is not returned or opened.
        assertNotNull(find(shown.getWindow().getDecorView(), v -> v instanceof TextView && "https://example.org/meeting".contentEquals(((TextView) v).getText())));

        click(scanner.findViewById(R.id.erwei_code));
        ShowCodeDoalogActivity card = start(nextScreen(ShowCodeDoalogActivity.class));
        assertEquals("张三", ((TextView) card.findViewById(R.id.name)).getText().toString());
        Bitmap code = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) card.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        // The user's own card encodes Constants.CODE_PRE followed by the user id, checked by
        // decoding the displayed bitmap.
        assertEquals(Constants.CODE_PRE + "10001", AppCommonUtils.parseQRcodeBitmap(code).getText());
        click(card.findViewById(R.id.scan_layout));
        nextScreen(QrcodeActivity.class);

        QrcodeActivity.startActivity(main, 7); // a caller that wants the text back
        QrcodeActivity forText = start(nextScreen(QrcodeActivity.class));
        // When the scanner is started for a result, the button for the user's own code is hidden.
        assertFalse(forText.findViewById(R.id.erwei_code).isShown());
        decode(forText, "HW-0042");
        assertEquals("HW-0042", shadowOf(forText).getResultIntent().getStringExtra("data"));
        // In this mode the decoded text goes back under "data" and the scanner closes.
        assertTrue(forText.isFinishing());
    }

    @Test
    public void pcCodeScannedOpensTheLoginConfirmationAndIsShownAsTextWhenUsedAgain() throws Exception {
        String code = server.newQrLogin(); // the PC shows its code
        scan(code);
        QrcodeLoginActivity confirm = start(nextScreen(QrcodeLoginActivity.class));
        click(confirm.findViewById(R.id.btnConfirm));
        await(() -> confirm.isFinishing() ? true : null);
        // Once confirmed, the server records which user signed the PC in under this code.
        assertEquals("10001", server.qrLoginUser(code));
        // After a PC sign-in the conversation list contains this conversation.
        assertEquals("文件传输助手", ServiceManager.getInstance().getConversationManager().getConversation("19999").getName());

        // A code the server has already used is not treated as a login; the dialog shows its raw
        // text.
        scan(code); // refused by the server: its text is shown
        Dialog shown = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(text(shown.getWindow().getDecorView(), code));
    }

    @Test
    public void cancelledPcCodeCannotBeConfirmedAndAWebConfirmSignsThePcIn() throws Exception {
        String code = server.newQrLogin();
        scan(code);
        Intent login = nextScreen(QrcodeLoginActivity.class);
        QrcodeLoginActivity cancel = start(login);
        click(cancel.findViewById(R.id.btnCancel));
        assertTrue(cancel.isFinishing());
        // Starting the same login intent again after cancelling gives a fresh screen for the same
        // code.
        QrcodeLoginActivity again = start(login);
        click(again.findViewById(R.id.btnConfirm));
        // The server refuses a cancelled code, and the toast shows the server's error number in
        // parentheses.
        assertEquals("请求失败(" + AaceServer.ERR_QR_EXPIRED + ")", awaitToast());
        assertNull(server.qrLoginUser(code));

        String other = server.newQrLogin();
        scan(other);
        nextScreen(QrcodeLoginActivity.class);
        // The web-type confirmation has no code in its intent; confirming it signs in the code
        // that was scanned last.
        QrcodeLoginActivity.startActivityOutSide(main, QrcodeLoginActivity.TYPE_WEB); // the web's own confirmation
        QrcodeLoginActivity web = start(nextScreen(QrcodeLoginActivity.class));
        click(web.findViewById(R.id.btnConfirm));
        assertTrue(web.isFinishing());
        assertEquals("10001", server.qrLoginUser(other));
    }

    /** The scanner, opened from the main screen, reads the code. */
    private void scan(String code) throws Exception {
        // Each scan opens a new scanner from the main screen, so repeated scans each start their
        // own QrcodeActivity.
        QrcodeActivity.startActivity(main);
        decode(start(nextScreen(QrcodeActivity.class)), code);
    }
}
