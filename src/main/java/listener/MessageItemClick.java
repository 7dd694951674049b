/*
 * Single-method callback that receives the list's RefreshLayout when more items are requested.
 */
package listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 描述 : 消息列表上拉加载更多的回调（收到列表的刷新控件）。
 */
public interface MessageItemClick {
    void onMessageItemClick(RefreshLayout item);
}
