/*
 * Resolves the task id from an extra or the data URI, loads the task, and shows it as plain text
 * rows in a ListView. The loaded TaskInfo is kept in mTask. Every server change goes through run,
 * which toasts and reloads on success, so the list and the progress bar follow the server after a
 * change. Clicks other than back are ignored until a load has succeeded, because the actions read
 * mTask. A failed load shows a toast and closes the page.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrebex.base.core.utils.TimeUtil2;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.task.SectionSeekBar;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.protocol.task.TaskComment;
import com.belrebex.protocol.task.TaskInfo;
import com.belrebex.qoffice.biz.task.data.TaskApiWrapper;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A task (WMRouter "/app/taskDetail"; its id as the extra or query parameter "taskId"): the task
 * and its comments; remind its person in charge, comment, call or mail them; "more" opens the
 * progress bar, whose value is set on the server.
 */
public class TaskDetailActivity extends SwipeBackActivity {

    /**
     * Views from activity_task_detail, used by onCreate and onClick.
     */
    View btnMore;
    ListView mListTaskDetail;
    LinearLayout llPrompt;
    FontIcon fiPrompt;
    TextView mTvPrompt;
    LinearLayout llComment;
    FontIcon fiComment;
    TextView mTvComment;
    LinearLayout llPhone;
    FontIcon fiPhone;
    TextView mTvPhone;
    LinearLayout llMail;
    FontIcon fiMail;
    TextView mTvMail;
    RelativeLayout rlProgressContainer;
    SectionSeekBar mSeekBar;
    TextView mTxtProgress;
    Button mBtnSetProgress;

    /**
     * Row texts backing mAdapter. load rebuilds the list in place, so the adapter keeps the same
     * list.
     */
    private final List<CharSequence> mRows = new ArrayList<>();
    private ArrayAdapter<CharSequence> mAdapter;
    /**
     * -1 means no valid id was found.
     */
    private long mTaskId;
    /**
     * Null until the first successful load; onClick checks it before any task action.
     */
    private TaskInfo mTask;

    @Override
    public int provideLayout() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // The extra wins. The URI's query parameter is read only when no non-negative extra was
        // given, so a link ending in ?taskId=42 yields 42.
        mTaskId = getIntent().getLongExtra("taskId", -1);
        if (mTaskId < 0 && uri != null && uri.getQueryParameter("taskId") != null) {
            try {
                mTaskId = Long.parseLong(uri.getQueryParameter("taskId"));
            } catch (NumberFormatException e) {
                mTaskId = -1;
            }
        }
        mAdapter = new ArrayAdapter<>(this, R.layout.item_task_detail, mRows);
        mListTaskDetail.setAdapter(mAdapter);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the bar while it moves, including the setProgress that comes
                // after each load.
                mTxtProgress.setText(getString(R.string.task_progress_value, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The value sent is what the bar shows at the moment of the tap.
        mBtnSetProgress.setOnClickListener(v -> run(TaskApiWrapper.getInstance().setProgress(mTaskId, mSeekBar.getProgress()), R.string.task_progress_set));
        load();
    }

    private void load() {
        mCompositeSubscription.add(TaskApiWrapper.getInstance().getTask(mTaskId)
                .compose(TransformUtils.schedule())
                .subscribe(vo -> {
                    // Rows are rebuilt from scratch in this order: title, content if any, person
                    // in charge, deadline or none, progress, comment count, then one row per
                    // comment. A task with content and two comments therefore gives 8 rows.
                    mTask = vo.task;
                    mRows.clear();
                    mRows.add(mTask.title);
                    if (!TextUtils.isEmpty(mTask.content)) {
                        mRows.add(mTask.content);
                    }
                    mRows.add(getString(R.string.task_charger, mTask.chargerName));
                    // A deadline of 0 or less means none was set.
                    mRows.add(mTask.deadline > 0 ? getString(R.string.task_deadline, TimeUtil2.getSimpleDateString(mTask.deadline))
                            : getString(R.string.task_no_deadline));
                    // progress is cast to int for the text here and for the bar below.
                    mRows.add(getString(R.string.task_progress, (int) mTask.progress));
                    mRows.add(getString(R.string.task_comments, vo.comments.size()));
                    for (TaskComment comment : vo.comments) {
                        mRows.add(comment.name + "：" + comment.content);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Moves the bar to the server value, which also rewrites the progress label
                    // through the listener.
                    mSeekBar.setProgress((int) mTask.progress);
                }, e -> ErrorCodeUtil.handleCommon(e, (code, message) -> {
                    showToast(message);
                    finish();
                })));
    }

    /**
     * Runs the change on the server; then says done and shows the task again.
     */
    private void run(io.reactivex.Completable change, int doneText) {
        // Success toasts the given string and reloads, so the page shows the server's new state;
        // failure only toasts and keeps the current rows.
        mCompositeSubscription.add(change.compose(TransformUtils.completablesSchedule())
                .subscribe(() -> {
                    showToast(getString(doneText));
                    load();
                }, e -> ErrorCodeUtil.handleCommon(e, (code, message) -> showToast(message))));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back works even before loading; every other click needs mTask.
        if (id == com.belrebex.push.R.id.back) {
            finish();
        } else if (mTask == null) {
            return;
        } else if (id == R.id.btn_more) {
            // Each tap flips the progress panel between shown and gone.
            rlProgressContainer.setVisibility(rlProgressContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.btn_prompt) {
            run(TaskApiWrapper.getInstance().prompt(mTaskId), R.string.task_prompted);
        } else if (id == R.id.btn_comment) {
            EditText content = new EditText(this);
            content.setHint(R.string.task_comment_hint);
            CommonDialog dialog = new CommonDialog(this, () -> {
                // Blank or whitespace-only input sends nothing.
                String text = content.getText().toString().trim();
                if (!text.isEmpty()) {
                    run(TaskApiWrapper.getInstance().addComment(mTaskId, text), R.string.task_commented);
                }
            });
            dialog.setTitle(getString(R.string.task_comment));
            dialog.setView(content);
            dialog.show();
        } else if (id == R.id.btn_phone) {
            contact(mTask.chargerPhone, "tel:");
        } else if (id == R.id.btn_mail) {
            contact(mTask.chargerMail, "mailto:");
        }
    }

    /**
     * Calls or mails the person in charge: the dialer or the mail app with their number/address.
     */
    private void contact(String address, String scheme) {
        // A null or empty number or address starts no intent.
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.task_no_contact));
            return;
        }
        try {
            // tel: opens the dialer without placing the call; mailto: with ACTION_SENDTO leaves
            // the choice to apps that send mail. A number 12345 becomes tel:12345.
            startActivity(new Intent(scheme.equals("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_SENDTO, Uri.parse(scheme + address)));
        } catch (ActivityNotFoundException e) {
            // When no app can take the intent, the same message is shown as for a missing address.
            showToast(getString(R.string.task_no_contact));
        }
    }
}
