package model;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 描述 : 消息列表的刷新控件（SmartRefresh 的 RefreshLayout），另一名称；加载更多的回调收到它，用完后 finishLoadMore。
 */
public interface MessageItem extends RefreshLayout {
}
