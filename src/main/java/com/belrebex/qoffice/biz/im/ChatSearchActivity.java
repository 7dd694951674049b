/*
 * Searches messages of one conversation, given by the "cid" and "type" extras: type 1 uses the
 * single-chat search and type 2 the group search. Each text change clears the current results and,
 * for non-empty text, replaces any pending SearchTask with a new one posted 50 ms later on the
 * main handler, so fast typing issues one query. The result callback is dropped unless its key
 * still equals the lowercased text in the box. Results are then shown in the list, or a no-result
 * hint is shown with the key coloured. Tapping a result opens ChatDetailActivity for that
 * message's conversation and send time.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.utils.DefaultCallback;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.Handlers;
import com.belrebex.qoffice.biz.im.adapter.MessageSearchAdapter;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.common.ServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息搜索Activity
 */
public class ChatSearchActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.et_search)
    EditText mSearchView;
    @BindView(R.id.img_delete)
    View mDeleteView;
    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.tv_no_result)
    TextView noResultTv;
    @BindView(R.id.no_result_view)
    View noResultView;
    private MessageSearchAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place rather
     * than replaced.
     */
    private List<MessageVo> mDataList = new ArrayList<>();

    private String mCid;
    private int mType;

    public static final void startActivity(final Context context, final String cid, final int type) {
        Intent intent = new Intent(context, ChatSearchActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCid = getIntent().getStringExtra("cid");
        // A missing type becomes 0, for which SearchTask runs no search and item clicks open
        // nothing.
        mType = getIntent().getIntExtra("type", 0);
        initBack();
        mDeleteView.setVisibility(View.GONE);
        adapter = new MessageSearchAdapter(this, mDataList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Runs before the new query, so old results never mix with results for the new
                // key.
                clearData();
                if (arg0.length() > 0) {
                    mDeleteView.setVisibility(View.VISIBLE);
                    // Cancelling the pending task means only the last edit within 50 ms is
                    // searched. Example: typing "a" then "ab" 20 ms apart posts only the "ab"
                    // search. The key is lowercased to match getSearchKey().
                    if (searchTask != null) {
                        Handlers.MAIN.removeCallbacks(searchTask);
                    }
                    searchTask = new SearchTask(arg0.toString().toLowerCase());
                    Handlers.MAIN.postDelayed(searchTask, 50);
                } else {
                    mDeleteView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }
        });
        mSearchView.setOnKeyListener(new android.view.View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On enter key release the keyboard is hidden only when there is text. Returning
                // false lets the event continue to the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!mSearchView.getText().toString().equals("")) {
                        hideKeyBoard();
                    }
                    return false;
                }
                return false;
            }
        });
        showSoftKeyBoard(ChatSearchActivity.this, mSearchView);
        // Touching the list hides the keyboard. Returning false keeps normal scrolling and item
        // clicks working.
        mListView.setOnTouchListener((view, motionEvent) -> {
            hideKeyBoard();
            return false;
        });
    }

    @OnClick(R.id.img_delete)
    void delete() {
        // Setting empty text also fires afterTextChanged, which clears the data and hides the
        // delete and no-result views.
        mSearchView.setText("");
        mDataList.clear();
        mListView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
        adapter.setKey("");
    }

    /**
     * Both branches reset the adapter's highlight key to empty.
     */
    private void clearData() {
        if (mDataList != null) {
            mDataList.clear();
            adapter.setKey("");
        } else {
            adapter.setKey("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position maps directly into mDataList because the adapter was built on that same
        // list.
        MessageVo message = mDataList.get(position);
        if (mType == 1) {
            // The single-chat case passes the message's name; the group case passes an empty name.
            ChatDetailActivity.startActivity(this, message.cid, message.name,
                    1, message.sendTime, true);
        } else if (mType == 2) {
            ChatDetailActivity.startActivity(this, message.cid, "",
                    2, message.sendTime, true);
        }
    }

    /**
     * Captures the key at scheduling time, so a later edit cannot change what this task searches
     * for.
     */
    class SearchTask implements Runnable {
        private String key;

        public SearchTask(String key) {
            this.key = key;
        }

        @Override
        public void run() {
            // Types other than 1 and 2 do nothing.
            switch (mType) {
                case 1:
                    searchAllSingleMsg(key);
                    break;
                case 2:
                    searchAllGroupMsg(key);
                    break;
                default:
            }
        }
    }

    private void searchAllSingleMsg(final String key) {
        ServiceManager
                .getInstance()
                .getSearchManager()
                .getSingleMessageSearchManager()
                .searchSingleMessage(mCid, key, new DefaultCallback<List<MessageVo>>(ChatSearchActivity.this) {

                    @Override
                    public void onDataSuccess(List<MessageVo> t) {
                        displayContent(t, key);
                    }

                });
    }

    private void searchAllGroupMsg(final String key) {
        ServiceManager
                .getInstance()
                .getSearchManager()
                .getGroupMessageSearchManager()
                .searchSingleGroupMessage(mCid, key, new DefaultCallback<List<MessageVo>>(ChatSearchActivity.this) {

                    @Override
                    public void onDataSuccess(List<MessageVo> t) {
                        displayContent(t, key);
                    }

                });
    }

    private void displayContent(List<MessageVo> t, String key) {
        // Drops stale results. Example: a search for "ab" that returns after the box reads "abc"
        // is ignored, because "ab" no longer equals getSearchKey().
        if (!key.equals(getSearchKey())) {
            return;
        }
        if (t == null || t.size() == 0) {
            mListView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
            int textColor = getResources().getColor(com.belrebex.push.R.color.c_brand);
            SpannableString ss = new SpannableString(getString(R.string.no_result_hint, key));
            // Colours key.length() characters starting at offset 4 of the formatted hint, so
            // no_result_hint must place the key at that offset. For a key "ab" the span covers
            // offsets 4 to 6.
            ss.setSpan(new ForegroundColorSpan(textColor), 4, 4 + key.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noResultTv.setText(ss);
            return;
        }
        // Appends without clearing, relying on clearData() having run on the text change that
        // scheduled this search.
        mDataList.addAll(t);
        mListView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
        adapter.setKey(key);
        // Jumps back to the first result for each new search.
        mListView.setSelection(0);
    }

    /**
     * The task currently posted, if any, kept so the next text change can cancel it.
     */
    private SearchTask searchTask;

    /**
     * Lowercased so it compares equal to the keys stored by SearchTask.
     */
    private String getSearchKey() {
        if (TextUtils.isEmpty(mSearchView.getText())) {
            return "";
        } else {
            return mSearchView.getText().toString().toLowerCase();
        }
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_chat_search;
    }
}
