/*
 * Shows the system message list in a recycler view and fills it through MessagePresenter, which
 * answers through the MessageContract.View callbacks below. The first page is requested on start
 * and on pull-to-refresh. Further pages are requested using the send time of the last loaded
 * message as the cursor. The callbacks hide the loading status, end the refresh or load-more
 * animation, and replace or append the adapter's items. Deleting a row edits only the adapter's
 * own list. The login callback ends both animations, shows the empty view if nothing is loaded,
 * and opens the login route.
 */
package com.eldero.android.message.fragment;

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
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.message.Message;
import com.eldero.android.message.MessageContract;
import com.eldero.android.message.MessageListAdapter;
import com.eldero.android.message.MessagePresenter;
import com.eldero.android.message.R;
import com.eldero.android.message.databinding.FragmentMessageBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

@Route(path = "/message/MessageSystemFragment")
public class MessageSystemFragment extends BaseFragment<MessagePresenter, FragmentMessageBinding> implements MessageContract.View {

    private MessageListAdapter listAdapter;

    @Override
    public void initData() {
        // The loading status stays up until a callback such as showMessageList or showMessageError
        // calls hideView.
        binding.statusView.showLoading();
        presenter.getSystemMsgList();
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.messageRv.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), layoutManager.getOrientation());
        // getDrawable can return null; the decoration then keeps its default divider.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.message_divider);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        binding.messageRv.addItemDecoration(dividerItemDecoration);
        listAdapter = new MessageListAdapter(1);
        // Single mode lets only one row's swipe layout be open at a time.
        listAdapter.setMode(Attributes.Mode.Single);
        binding.messageRv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message, int position) {
                // A message without a URL has nothing to open, so the click only shows a short
                // toast and stops before navigating.
                if (StringUtils.isEmpty(message.getUrl())){
                    ToastUtils.showShort("未提供相应服务链接，请稍后再试");
                    return;
                }
                d_2.b("/jssdk/WebviewActivity").withString("url", message.getUrl()).navigation();
            }

            @Override
            public void onTtemDelete(Message message, int position) {
                // Removal is local: the row is dropped from the adapter's list and redrawn, and
                // the presenter is not called. The position must be a valid index into getInfos.
                List<Message> infos = listAdapter.getInfos();
                infos.remove(position);
                listAdapter.notifyRefresh(infos);
            }
        });
        // The refresh animation is ended by showMessageList, showMessageError or intentLogin.
        binding.messageRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.getSystemMsgList());
        binding.messageRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreBridge(this, refreshLayout));
    }

    /**
     * 上拉加载更多
     */
    public static void loadMoreBridge(MessageSystemFragment fragment, RefreshLayout refreshLayout) {
        // With nothing loaded there is no last message to page from, so the footer animation is
        // stopped at once.
        if (fragment.listAdapter.getInfos().size() == 0) {
            refreshLayout.finishLoadMore();
            return;
        }
        // the send time of the last loaded message is the paging cursor
        Message message = fragment.listAdapter.getInfos().get(fragment.listAdapter.getItemCount() - 1);
        // getItemCount is used as the size of getInfos, so the two must match. For example, with
        // 20 items, item 19's send time is sent.
        fragment.presenter.getSystemMsgMore(message.getSendTime());
    }

    @Override
    public void setPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public void showMessageList(List<Message> list) {
        // A successful first-page load replaces the whole list rather than appending.
        binding.statusView.hideView();
        binding.messageRefreshLayout.finishRefresh();
        listAdapter.notifyRefresh(list);
    }

    @Override
    public void showMessageError() {
        binding.statusView.hideView();
        binding.messageRefreshLayout.finishRefresh();
        // A failed refresh keeps any rows already shown; the empty view appears only when there
        // are none.
        if (listAdapter.getInfos().size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void showMessageMore(List<Message> list) {
        // The "more" error branch turns load-more off where success turns it on.
        binding.messageRefreshLayout.setEnableLoadMore(true);
        binding.messageRefreshLayout.finishLoadMore();
        // notifyMore appends the new page after the existing rows.
        listAdapter.notifyMore(list);
    }

    @Override
    public void showMoreError() {
        binding.messageRefreshLayout.setEnableLoadMore(false);
        // finishLoadMore still runs so the footer animation ends even though load-more is now off.
        binding.messageRefreshLayout.finishLoadMore();
    }

    @Override
    public void toastMessage(String msg) {
        // Only the status view is hidden here; refresh and load-more animations are left as they
        // are.
        binding.statusView.hideView();
        ToastUtils.showShort(msg);
    }

    @Override
    public void intentLogin() {
        binding.statusView.hideView();
        binding.messageRefreshLayout.finishRefresh();
        // Both animations are ended because the login callback may follow either a refresh or a
        // load-more request.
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
        // attachToParent is false because the fragment's view is attached to the container by the
        // host, not by inflate.
        return FragmentMessageBinding.inflate(inflater,container,false);
    }
}
