/*
 * These tests open the contact screens that are reached by router URIs or by their own starters,
 * always from a MainActivity built after signing in to organisation 20001. Each started Intent is
 * caught with nextScreen and then started. The tests check text on the screen, result Intents and
 * extras, and a result from a picker is handed back with receiveResult.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.belrebex.qoffice.OfficeScreenTest;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.main.contacts.OrgProblemActivity;
import com.belrebex.qoffice.biz.main.especially.EspeciallyListActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;
import com.sankuai.waimai.router.Router;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The contacts' routed screens (pickers, person details, administrators) and the especially followed members. */
public class OfficeContactsTest extends OfficeScreenTest {

    private MainActivity main;

    @Before
    public void signIn() {
        login("zhangsan", "Zs123456", 20001);
        // No afterLogin extra is passed here, so the organisations are not reloaded on start.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void routesOpenTheDepartmentPickerThePersonAndTheAdministrators() throws Exception {
        // startUri returns true only when a route matched the path.
        assertTrue(Router.startUri(main, "/app/selectDepartActivity"));
        SelectDepartActivity departs = start(nextScreen(SelectDepartActivity.class));
        // The department row appears only after loading, so the click waits for it.
        click(await(() -> text(departs.getWindow().getDecorView(), "技术部  ›")));
        click(text(departs.getWindow().getDecorView(), "选择“技术部”"));
        // Choosing the technical department returns deptId 2. The default 0 would mean that the
        // extra is missing.
        assertEquals(2, shadowOf(departs).getResultIntent().getLongExtra("deptId", 0));

        // The person is chosen by the uid query parameter, here 10002.
        assertTrue(Router.startUri(main, "/app/personDetail?uid=10002"));
        PersonDetailActivity person = start(nextScreen(PersonDetailActivity.class));
        assertEquals("李四", ((TextView) person.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800000002", ((TextView) person.findViewById(R.id.call_short_item)).getText().toString());
        click(person.findViewById(R.id.call_layout));
        // The dial Intent does not open an app screen, so it is read directly from the shadow
        // rather than through nextScreen.
        assertEquals(Intent.ACTION_DIAL, shadowOf(person).getNextStartedActivity().getAction());

        OrgProblemActivity.start(main, 20001, "示例科技有限公司"); // nothing present opens it
        OrgProblemActivity problem = start(nextScreen(OrgProblemActivity.class));
        click(problem.findViewById(R.id.connect_admin));
        ContactAdminActivity admins = start(nextScreen(ContactAdminActivity.class));
        assertNotNull(await(() -> text(admins.getWindow().getDecorView(), "张三  13800000001")));
        assertTrue(Router.startUri(main, "/app/contactAdmin"));
        // The router path must reach the same ContactAdminActivity, and nextScreen checks the
        // class of what was started.
        nextScreen(ContactAdminActivity.class);
    }

    @Test
    public void especiallyFollowedMembersArePickedShownAndRemoved() throws Exception {
        EspeciallyListActivity especially = start(new Intent(main, EspeciallyListActivity.class)); // nothing present opens it
        RecyclerView list = especially.findViewById(R.id.list);
        // No one is followed yet, so only the empty view shows.
        assertEquals(View.VISIBLE, especially.findViewById(R.id.empty_view).getVisibility());
        click(especially.findViewById(R.id.add_btn));
        Intent pick = nextScreen(SelectPersonActivity.class);
        SelectPersonActivity picker = start(pick);
        // "☐ " marks an unchecked person, and after one pick the confirm button reads "确定(1)".
        click(await(() -> text(picker.getWindow().getDecorView(), "☐ 李四")));
        click(text(picker.getWindow().getDecorView(), "确定(1)"));
        // The picker's result is passed back by hand, as Robolectric does not deliver it.
        shadowOf(especially).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        // The row has to be laid out before getChildAt(0) can return it.
        lay(list);
        click(list.getChildAt(0));
        PersonDetailActivity person = start(nextScreen(PersonDetailActivity.class));
        assertTrue("marked in the details", person.findViewById(R.id.tv_especially).isShown());

        list.getChildAt(0).performLongClick();
        ListView choices = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // Item 0 of the long-press menu removes the person, after which the list is empty again
        // and the empty view returns.
        shadowOf(choices).performItemClick(0);
        await(() -> list.getAdapter().getItemCount() == 0 ? true : null);
        assertEquals(View.VISIBLE, especially.findViewById(R.id.empty_view).getVisibility());
    }
}
