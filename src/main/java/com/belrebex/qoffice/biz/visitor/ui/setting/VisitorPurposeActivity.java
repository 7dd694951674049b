/*
 * Lists, adds and deletes visit purposes. onCreate binds the views and sets up the list adapter.
 * It then loads purposes from the cached configuration first and from the server after that.
 * Tapping a row asks for confirmation before delVisitPurpose runs. The add button opens an input
 * dialog that checks the text before addVisitPurpose runs. Both changes go to the server through
 * VisitorManager first. Only on success do they update the purposes list, the cache via
 * updatePurposes, and the adapter.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.qoffice.biz.visitor.data.VisitorManager;
import com.belrebex.uban.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客--来访事由列表
 */
public class VisitorPurposeActivity extends SwipeBackActivity {


    /**
     * Upper bound on a purpose's length in characters after trimming: a 32-character entry is
     * accepted and a 33-character one is refused by showAddDialog.
     */
    public static final int WORD_MAX_LENGTH = 32;

    /**
     * Maximum number of purposes: the add dialog refuses a new entry once the list already holds
     * 10 or more.
     */
    public static final int WORDS_MAX_SIZE = 10;

    @BindView(R.id.word_list)
    RecyclerView recyclerView;

    PurposeAdapter mAdapter;

    /**
     * Purposes on screen. It is cleared and refilled, appended to and removed from in place, and
     * each change is followed by notifyDataSetChanged so the list redraws.
     */
    ArrayList<VisitPurpose> purposes;

    /**
     * Source of cached and server-side purpose data; it is created in onCreate before any load,
     * add or delete can run.
     */
    VisitorManager manager;

