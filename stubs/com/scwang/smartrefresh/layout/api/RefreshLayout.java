// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.api.RefreshLayout, the type the listeners receive.
package com.scwang.smartrefresh.layout.api;

/**
 * Only the two finish calls are declared here; the library's interface declares many more.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
