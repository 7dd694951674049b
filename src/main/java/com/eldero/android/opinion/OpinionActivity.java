/*
 * Shows the feedback screen: a paged list of earlier feedback and a form that submits new feedback
 * with a phone number or email contact. The presenter loads the data and calls back the View
 * methods. A refresh replaces the adapter's list, and a load-more appends to it, using the last
 * entry's createtime as the cursor. Both text watchers share tmp and isEmoji to undo any edit that
 * inserts emoji.
 */
package com.eldero.android.opinion;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.agreement.AgreementCallback;
import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.complat.InputMethodUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.opinion.databinding.ProductOpinionBinding;

import app.click.ViewEventRouter;
import listener.StandEventSubscriber;

import java.util.List;

@Route(path = "/opinion/OpinionActivity")
public class OpinionActivity extends BaseActivity<OpinionPresenter, ProductOpinionBinding> implements OpinionContract.View {

    /**
     * Created only when the window has focus, so it can be null; each dismiss call checks for that
     * first.
     */
    private ProgressDialog progressDialog;
    private OpinionAdapter mAdapter;

    /**
     * Holds the text as it was before the current edit. Both watchers share it, and an edit that
     * inserts emoji is rolled back to it.
     */
    private String tmp;
    /**
     * Set in onTextChanged and read in afterTextChanged during the same edit.
     */
    private boolean isEmoji = false;
    private boolean isChinese = false;
    private boolean isSpace = false;

    @Override
    public void initData() {
        // Loads the first page when the screen opens.
        presenter.requestRefresh();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(new ArticleActionDispatcher(9, this));

        binding.topToolbar.setOnRightClickListener(new StandEventSubscriber(11, this));

        binding.etOpinion.addTextChangedListener(mTextWatcher);
        binding.etContact.addTextChangedListener(contactWatcher);
        //设置是否自动加载更多
        binding.infolist.setCanLoadMore(true);
        binding.infolist.setAutoLoadMore(true);
        //设置是否支持下拉刷新
        binding.infolist.setCanRefresh(true);
        binding.infolist.setOnLoadListener(new ViewEventRouter(12, this));
        binding.infolist.setOnRefreshListener(new AgreementCallback(11, this));
        mAdapter = new OpinionAdapter(this);
        binding.infolist.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter() {
        presenter = new OpinionPresenter();
    }

    @Override
    public void showMore(List<OpinionEntity> list) {
        // Clears any earlier failed state so the list can try loading more again.
        binding.infolist.setLoadFailed(false);
        binding.infolist.onLoadMoreComplete();
        mAdapter.notifyMore(list);
    }

    @Override
    public void showMoreError() {
        binding.infolist.setLoadFailed(true);
        binding.infolist.onLoadMoreComplete();
    }

    @Override
    public void showRefresh(List<OpinionEntity> list) {
        binding.infolist.onRefreshComplete();
        mAdapter.notifyRefresh(list);
    }

    @Override
    public void showRefreshError() {
        binding.infolist.onRefreshComplete();
    }

    @Override
    public void toastSuccessed(String s) {
        // Clears both fields and refreshes the list, so the new entry shows at the top.
        binding.etOpinion.setText("");
        binding.etContact.setText("");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort( s);
        presenter.requestRefresh();
    }

    @Override
    public void toastFailed(String s) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort( s);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String s) {

    }

    @Override
    public ProductOpinionBinding getBinding(LayoutInflater inflater){return ProductOpinionBinding.inflate(inflater);}

    public static void onRefreshRequest(OpinionActivity activity){
        activity.refresh();
    }

    private void refresh(){
        presenter.requestRefresh();
    }

    public static void onLoadMoreRequest(OpinionActivity activity){
        activity.loadMore();
    }

    private void loadMore(){
        // The cursor is the createtime of the last entry shown. With an empty list, no request is
        // sent, and the load-more state is just closed.
        if (mAdapter.getList().size() > 0){
            presenter.requestMore(mAdapter.getList().get(mAdapter.getCount() - 1).getCreatetime());
        } else {
            binding.infolist.onLoadMoreComplete();
        }
    }

    public static void onSubmitButtonClick(OpinionActivity activity){
        activity.submitClick();
    }

    /**
     * Validates the input and uploads the feedback.
     */
    private void submitClick(){

        // Text is trimmed, so an input of only spaces counts as empty.
        String feedInfo = binding.etOpinion.getText().toString().trim();
        String contactInfo = binding.etContact.getText().toString().trim();
        // Checks run in order: content present, then contact present, then contact shaped like a
        // mobile number or an email. Only the first failure is shown.
        if ("".equals(feedInfo)) {
            ToastUtils.showShort(R.string.opinion_contont_error);
            return;
        }
        if ("".equals(contactInfo)) {
            ToastUtils.showShort(R.string.opinion_contact_none);
            return;
        }
        if (!StringUtils.isMobileSimple(contactInfo) && !StringUtils.isEmail(contactInfo)) {
            ToastUtils.showShort(R.string.opinion_contact_error);
            return;
        }
        InputMethodUtils.hideSoftInput(this);
        // Without window focus, no dialog appears, but the upload still runs.
        if (hasWindowFocus()) {
            progressDialog = ProgressDialog.show(OpinionActivity.this, "", getString(R.string.please_wait_opinion));
            progressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.uploadFeed(feedInfo , contactInfo);
    }

    /**
     * Each edit calls beforeTextChanged, then onTextChanged, then afterTextChanged. When emoji is
     * found, the whole text goes back to tmp. That setText calls this watcher again; the flag is
     * still true, so tmp is kept.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        @SuppressLint("")
        public void afterTextChanged(Editable s) {
            if (isEmoji) {
                binding.etOpinion.setText(tmp);
                binding.etOpinion.setSelection(tmp.length());
                binding.etOpinion.invalidate();
                ToastUtils.showShort(R.string.opinion_content_input_error);
            }else {
                // Shows how many of 140 characters are left; for example, 100 characters shows
                // "40". Past 140, the counter is not updated.
                int count = s.length();
                if (count <= 140) {
                    int txtcount = 140 - count;
                    binding.tvOpinionsize.setText(txtcount + "");
                    binding.tvOpinionsize.setTextColor(Color.BLACK);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // before == 0 means text was only inserted. The check covers the inserted text and
            // everything after it. A deletion or replacement clears the flag.
            if (before == 0) {
                CharSequence subSequence = s.subSequence(start, s.length());
                String stringEmojiChar = subSequence.toString();
                isEmoji = StringUtils.containsEmoji(stringEmojiChar);
            } else {
                isEmoji = false;
            }
        }
    };

    /**
     * Uses the same emoji rollback as the opinion field but has no counter. It shares tmp and
     * isEmoji with the opinion field.
     */
    private TextWatcher contactWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (before == 0) {
                CharSequence subSequence = s.subSequence(start, s.length());
                String stringEmojiChar = subSequence.toString();
                isEmoji = StringUtils.containsEmoji(stringEmojiChar);
            } else {
                isEmoji = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEmoji) {
                binding.etContact.setText(tmp);
                binding.etContact.setSelection(tmp.length());
                binding.etContact.invalidate();
                ToastUtils.showShort(R.string.opinion_contact_input_error);
            }
        }
    };

}