    /**
     * delDialog confirms a deletion and is rebuilt on every row tap; mDialog is the add-purpose
     * input dialog.
     */
    private CommonDialog delDialog;
    private CommonDialog mDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, VisitorPurposeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_purpose);
        manager = new VisitorManager();
        purposes = new ArrayList();
        // Binding has to happen before recyclerView is used, because the field stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PurposeAdapter(this, R.layout.item_filter_word, purposes);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<VisitPurpose>() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
                                           VisitPurpose itemObj, int position) {
                // Returning false leaves long presses unconsumed, so only plain taps lead to a
                // deletion prompt.
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final VisitPurpose itemObj, int position) {
                // Every tap opens a confirmation, and deletion starts only on confirm; the
                // listener dismisses whichever dialog the delDialog field holds at that moment.
                delDialog = new CommonDialog(VisitorPurposeActivity.this, new CommonDialog.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        delVisitPurpose(itemObj);
                        delDialog.dismiss();
                    }
                });
                delDialog.setTitle(getString(R.string.del_filter_word_hint));
                delDialog.show();

            }
        });

        // The cached configuration is emitted first and the server list second, so the screen
        // fills from local storage and is then replaced by fresh data. A null cached purpose list
        // is mapped to an empty list, which the subscriber then ignores.
        Observable.concat(
                manager.getVisitConfFromSP().map(new Function<VisitConf, ArrayList<VisitPurpose>>() {
                    @Override
                    public ArrayList<VisitPurpose> apply(VisitConf visitConf) throws Exception {
                        return visitConf.getPurposeList() != null ? visitConf.getPurposeList() : new ArrayList<VisitPurpose>();
                    }
                }),
                manager.getVisitPurposeList())
                .compose(TransformUtils.schedule())
                .subscribe(new Consumer<ArrayList<VisitPurpose>>() {
                    @Override
                    public void accept(ArrayList<VisitPurpose> vistPurposes) throws Exception {
                        // Empty results are skipped, so an empty server reply leaves the cached
                        // entries on screen instead of blanking the list.
                        if (CollectionsUtil.isNotEmpty(vistPurposes)) {
                            purposes.clear();
                            purposes.addAll(vistPurposes);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from either source is turned into a message and shown as a
                        // toast; the list keeps whatever it last showed.
                        ErrorCodeUtil.handleVisitor(throwable, new ErrorCodeUtil.VisitorErrorConsumer() {
                            @Override
                            public void onError(int errno, String str) {
                                showToast(str);
                            }
                        });
                    }
                });

    }

    @OnClick(R.id.add_layout)
    public void addWord() {
        showAddDialog();
    }

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    private void showAddDialog() {
        // The layout and view ids come from the push module's resources, while the title and
        // messages come from this module's.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(com.belrebex.push.R.layout.dialog_edittext_layout, null);
        final EditText editText = view.findViewById(com.belrebex.push.R.id.editText);
        AppCommonUtils.disableCopyAndPaste(editText);
        TextView title = view.findViewById(com.belrebex.push.R.id.title_tv);
        title.setText(R.string.visitor_intent_add);
        title.setVisibility(View.VISIBLE);
        mDialog = new CommonDialog(this,
                () -> {
                    // Input is trimmed first, so text made only of spaces counts as empty and gets
                    // the empty-content toast.
                    String content = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // The count check runs before the length check: with 10 purposes stored,
                        // even a valid word is refused. Returning without dismissing keeps the
                        // dialog open so the text can be edited.
                        if (purposes != null && purposes.size() >= WORDS_MAX_SIZE) {
                            ToastUtil.show(VisitorPurposeActivity.this, getString(R.string.visitor_intent_limit));
                            return;
                        }
                        if(content.length()>WORD_MAX_LENGTH){
                            ToastUtil.show(VisitorPurposeActivity.this, getString(R.string.visitor_intent_too_long));
                            return;
                        }
                        addVisitPurpose(content);
                        // The dialog closes once both checks pass and the add request has been
                        // started, before the server answers.
                        mDialog.dismiss();
                    } else {
                        ToastUtil.show(VisitorPurposeActivity.this, getString(com.belrebex.push.R.string.content_empty));
                    }
                });
        mDialog.setTitle(R.string.visitor_setting_add_purpose);
        mDialog.setDismissDisable(true);
        mDialog.setView(view);
        mDialog.show();
    }

    public void delVisitPurpose(VisitPurpose visitPurpose) {
        // The last remaining purpose cannot be deleted: a list of one is refused locally with a
        // toast, and no request is sent.
        if (purposes.size() == 1) {
            toast(R.string.visitor_setting_del_purpose_error);
            return;
        }
        showLoading();
        // The server call uses the purpose id; the local list and the cache change only after it
        // completes.
        manager.delVisitPurpose(visitPurpose.getPurposeId()).compose(TransformUtils.completablesSchedule())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideLoading();
                        // The same object that was tapped is removed, and the shortened list is
                        // saved through updatePurposes so the next cached load matches the screen.
                        purposes.remove(visitPurpose);
                        manager.updatePurposes(purposes);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorCodeUtil.handleVisitor(throwable, new ErrorCodeUtil.VisitorErrorConsumer() {
                            @Override
                            public void onError(int errno, String str) {
                                showToast(str);
                            }
                        });
                        // Loading is hidden on both the success path and the failure path.
                        hideLoading();
                    }
                });
    }

    /**
     * Sends the new word to the server, which answers with the id of the created purpose.
     */
    private void addVisitPurpose(String word) {
        manager.addVisitPurpose(word)
                .compose(TransformUtils.schedule())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long id) throws Exception {
                        // The local entry is built from the returned id and the typed word,
                        // appended, and written to the cache, so the list matches without a
                        // reload.
                        VisitPurpose vistPurpose = new VisitPurpose();
                        vistPurpose.setPurposeId(id);
                        vistPurpose.setPurpose(word);
                        purposes.add(vistPurpose);
                        manager.updatePurposes(purposes);
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorCodeUtil.handleVisitor(throwable, new ErrorCodeUtil.VisitorErrorConsumer() {
                            @Override
                            public void onError(int errno, String str) {
                                showToast(str);
                            }
                        });

                    }
                });

    }

    /**
     * Renders each VisitPurpose's text into the tv_filter_word view of an item_filter_word row.
     */
    class PurposeAdapter extends CommonAdapter<VisitPurpose> {


        public PurposeAdapter(Context context, int layoutId, List<VisitPurpose> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, VisitPurpose visitPurpose) {
            TextView textView = (TextView) holder.getView(R.id.tv_filter_word);
            textView.setText(visitPurpose.getPurpose());

        }

    }


}
