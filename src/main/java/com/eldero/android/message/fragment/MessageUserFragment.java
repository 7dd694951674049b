/*
 * Shows the user's own message list, paged by page number, and fills it through MessagePresenter.
 * The first page is fetched on start, on pull-to-refresh and on each "login" event received from
 * RxBus. Load-more asks for the next page. pageNo is the shared cursor: refresh and login set it
 * back to 1, and load-more increments it before each request. Deleting a row asks the presenter to
 * delete the message by its id and shows the loading status, instead of editing the list locally.
 * The MessageContract.View callbacks end the animations, then replace or append adapter items, or
 * open the login route.
 */
package com.eldero.android.message.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.d_2;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.daimajia.swipe.util.Attributes;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.message.Message;
import com.eldero.android.message.MessageContract;
import com.eldero.android.message.MessageListAdapter;
import com.eldero.android.message.MessagePresenter;
import com.eldero.android.message.R;
import com.eldero.android.message.databinding.FragmentMessageBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

@Route(path = "/message/MessageUserFragment")
public class MessageUserFragment extends BaseFragment<MessagePresenter, FragmentMessageBinding> implements MessageContract.View {

    private MessageListAdapter listAdapter;
    /**
     * The number of the last page requested. It starts at 1 because initData fetches the first
     * page.
     */
    private int pageNo = 1;
    private Disposable mDisposable;

    /**
     * The subscription is tied to the fragment lifecycle and is also disposed in onDestroy. Each
     * "login" event refetches the first page and resets pageNo.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        binding.statusView.showLoading();
        // pageNo is already 1 from its initializer, so this request matches the cursor.
        presenter.getUserMsgList();
        // reload the list after a login event
        mDisposable = RxBus.getInstace()
                .toObservable("login").compose(this.bindToLifecycle())
                .subscribe(o -> {
                    presenter.getUserMsgList();
                    pageNo = 1;
                });
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.messageRv.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), layoutManager.getOrientation());
        // requireContext throws if the fragment is not attached, unlike getContext, which would
        // return null.
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.message_divider);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        binding.messageRv.addItemDecoration(dividerItemDecoration);
        listAdapter = new MessageListAdapter(0);
        listAdapter.setMode(Attributes.Mode.Single);
        binding.messageRv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message, int position) {
                if (StringUtils.isEmpty(message.getUrl())){
                    ToastUtils.showShort("未提供相应服务链接，请稍后再试");
                    return;
                }
                d_2.b("/jssdk/WebviewActivity").withString("url", message.getUrl()).navigation();
            }

            @Override
            public void onTtemDelete(Message message, int position) {
                // The loading status is shown until a later callback calls hideView. The list is
                // not edited here.
                binding.statusView.showLoading();
                presenter.deleteUserMsg(message.getMsgId());
            }
        });
        binding.messageRefreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.getUserMsgList();
            // Resetting to 1 makes the next load-more request page 2.
            pageNo = 1;
        });
        binding.messageRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreBridge(this, refreshLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mDisposable is assigned only in initData, so it is null if that never ran.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 上拉加载更多
     */
    public static void loadMoreBridge(MessageUserFragment fragment, RefreshLayout refreshLayout) {
        // An empty list means no first page has loaded, so no page is requested and the footer
        // animation stops.
        if (fragment.listAdapter.getInfos().size() == 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        // The pre-increment stores the new page before the request is made. For example, after the
        // first page pageNo is 1, and the next two load-mores send 2 and then 3.
        fragment.presenter.getUserMsgMore(++fragment.pageNo);
    }

    @Override
    public void setPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public void showMessageList(List<Message> list) {
        binding.statusView.hideView();
        binding.messageRefreshLayout.finishRefresh();
        // A first-page result replaces all rows; it pairs with pageNo being reset to 1.
        listAdapter.notifyRefresh(list);
    }

    @Override
    public void showMessageError() {
        binding.statusView.hideView();
        binding.messageRefreshLayout.finishRefresh();
        // A failed refresh keeps existing rows; the empty view is shown only when none are loaded.
        if (listAdapter.getInfos().size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void showMessageMore(List<Message> list) {
        // Load-more is turned back on after a successful page, since showMoreError turns it off.
        binding.messageRefreshLayout.setEnableLoadMore(true);
        binding.messageRefreshLayout.finishLoadMore();
        listAdapter.notifyMore(list);
    }

    @Override
    public void showMoreError() {
        binding.messageRefreshLayout.setEnableLoadMore(false);
        // The footer animation is ended even though load-more is disabled.
        binding.messageRefreshLayout.finishLoadMore();
    }

    @Override
    public void toastMessage(String msg) {
        binding.statusView.hideView();
        // Only the status view is hidden, so this also ends the loading shown by a delete request.
        ToastUtils.showShort(msg);
    }

    @Override
    public void intentLogin() {
        binding.statusView.hideView();
        binding.messageRefreshLayout.finishRefresh();
        // Both animations end because this callback can follow either a refresh or a load-more
        // request.
        binding.messageRefreshLayout.finishLoadMore();
        if (listAdapter.getInfos().size() == 0) {
            showEmptyView();
        }
        d_2.b("/weex/WXLoginActivity")
                .withString("url", BaseConfig.LOGIN_WEEX_URL)
                .withString("title","登录").navigation();
    }

    @Override
    public void showEmptyView() {
        binding.statusView.showEmpty();
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public FragmentMessageBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false; the fragment's host adds the returned view to the container.
        return FragmentMessageBinding.inflate(inflater,container,false);
    }
}
