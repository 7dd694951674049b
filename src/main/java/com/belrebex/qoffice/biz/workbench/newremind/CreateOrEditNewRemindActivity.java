/*
 * A screen that takes a TeamRemindVo through its Intent, shows the reminder time as a row, and
 * collects the reminder text in an EditText. Saving trims the text and refuses empty input with a
 * toast. Otherwise it sends the text and the time to the workbench API behind a progress dialog,
 * and finishes on success. A failure shows the error message and leaves the screen open for
 * another try.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belrebex.base.core.utils.TimeUtil2;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.workbench.data.WorkBenchApiWrapper;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

/**
 * Creates a team reminder: its text, at the time the caller set (if any).
 */
public class CreateOrEditNewRemindActivity extends SwipeBackActivity {

    /**
     * Never null after onCreate, because a missing extra falls back to a fresh instance whose time
     * is -1.
     */
    private TeamRemindVo mBean;
    private EditText mContent;

    public static void startCreateActivity(Context context, TeamRemindVo bean) {
        Intent intent = new Intent(context, CreateOrEditNewRemindActivity.class);
        // This key must match the one onCreate reads back.
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBean = (TeamRemindVo) getIntent().getSerializableExtra("bean");
        if (mBean == null) {
            mBean = new TeamRemindVo();
        }
        LinearLayout column = SimplePage.create(this, "新建提醒");
        // Times of 0 or less, including the default -1, show the unset label.
        SimplePage.row(column, "提醒时间  " + (mBean.getRemindTime() > 0 ? TimeUtil2.getSimpleDateString(mBean.getRemindTime()) : "未设置"), null);
        mContent = new EditText(this);
        mContent.setHint("提醒内容");
        column.addView(mContent);
        SimplePage.row(column, "保存", v -> save());
    }

    private void save() {
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入提醒内容");
            return;
        }
        showProgressDialog();
        // The time is sent exactly as held, so an unset reminder sends -1.
        mCompositeSubscription.add(WorkBenchApiWrapper.getInstance().addRemind(content, mBean.getRemindTime())
                .compose(TransformUtils.completablesSchedule())
                .subscribe(() -> {
                    hideProgressDialog();
                    showToast("提醒已创建");
                    finish();
                }, e -> {
                    hideProgressDialog();
                    ErrorCodeUtil.handleCommon(e, (code, message) -> showToast(message));
                }));
    }
}
