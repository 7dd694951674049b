/*
 * Both static starters funnel into start, which packs orgId, maxCount and the preselected users
 * into the Intent. onCreate unpacks them, first syncs the organisation's structure from the
 * server, and only then reads its members from the local database. Each member becomes a row whose
 * click runs toggle. mSelected is shared by onCreate, toggle and done, and it is the single record
 * of what is marked. The confirm label always shows its size, and done returns a copy of it.
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks members of an organisation (the current one unless told): a tap marks or unmarks a member,
 * "确定" hands the caller the marked ones ("userList", through IntentWrapper). Those the caller
 * passed in start marked.
 */
public class SelectPersonActivity extends SwipeBackActivity {

    /**
     * Holds the member objects read from the database, not the caller's ones, so the result only
     * contains members of the listed organisation; matching is always by uid.
     */
    private final ArrayList<UserVo> mSelected = new ArrayList<>();
    /**
     * Checked only when toggle adds a mark; it falls back to Integer.MAX_VALUE, meaning no limit,
     * when the Intent carries no maxCount.
     */
    private int mMaxCount;

    /**
     * From the common contacts: at most maxCount members of the current organisation.
     */
    public static void startCommonActivityForResult(Activity activity, int mode, int minCount, int maxCount, int selectType,
                                                    int from, List<UserVo> selected, int type, int requestCode) {
        // An orgId of 0 makes onCreate use the current organisation.
        start(activity, SelectPersonActivity.class, 0, maxCount, selected, requestCode);
    }

    /**
     * From one organisation: at most maxCount of its members.
     */
    public static void startOrgActivityForResult(Activity activity, int mode, int maxCount, int minCount, long orgId,
                                                 String orgName, int selectType, List<UserVo> selected, int requestCode) {
        start(activity, SelectPersonActivity.class, orgId, maxCount, selected, requestCode);
    }

    /**
     * Package-private and takes the class to start, so SelectReceiverActivity launches itself with
     * the same extras.
     */
    static void start(Activity activity, Class<? extends SelectPersonActivity> screen, long orgId, int maxCount,
                      List<UserVo> selected, int requestCode) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("orgId", orgId);
        intent.putExtra("maxCount", maxCount);
        IntentWrapper.putExtra(intent, "selected", selected);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long orgId = getIntent().getLongExtra("orgId", 0);
        // 0 means no organisation was given, so the account's current one is used.
        long org = orgId != 0 ? orgId : AccountManager.getInstance().getCurrentOrgId();
        mMaxCount = getIntent().getIntExtra("maxCount", Integer.MAX_VALUE);
        List<UserVo> selected = (List<UserVo>) IntentWrapper.getExtra(getIntent(), "selected");
        LinearLayout column = SimplePage.create(this, getString(R.string.select_person_title));
        TextView done = SimplePage.action(this, getString(R.string.confirm), v -> done());
        mCompositeSubscription.add(ContactClientWrapper.getInstance().syncOrgStruct(org)
                .andThen(Observable.fromCallable(() -> DatabaseManager.getInstance().getContactManager().getOrgUsers(org)))
                .compose(TransformUtils.schedule())
                .subscribe(users -> {
                    for (UserVo user : users) {
                        TextView row = SimplePage.row(column, user.name, null);
                        boolean marked = false;
                        // A null preselection counts as empty; several preselected entries with
                        // the member's uid still mark the row only once.
                        for (UserVo one : selected == null ? new ArrayList<UserVo>() : selected) {
                            marked |= one.uid == user.uid;
                        }
                        if (marked) {
                            // Added as the rows are built, so after the loop mSelected holds the
                            // marked members in the organisation's order.
                            mSelected.add(user);
                        }
                        show(row, user, marked);
                        row.setOnClickListener(v -> toggle(row, user, done));
                    }
                    done.setText(getString(R.string.select_person_done, mSelected.size()));
                }, e -> ErrorCodeUtil.handleCommon(e, (code, message) -> ToastUtil.show(this, message))));
    }

    private void toggle(TextView row, UserVo user, TextView done) {
        UserVo marked = null;
        // Looks up by uid; the loop runs to the end, so with duplicate uids the last match is
        // taken.
        for (UserVo one : mSelected) {
            if (one.uid == user.uid) {
                marked = one;
            }
        }
        if (marked != null) {
            mSelected.remove(marked);
        } else if (mSelected.size() >= mMaxCount) {
            ToastUtil.show(this, getString(R.string.select_person_max, mMaxCount));
            return;
        } else {
            mSelected.add(user);
        }
        // marked == null means the user was just added, so the row shows the checked box;
        // otherwise the user was removed.
        show(row, user, marked == null);
        done.setText(getString(R.string.select_person_done, mSelected.size()));
    }

    private static void show(TextView row, UserVo user, boolean marked) {
        row.setText((marked ? "☑ " : "☐ ") + user.name);
    }

    private void done() {
        Intent data = new Intent();
        // A copy is handed over, so later changes to mSelected can't alter what was put into the
        // result.
        IntentWrapper.putExtra(data, "userList", new ArrayList<>(mSelected));
        setResult(RESULT_OK, data);
        finish();
    }
}
