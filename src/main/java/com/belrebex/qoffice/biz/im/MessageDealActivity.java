/*
 * Lists stored deal messages and lets the user delete them in batches. initView loads every row
 * from the deal message table, maps the rows to view objects and fills messageList, which the
 * adapter shows. Edit mode, switched through setEditMode, makes item taps flip selection. The
 * adapter reports the selected ids back, and they are copied into mSelectList, where they drive
 * the select-all label and whether delete is enabled. A delete removes ids from the database
 * first, then from messageList, refreshes the adapter and leaves edit mode.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.db.entity.DealMessage;
import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.MyRecyclerView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.qoffice.biz.im.adapter.MessageDealAdapter;
import com.belrebex.qoffice.biz.im.model.DealMessageVo;
import com.belrebex.qoffice.biz.im.model.mapper.MessageMapper;
import com.belrebex.uban.R;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MessageDealActivity extends SwipeBackActivity {

    @BindView(R.id.tv_right)
    TextView tvEdit;
    @BindView(R.id.tv_select)
    CustomizedButton tvSelect;
    @BindView(R.id.tv_delete)
    CustomizedButton tvDelete;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(com.belrebex.base.R.id.recycler_view)
    MyRecyclerView recyclerView;

    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    List<DealMessageVo> messageList = new ArrayList<>();
    MessageDealAdapter adapter;
    /**
     * Ids of the selected messages as reported by the adapter; emptied on every edit-mode change
     * and after each delete.
     */
    private List<Long> mSelectList = new ArrayList<>();


    /**
     * When false, item taps do nothing and the right title button enters batch mode; when true,
     * that button toggles select-all.
     */
    boolean editMode = false;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MessageDealActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_deal);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        adapter = new MessageDealAdapter(this, messageList);
        // In edit mode the tapped row's icon is changed directly through its view holder before
        // the adapter is told, so the row updates without a rebind.
        adapter.setOnItemClickListener((view, position) -> {
            DealMessageVo vo = messageList.get(position);
            if (editMode) {
                MessageDealAdapter.ViewHolder holder = (MessageDealAdapter.ViewHolder) recyclerView.getChildViewHolder(view);
                vo.selected = !vo.selected;
                if (vo.selected) {
                    holder.ivSelect.setImageResource(R.drawable.icon_select_pen);
                } else {
                    holder.ivSelect.setImageResource(R.drawable.icon_noselect_pen);
                }
                adapter.selectItem(vo, vo.selected);
            }
        });
        // Rebuilds the selection from the adapter's report. The label offers select-all while any
        // item is unselected: 2 of 3 selected shows select-all, and 3 of 3 shows the cancel text.
        adapter.setOnSelectItemListener(messages -> {
            mSelectList.clear();
            if (CollectionsUtil.isEmpty(messages)) {
                tvEdit.setText(R.string.select_all);
                tvDelete.setEnabled(false);
            } else {
                mSelectList.addAll(messages);
                tvDelete.setEnabled(true);
                if (messages.size() < messageList.size()) {
                    tvEdit.setText(R.string.select_all);
                } else {
                    tvEdit.setText(R.string.phone_select_all_cancel);
                }
            }
        });

        // 1 = vertical orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //初始化空数据
        StandardEmptyView emptyView = new StandardEmptyView(this);
        emptyView.setImageRes(R.drawable.empty_activity);
        emptyView.setTitle(R.string.deal_empty);
        emptyView.setMainButtonVisibility(View.GONE);
        recyclerView.setEmptyParentLevel(2);

        // The empty view is attached only in onNext, so the empty state cannot appear before the
        // first load returns.
        mCompositeSubscription.add(loadFromDb().compose(TransformUtils.schedule())
                .subscribeWith(new DisposableObserver<List<DealMessageVo>>() {
                    @Override
                    public void onNext(List<DealMessageVo> messageVos) {
                        recyclerView.setEmptyView(emptyView);
                        messageList.clear();
                        // With no rows the batch button is hidden, so edit mode cannot be entered
                        // on an empty list.
                        if (CollectionsUtil.isEmpty(messageVos)) {
                            tvEdit.setVisibility(View.GONE);
                        } else {
                            tvEdit.setVisibility(View.VISIBLE);
                            messageList.addAll(messageVos);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    private Observable<List<DealMessageVo>> loadFromDb() {
        // Runs the query and mapping when subscribed, with the threads set by
        // TransformUtils.schedule(), then emits one list and completes.
        return Observable.create(e -> {
            List<DealMessage> list = DatabaseManager.getInstance().getDealMessageManager().queryAll();
            e.onNext(MessageMapper.INSTANCE.dealDbListToVo(list));
            e.onComplete();
        });
    }

    /**
     * Removes the database row first, then the first entry with that mid found scanning from the
     * end of the list.
     */
    private void delete(long mid) {
        DatabaseManager.getInstance().getDealMessageManager().deleteByMid(mid);
        for (int i = messageList.size() - 1; i >= 0; --i) {
            DealMessageVo vo = messageList.get(i);
            if (mid == vo.mid) {
                messageList.remove(vo);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        setEditMode(false);
        mSelectList.clear();
    }


    private void delete() {
        DatabaseManager.getInstance().getDealMessageManager().deleteByMids(mSelectList);
        // Walks backwards so each removal does not shift indexes still to be visited; every entry
        // is compared against every selected id.
        for (int i = messageList.size() - 1; i >= 0; --i) {
            DealMessageVo vo = messageList.get(i);
            for (long mid : mSelectList) {
                if (mid == vo.mid) {
                    messageList.remove(vo);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        setEditMode(false);
        mSelectList.clear();
    }

    @OnClick({R.id.tv_right, R.id.tv_select, R.id.tv_delete, R.id.back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // If fewer items are selected than listed, selects all, otherwise clears: 3 of 5
                // selected selects all 5.
                if (editMode) {
                    if (mSelectList.size() < messageList.size()) {
                        adapter.selectAll(true);
                    } else {
                        adapter.selectAll(false);
                    }
                } else {
                    // Outside edit mode, batch mode opens only when there is something to select.
                    if (CollectionsUtil.isNotEmpty(messageList)) {
                        setEditMode(true);
                    }
                }
                break;
            case R.id.tv_select:
                setEditMode(false);
                break;
            case R.id.tv_delete:
                // Asks for confirmation only when something is selected; with nothing selected it
                // just leaves edit mode.
                if (CollectionsUtil.isNotEmpty(mSelectList)) {
                    showDeleteDialog();
                } else {
                    setEditMode(false);
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }


    /**
     * Same confirmation as the batch version, but on confirm it deletes only the message with the
     * given mid.
     */
    final void showDeleteDialog(long mid) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(getString(R.string.deal_finish_confirm));
        dialog.setConfirmListener(() -> delete(mid));
        dialog.show();
    }

    private void showDeleteDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(getString(R.string.deal_finish_confirm));
        dialog.setConfirmListener(() -> delete());
        dialog.show();
    }


    /**
     * Clears the selection both ways, so edit mode always starts with nothing selected and delete
     * disabled.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.setEditMode(editMode);
        mSelectList.clear();
        if (editMode) {
            tvEdit.setText(R.string.select_all);
            bottomLayout.setVisibility(View.VISIBLE);
            tvDelete.setEnabled(false);
        } else {
            tvEdit.setText(R.string.deal_batch);
            // Leaving edit mode hides the batch button again if the list is now empty, for example
            // after deleting every item.
            if (CollectionsUtil.isEmpty(messageList)) {
                tvEdit.setVisibility(View.GONE);
            } else {
                tvEdit.setVisibility(View.VISIBLE);
            }
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A first back press only leaves edit mode; a second one closes the screen.
        if (editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
