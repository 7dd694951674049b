/*
 * These tests drive an administrator's screens through Robolectric. Each test signs in with an
 * account and an organisation id, builds MainActivity the way a login would, and opens the screens
 * from it. It then checks both what the screens show and what AdminManager, OrgHelper or
 * TagManager read back afterwards. Every screen that a click starts is caught with nextScreen and
 * then started, so the steps run in a fixed order on a single thread. Results from picker screens
 * are handed back by hand with receiveResult.
 */
package com.belrebex.qoffice.biz.admin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.qoffice.OfficeScreenTest;
import com.belrebex.qoffice.biz.admin.data.AdminManager;
import com.belrebex.qoffice.biz.admin.ui.AdminMainActivity;
import com.belrebex.qoffice.biz.admin.ui.AdminOrgStructActivity;
import com.belrebex.qoffice.biz.contacts.InviteActivity;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.contacts.data.impl.TagManager;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.open.ui.PickIndustryActivity;
import com.belrebex.qoffice.biz.search.SearchActivity;
import com.belrebex.qoffice.biz.tag.TagDetailActivity;
import com.belrebex.uban.R;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** An administrator's screens of an organisation (nothing present opens them but the admin screen's rows) on the RPC server stand-in. */
public class OfficeAdminTest extends OfficeScreenTest {

    /**
     * Set by signIn. admin() and the tag test start their screens from it, so every test must call
     * signIn first.
     */
    private MainActivity main;

