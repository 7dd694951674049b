/*
 * Shows the comment list for the item whose ids the router injects, and lets the user like
 * comments and post new ones. Requests go through CommentPresenter, which answers through the
 * CommentContract.View methods below. Those methods drive the refreshable list and its
 * CommentListAdapter. initView must wire the list and create the adapter before initData asks for
 * the first page, because the callbacks read mAdapter. A pull-to-refresh replaces the adapter's
 * rows, while load-more appends rows using the last comment's id as the cursor. A posted comment
 * goes from the dialog to submitComment, then to the presenter, then back to refreshComment, which
 * reloads the list when asked.
 */
package com.eldero.android.comment;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.bean.CommentBean;
import com.eldero.android.comment.databinding.CommentInfolistBinding;
import com.eldero.android.comment.widget.JmCommentDialog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;

import java.util.List;

@Route(path = "/comment/CommentActivity")
public class CommentActivity extends BaseActivity<CommentPresenter, CommentInfolistBinding> implements CommentContract.View{

    @Autowired
    public String titleid = "";
    @Autowired
    public String resourceid = "";
    @Autowired
    public String ctype = "";
    @Autowired
    public String siteId;

    /**
     * The adapter is created in initView, and loadMore, showRefreshNoData and refreshParise all
     * read it.
     */
    private CommentListAdapter mAdapter;

    /**
     * This stays null until writeOnClick first runs, which is why toastMessage and refreshComment
     * check it before dismissing.
     */
    private JmCommentDialog mDialog;

    /**
     * 评论列表刷新
     */
    private void refreshList() {

        presenter.requestRefreshList(siteId,titleid, resourceid, ctype);
    }

    /**
     * 评论列表加载更多
     */
    public void loadMore() {
        // The id of the last loaded comment is the paging cursor. With 20 rows, row 19's comment
        // id is sent as moreId. With no rows, nothing is requested and only the load-more
        // indicator is closed.
        if(mAdapter.getList().size() > 0) {
            String moreId = mAdapter.getList().get(mAdapter.getCount() - 1).getCommentid();
            presenter.requestMoreList(siteId,titleid, resourceid, moreId, ctype);
        } else {
            binding.commentList.onLoadMoreComplete();
        }
    }

    /**
     * 点赞
     *
     * @param commentid
     * @param position
     */
    private void pariseComment(String commentid, int position, boolean everCommented) {

        // The adapter passes true here when the row's isgood is "true". Otherwise the like is sent
        // with an empty lgname and type 3, and the position is carried along so the presenter can
        // call refreshParise(position).
        if (everCommented) {
            ToastUtils.showShort(R.string.parise_already);
        } else {
            presenter.requestParise(siteId, commentid, "", 3, position);
        }
    }


    /**
     * 提交评论
     *
     * @param content
     */
    void submitComment(String content) {
        String titleid = this.titleid;
        String resourceid = this.resourceid;
        // Empty input and whitespace-only input get different toasts: "" shows comment_toast_one,
        // and "   " passes this check but is caught after trim. Only trimmed, non-empty text is
        // submitted.
        if ("".equals(content)) {
            ToastUtils.showShort(R.string.comment_toast_one);
            return;
        }
        content = content.trim();
        if ("".equals(content)) {
            ToastUtils.showShort(R.string.comment_toast_two);
            return;
        }
        // The dialog is closed before the request is sent. The outcome arrives later through
        // refreshComment or toastMessage.
        mDialog.cancel();
        presenter.submitCommnet(siteId, titleid, resourceid, content, "", ctype);

    }

    @Override
    public void initView() {
        binding.commentList.setCanLoadMore(true);
        binding.commentList.setAutoLoadMore(true);
        binding.commentList.setCanRefresh(true);
        mAdapter = new CommentListAdapter(this);
        binding.commentList.setAdapter(mAdapter);
        binding.commentList.setOnRefreshListener(() ->
                refreshList()
        );
        binding.commentList.setOnLoadListener(() ->
                loadMore()
        );
        // Like clicks from each row reach pariseComment through this method reference.
        mAdapter.setListener(this::pariseComment);

        // The toolbar's left button is handled by CommentActivityClickListener, which receives
        // this activity.
        binding.topToolbar.setOnLeftClickListener(new CommentActivityClickListener(this));
    }



    @Override
    public void initData() {
        presenter.requestRefreshList(siteId, titleid, resourceid, ctype);
    }

    @Override
    public void setPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String message) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }


    @Override
    public void showMoreList(List<CommentBean> infolist) {
        //刷新数据
        binding.commentList.setLoadFailed(false);
        // A successful page clears any earlier failed state first, then ends the load-more spinner
        // and appends the rows.
        binding.commentList.onLoadMoreComplete();
        mAdapter.notifyMore(infolist);
    }

    @Override
    public void showMoreNoData() {
        // An empty or failed load-more page marks the list as failed so the footer stops loading.
        binding.commentList.setLoadFailed(true);
        binding.commentList.onLoadMoreComplete();
    }

    @Override
    public void showRefreshList(List<CommentBean> infolist) {
        mAdapter.notifyRefresh(infolist);
        // After the rows are replaced, showRefreshNoData is reused to stop the refresh spinner and
        // to pick between hiding the status view and showing the empty view based on the new row
        // count.
        showRefreshNoData();
    }

    @Override
    public void showRefreshNoData() {
        binding.commentList.onRefreshComplete();
        if (mAdapter.getList().size() > 0) {
            binding.statusView.hideView();
        } else {
            binding.statusView.showEmpty();
        }
    }

    @Override
    public void refreshParise(int position) {
        // The like is shown by updating the row in place, with no reload.
        mAdapter.updataView(position);
    }

    @Override
    public void refreshComment(String message, boolean needRequest) {

        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtils.showShort(message);
        //刷新数据
        if (needRequest) {
            presenter.requestRefreshList(siteId, titleid, resourceid, ctype);
        }
    }

    public void writeOnClick(View view)
    {
        // Each tap builds a new dialog whose submit callback is submitComment, and this replaces
        // the previous mDialog reference.
        mDialog = new JmCommentDialog.Builder(this).setListener(this::submitComment).create();
        mDialog.show();
    }

    @Override
    public CommentInfolistBinding getBinding(LayoutInflater inflater) {
        return CommentInfolistBinding.inflate(inflater);
    }
}
