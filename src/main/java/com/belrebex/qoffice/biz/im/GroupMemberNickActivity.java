/*
 * Shows a group's members in a letter-indexed list that uses each member's group nickname, with an
 * in-place search mode. onCreate reads the group id from the intent and quits if it or the group
 * is unknown. It then builds both adapters and loads the members asynchronously; refresh fills
 * mAllList, which the main adapter and letter index were given at setup. Typing filters mAllList
 * into mSearchList by name or pinyin substring for the search adapter. The search and back clicks
 * and the back key switch between list and search mode by swapping view visibility.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.base.core.utils.DefaultCallback;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.pinyin.PinyinSearchUtil;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.letter.MemberLetterIndex;
import com.belrebex.qoffice.biz.im.adapter.SelectMemberNickAdapter;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.common.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberNickActivity extends SwipeBackActivity {

    @BindView(com.belrebex.uban.R.id.search)
    View mSearchView;
    @BindView(R.id.et_search)
    EditText mSearchText;
    @BindView(R.id.img_delete)
    View mSearchDeleteView;
    @BindView(com.belrebex.uban.R.id.list_layout)
    View mListViewLayout;
    @BindView(com.belrebex.uban.R.id.listView)
    ListView mListView;
    /**
     * Filled by the text watcher and shown by mSearchAdapter; cleared on every text change.
     */
    private List<GroupMemberVo> mSearchList = new ArrayList<GroupMemberVo>();
    /**
     * Full member list, passed to mAdapter and mLetterIndex in initView; refresh changes it in
     * place rather than replacing it.
     */
    private List<GroupMemberVo> mAllList = new ArrayList<GroupMemberVo>();

    @BindView(com.belrebex.uban.R.id.et_search_layout)
    View mSearchLayout;
    @BindView(com.belrebex.uban.R.id.search_listView)
    ListView mSearchListView;
    @BindView(sansec.saas.R.id.title)
    TextView mTitleView;
    @BindView(R.id.letter)
    LetterView mLetterView;
    MemberLetterIndex mLetterIndex;
    @BindView(R.id.no_result_view)
    View noResultView;
    @BindView(R.id.tv_no_result)
    TextView noResultTV;

    SelectMemberNickAdapter mAdapter;
    SelectMemberNickAdapter mSearchAdapter;

    long mCid;
    private GroupVo mGroup;

    /**
     * The id travels in the extra "cid" that onCreate reads back.
     */
    public static void startActivity(Context con, long cid) {
        Intent i = new Intent(con, GroupMemberNickActivity.class);
        i.putExtra("cid", cid);
        con.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which is handled like an unknown group: the activity finishes
        // before any view setup, so initView and initData only run with a group.
        mCid = getIntent().getLongExtra("cid", 0);

        mGroup = ServiceManager.getInstance().getGroupManager().getGroup(mCid);

        if (mCid == 0 || mGroup == null) {
            finish();
            return;
        }

        initView();
        initData();
    }

    private void initView() {
        mSearchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-up hides the keyboard only when the box has text; returning false
                // leaves the event to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!mSearchText.getText().toString().equals("")) {
                        hideKeyBoard();
                    }
                }
                return false;
            }
        });
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                // The search list is rebuilt from scratch on each change. When search mode is
                // hidden, as after clickBack clears the text, it stays empty and only the adapter
                // is notified.
                mSearchList.clear();
                if (mSearchLayout.getVisibility() == View.GONE) {
                    if (mSearchAdapter != null) {
                        mSearchAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                if (key.length() > 0) {
                    mSearchDeleteView.setVisibility(View.VISIBLE);
                    // Matching is a case-sensitive substring test on name, then on pinyin, and a
                    // member is added at most once. For key "zs", a member whose pinyin contains
                    // "zs" matches even when the name does not.
                    for (GroupMemberVo oa : mAllList) {
                        if (oa.name.contains(key)) {
                            mSearchList.add(oa);
                        } else if (oa.pinyin.contains(key)) {
                            mSearchList.add(oa);
                        }
                    }

                    if (mSearchList.size() == 0) {
                        noResultView.setVisibility(View.VISIBLE);
                        mSearchListView.setVisibility(View.GONE);
                        int color = getResources().getColor(com.belrebex.push.R.color.c_brand);
                        SpannableString text = new SpannableString(getString(R.string.no_result_hint, key));
                        // Colours the key inside the hint, assuming the formatted string places it
                        // at index 4; for key "ab" the span covers characters 4 to 6.
                        text.setSpan(new ForegroundColorSpan(color), 4, key.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        noResultTV.setText(text);
                    } else {
                        noResultView.setVisibility(View.GONE);
                        mSearchListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    noResultView.setVisibility(View.GONE);
                    mSearchListView.setVisibility(View.VISIBLE);
                    mSearchDeleteView.setVisibility(View.GONE);
                }
                if (mSearchAdapter != null) {
                    mSearchAdapter.setKey(key);
                    mSearchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mLetterIndex = new MemberLetterIndex(mAllList);
        mAdapter = new SelectMemberNickAdapter(this, mAllList, mLetterIndex, 0, mCid);
        mAdapter.setOnclickListener(mSetClickListener);

        mListView.setAdapter(mAdapter);

        mLetterView.setLetterIndex(mLetterIndex);
        mLetterView.setOnscrollListener(mListView, null);
        mLetterView.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (GroupMemberNickActivity.this.mAdapter != null) {
                    // Maps the touched letter to its section, then to that section's first list
                    // position. A negative result at either step means no match, so nothing
                    // scrolls. The header count is added because setSelection counts header views.
                    int sec = mLetterIndex.getSectionForItem(s);
                    if (sec >= 0) {
                        int position = mLetterIndex.getPositionForSection(sec);
                        if (position >= 0) {
                            mListView.setSelection(position + mListView.getHeaderViewsCount());
                        }
                    }
                }
            }
        });
        // Built over mSearchList with no letter index.
        mSearchAdapter = new SelectMemberNickAdapter(this, mSearchList, null, 7, mCid);
        mSearchAdapter.setOnclickListener(mSetClickListener);
        mSearchListView.setAdapter(mSearchAdapter);

    }

    private void initData() {
        // Members are requested by the group id as a string; a null result leaves the current list
        // untouched.
        ServiceManager.getInstance().getConversationManager().getMembers(String.valueOf(mCid), new DefaultCallback<List<GroupMemberVo>>(this) {
            @Override
            public void onDataSuccess(List<GroupMemberVo> groupMemberVos) {
                if (groupMemberVos != null) {
                    refresh(groupMemberVos);
                }
            }
        });
    }

    private void refresh(List<GroupMemberVo> data) {
        mAllList.clear();
        if (data != null) {
            for(GroupMemberVo groupMemberVo : data) {
                // A non-empty group nickname replaces the member's name, and pinyin is recomputed
                // from it, so search and the letter index go by the nickname. Otherwise the member
                // keeps its own name and pinyin.
                String nick = ServiceManager.getInstance().getConversationManager().getNick(String.valueOf(mCid), groupMemberVo.uid);
                if(!TextUtils.isEmpty(nick)) {
                    groupMemberVo.name = nick;
                    groupMemberVo.pinyin = PinyinSearchUtil.getPinYingFirst(nick);
                }
                mAllList.add(groupMemberVo);
            }
        }
        // The letter index is rebuilt only after the list is filled; then the letter bar redraws
        // and the list is notified, so section lookups reflect the new data.
        mLetterIndex.updateIndexer();
        mLetterView.invalidate();
        mAdapter.notifyDataSetChanged();
    }

    private View.OnClickListener mSetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            if (object instanceof GroupMemberVo) {

            }
        }
    };

    @OnClick(com.belrebex.uban.R.id.search)
    void clickSearch() {
        // Enters search mode: hides the search entry, title and main list, shows the search box
        // and results list, and opens the keyboard on the text field.
        mSearchView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchListView.setVisibility(View.VISIBLE);
        mListViewLayout.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);

        showSoftKeyBoard(GroupMemberNickActivity.this, mSearchText);
    }

    @OnClick(R.id.img_delete)
    void clickDelete() {
        mSearchText.setText("");
    }

    @OnClick(com.belrebex.push.R.id.back)
    void clickBack() {
        // In search mode, back leaves search instead of finishing. The search layout is hidden
        // before the text is cleared, so the watcher fired by setText takes its early-return path
        // and leaves the no-result view alone.
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            mSearchLayout.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
            mSearchListView.setVisibility(View.GONE);
            noResultView.setVisibility(View.GONE);
            mListViewLayout.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
            mSearchText.setText("");
            hideKeyBoard();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_group_member_nick;
    }
}