    private void signIn(String account, String password, long orgId) throws Exception {
        login(account, password, orgId);
        // as the login opens it: it loads the user's organisations
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("afterLogin", true)).setup().get();
        // The first organisation's name is empty until the list has loaded, and the supplier
        // yields null until then. The assertion therefore holds only once the organisations have
        // arrived, and get(0) expects at least one of them.
        assertNotNull(await(() -> OrgHelper.getInstance().getOrgList().get(0).name.isEmpty() ? null : true));
    }

    @Test
    public void adminScreenShowsTheOrganisationAndItsSettingsReachTheServer() throws Exception {
        signIn("zhangsan", "Zs123456", 20001);
        AdminMainActivity admin = admin(20001, "示例科技有限公司");
        assertEquals("张三", ((TextView) admin.findViewById(R.id.name_tv)).getText().toString());
        // Both fields are filled asynchronously, so each supplier returns null while its text is
        // still empty. The "2" in the inactivated row matches the two members that the invite list
        // shows further down.
        assertEquals("软件和信息技术服务业", await(() -> textOf(admin, R.id.txt_industry).isEmpty() ? null : textOf(admin, R.id.txt_industry)));
        assertEquals("2", await(() -> right(admin, R.id.inactivated_item).isEmpty() ? null : right(admin, R.id.inactivated_item)));
        assertEquals(View.GONE, admin.findViewById(R.id.group_layout).getVisibility()); // an organisation, not a team

        click(admin.findViewById(R.id.watermark_item));
        assertEquals("设置成功", awaitToast());
        // The setting reads 1 after the first click and 0 after the second, so each click flips
        // the watermark rather than just turning it on.
        assertEquals(1, (int) new AdminManager().getSetupDetail(20001).blockingFirst());
        click(admin.findViewById(R.id.watermark_item)); // and off again
        assertEquals("设置成功", awaitToast());
        assertEquals(0, (int) new AdminManager().getSetupDetail(20001).blockingFirst());
        click(admin.findViewById(R.id.ll_select_industry));
        Intent pick = nextScreen(PickIndustryActivity.class);
        PickIndustryActivity industries = start(pick);
        click(text(industries.getWindow().getDecorView(), "零售业"));
        // Robolectric does not deliver a finished screen's result on its own. The picker's result
        // code and Intent are passed back to the admin screen for the request that started it.
        shadowOf(admin).receiveResult(pick, shadowOf(industries).getResultCode(), shadowOf(industries).getResultIntent());
        assertEquals("零售业", textOf(admin, R.id.txt_industry));
        assertEquals("设置成功", awaitToast());
        // The industry is checked twice, first on the screen and then in the organisation's extra
        // data read back from the server.
        assertEquals("零售业", new AdminManager().getOrgExtra(20001).blockingFirst().getIndustryName());

        click(admin.findViewById(R.id.inactivated_item));
        InviteActivity invite = start(nextScreen(InviteActivity.class));
        ListView list = invite.findViewById(R.id.listview);
        // The two inactivated members load asynchronously. The wait ends once the adapter holds
        // both of them.
        await(() -> list.getAdapter().getCount() == 2 ? true : null);
        assertEquals("钱七", ((UserVo) list.getAdapter().getItem(0)).name); // by the letters of their names
        click(invite.findViewById(R.id.action_all));
        // Sending to everyone asks for confirmation in a dialog first.
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送"));
        assertEquals("激活短信已发送", awaitToast());
        assertFalse(invite.findViewById(R.id.action_all).isEnabled());
        InviteActivity again = start(new Intent(admin, InviteActivity.class).putExtra("orgId", 20001L));
        // A freshly started invite screen for the same organisation also keeps the button
        // disabled, so the limit outlives the screen that sent the messages.
        assertFalse("once a day", again.findViewById(R.id.action_all).isEnabled());

        // 29999 is not one of this user's organisations, so the admin screen finishes itself as
        // soon as it starts.
        assertTrue("not the user's organisation", admin(29999, "别的组织").isFinishing());
    }

    @Test
    public void departmentTreeGoesDownAndBackDeletesAnEmptyDepartmentAndIsSearched() throws Exception {
        signIn("zhangsan", "Zs123456", 20001);
        click(admin(20001, "示例科技有限公司").findViewById(R.id.manager_dept_item));
        AdminOrgStructActivity tree = start(nextScreen(AdminOrgStructActivity.class));
        // The rows are a header followed by departments, each labelled with two spaces and "›".
        // text() is given that full label, so the clicks below must spell it out exactly.
        assertEquals("[部门, 综合办公室  ›, 技术部  ›]", await(() -> rows(tree).size() == 3 ? rows(tree).toString() : null));
        click(text(tree.getWindow().getDecorView(), "技术部  ›"));
        assertEquals("[部门, 前端组  ›, 测试组  ›, 成员, 李四, 钱七]", await(() -> rows(tree).size() == 6 ? rows(tree).toString() : null));
        assertEquals("技术部", textOf(tree, R.id.title));
        click(text(tree.getWindow().getDecorView(), "测试组  ›"));
        // The test department has no members and no sub-departments, so even the headers disappear
        // and the row list becomes empty.
        await(() -> rows(tree).isEmpty() ? true : null);
        click(tree.findViewById(R.id.del_dept_btn));
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        assertEquals("操作成功", awaitToast());
        // Going back shows the parent department again without the deleted group, so its six rows
        // drop to five.
        tree.onBackPressed();
        assertEquals("[部门, 前端组  ›, 成员, 李四, 钱七]", await(() -> rows(tree).size() == 5 ? rows(tree).toString() : null));

        click(tree.findViewById(R.id.img_search));
        SearchActivity search = start(nextScreen(SearchActivity.class));
        ((EditText) search.findViewById(R.id.search_edit)).setText("赵");
        // A search result row shows the name and the phone number separated by two spaces.
        assertNotNull(text(search.getWindow().getDecorView(), "赵六  13800000004"));
        ((EditText) search.findViewById(R.id.search_edit)).setText("没有的人");
        assertNotNull(text(search.getWindow().getDecorView(), "没有找到"));
    }

    @Test
    public void teamIsDissolvedOnlyWithTheRightPassword() throws Exception {
        signIn("lisi", "Ls123456", 20003);
        AdminMainActivity admin = admin(20003, "示例社区卫生服务中心");
        // Organisation 20003 is a team, so the personalise section is hidden and the dissolve row
        // is shown.
        assertEquals(View.GONE, admin.findViewById(R.id.personalise_layout).getVisibility());
        // The wrong password comes first. It only produces an error toast and leaves the team in
        // place, so the second pass has to start the dialogs over from the row.
        for (String password : new String[]{"wrong", "Ls123456"}) {
            click(admin.findViewById(R.id.group_layout));
            // The first dialog confirms the intent to dissolve, and the second one asks for the
            // password.
            click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText(password);
            click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            assertEquals(password.equals("wrong") ? "密码错误" : "团队已解散", awaitToast());
        }
        assertTrue(admin.isFinishing());
        // Once the team is dissolved, OrgHelper no longer lists its id.
        assertFalse(OrgHelper.getInstance().getAllOrgIds().contains(20003L));
    }

    @Test
    public void tagIsDeletedFromItsDetailsOnce() throws Exception {
        signIn("zhangsan", "Zs123456", 20001);
        UserVo zhangsan = new UserVo(10001, 20001, "张三");
        // The tag group is built locally with id 1 and two members, and its screen is started from
        // main.
        TagDetailActivity.start(main, new TagGroupVO(1, "党员", Arrays.asList(zhangsan, new UserVo(10002, 20001, "李四"))));
        TagDetailActivity tag = start(nextScreen(TagDetailActivity.class));
        RecyclerView members = tag.findViewById(R.id.recycle_view);
        assertEquals(2, members.getAdapter().getItemCount());
        click(tag.findViewById(com.belrebex.push.R.id.more_icon));
        ListView choices = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // Item 1 of the more menu is taken to be deletion, as the confirm dialog and the finished
        // screen go on to show.
        shadowOf(choices).performItemClick(1);
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> tag.isFinishing() ? true : null);
        try {
            // Deleting the same tag a second time must fail. The failure is expected as a
            // RuntimeException whose cause is an AceException with code 404.
            TagManager.getInstance().delTagGroup(20001, 1).blockingAwait();
            fail("deleted twice");
        } catch (RuntimeException e) {
            assertEquals(404, ((AceException) e.getCause()).getCode());
        }
    }

    /**
     * Starts the admin screen for the given organisation id and name through its own starter, then
     * starts the Intent that this produced.
     */
    private AdminMainActivity admin(long orgId, String name) throws Exception {
        AdminMainActivity.startActivity(main, orgId, name);
        return start(nextScreen(AdminMainActivity.class));
    }

    private static String textOf(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Lays out the tree's RecyclerView so its child views exist, then reads each child as a
     * TextView. Only rows that have been laid out are counted, and a row that is not a TextView
     * would make the cast fail.
     */
    private static java.util.List<String> rows(AdminOrgStructActivity tree) {
        RecyclerView list = tree.findViewById(R.id.recycler_view);
        lay(list);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString());
        return rows;
    }
}
