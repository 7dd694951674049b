/*
 * Checks that an app screen for a portal component lists the apps in the order stored for that
 * component, and that an edit made on the edit screen takes effect on it at once. The test signs
 * in and reads the app groups from FunctionManager. It stores an EditGroup under the component's
 * preference key, then drives CustomAppActivity and EditCustomAppActivity with the inherited
 * screen helpers. Finally it taps the first app and checks the URL handed to the web view.
 */
package com.belrebex.qoffice.biz.function;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.OfficeScreenTest;
import com.belrebex.qoffice.biz.function.data.FunctionManager;
import com.belrebex.qoffice.biz.function.model.FunctionDetail;
import com.belrebex.qoffice.biz.function.model.FunctionGroup;
import com.belrebex.qoffice.biz.homepage.model.EditGroup;
import com.belrebex.uban.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The apps of the organisation's app centre (AppCenterApiWrapper on the RPC server stand-in) in a component's app screen. */
public class OfficeAppsTest extends OfficeScreenTest {

    @Test
    public void appsOfTheAppCentreShowTheShownFirstAfterAnEditAndOpen() throws Exception {
        login("zhangsan", "Zs123456", 20001);
        List<FunctionGroup> groups = FunctionManager.getInstance().getAllFunctions().blockingFirst();
        assertEquals("办公", groups.get(0).getName());
        // The third group holds exactly two apps; only the first two groups feed the list passed
        // to the screen.
        assertEquals(2, groups.get(2).getApps().size()); // the user's own apps
        List<FunctionDetail> apps = new ArrayList<>(groups.get(0).getApps());
        apps.addAll(groups.get(1).getApps());
        // Apps 0 and 1 are marked shown and app 2 hidden, so the screen must list the hidden one
        // after the shown ones.
        EditGroup saved = new EditGroup(); // as the portal component stored its choice: the first two apps show
        saved.setShowAppNum(2);
        saved.setShowApps(apps.subList(0, 2));
        saved.setHideApps(apps.subList(2, 3));
        // The key contains the organisation id given to login and the component id "c1" passed to
        // startActivity below, so all three must stay in step or the saved choice is not found.
        SharePrefsManager.getInstance().setBean("20001portal_edit_appsc1", saved);

        CustomAppActivity.startActivity(portal(), "c1", apps);
        CustomAppActivity screen = start(nextScreen(CustomAppActivity.class));
        // Shown apps come first in their saved order, and the hidden one comes last.
        assertEquals("[考勤打卡, 审批, 报修]", names(screen));
        click(screen.findViewById(R.id.fi_setting));
        EditCustomAppActivity edit = start(nextScreen(EditCustomAppActivity.class));
        click(text(edit.getWindow().getDecorView(), "显示：考勤打卡"));
        click(text(edit.getWindow().getDecorView(), "完成"));
        // Turning off "显示" for the first app moves it behind the others on the same screen, with
        // no restart.
        assertEquals("[审批, 报修, 考勤打卡]", names(screen));

        // After the reorder the first cell is 审批, so the URL checked next is that app's.
        click(((RecyclerView) screen.findViewById(R.id.rv_apps)).getChildAt(0));
        assertEquals("https://apps.example/approval", nextScreen(CommonWebViewActivity.class).getStringExtra("url"));
    }

    /** The screen of the portal component whose apps these are (not in the code). */
    private static android.app.Activity portal() {
        return org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    /**
     * Collects the app names in grid order as one bracketed string, matching the expected lists
     * above.
     */
    private static String names(CustomAppActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.rv_apps);
        // A RecyclerView has no child views until it is laid out, so without this the list would
        // come back empty.
        lay(grid);
        List<String> names = new ArrayList<>();
        // Only the attached children are read, so apps scrolled off the grid would be missing from
        // the result.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        return names.toString();
    }
}
