/*
 * A ListView with a pull-down refresh header and a load-more footer, each run by a small state
 * machine. The header is hidden by negative top padding equal to its measured height. onTouchEvent
 * turns a downward drag from the top into header padding and moves refreshState through
 * PULL_TO_REFRESH and RELEASE_TO_REFRESH; releasing past the threshold enters REFRESHING until
 * onRefreshComplete. Load more is guarded by loadingMore, which startLoadMore sets and
 * onLoadMoreComplete clears. It starts from footer clicks or from onScroll on reaching the bottom.
 * setRefreshState and updateFooter redraw the header and footer from this state.
 */
package com.eldero.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.eldero.android.widget.databinding.PullRefreshFooterBinding;
import com.eldero.android.widget.databinding.PullRefreshHeaderOneBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


/**
 * 描述 : 带下拉刷新头部和加载更多尾部的 ListView
 * 头部始终占列表第 0 行（收起时高度为 0），所以条目点击的 position 比数据下标大 1。
 * 加载更多：每次滑到底部只触发一次，直到 onLoadMoreComplete；失败后（setLoadFailed(true)）不再自动触发，点尾部重试。
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Header states. REFRESHING is the only one that bypasses touch handling and blocks automatic
     * load more.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /** 手指移动距离与头部露出距离之比 */
    private static final float RATIO = 2f;

    private final PullRefreshHeaderOneBinding header;
    private final PullRefreshFooterBinding footer;
    /**
     * headHeight is both the hiding offset and the release threshold. With RATIO 2 and a 120 px
     * header, the finger must travel 240 px to reach RELEASE_TO_REFRESH.
     */
    private final int headHeight;
    private int refreshState = DONE;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean autoLoadMore = true;
    /**
     * Records whether the footer is currently attached, so setCanLoadMore never adds or removes it
     * twice.
     */
    private boolean footerAdded;
    private boolean loadingMore;
    private boolean loadFailed;
    /**
     * Whether the previous scroll callback was already at the bottom. onScroll uses it so that
     * only the arrival at the bottom starts a load.
     */
    private boolean atEnd;
    /** 本次下拉的起点，-1 表示没有在下拉 */
    private float startY = -1;
    /**
     * Set once a gesture has moved the header. On release it turns the event into a cancel.
     */
    private boolean pulled;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public SingleLayoutListView(Context context) {
        this(context, null);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = PullRefreshHeaderOneBinding.inflate(inflater, this, false);
        footer = PullRefreshFooterBinding.inflate(inflater, this, false);
        // The header is measured with unspecified specs before any layout pass, so its natural
        // height is known in the constructor.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.getRoot().measure(unspecified, unspecified);
        headHeight = header.getRoot().getMeasuredHeight();
        header.getRoot().setPadding(0, -headHeight, 0, 0);
        // The header is not selectable and is added in the constructor, before any adapter can be
        // set.
        addHeaderView(header.getRoot(), null, false);
        footer.getRoot().setOnClickListener(v -> handleFooterClick(this, v));
        // Attaches the footer and sets its first text through updateFooter.
        setCanLoadMore(true);
        // Registered through super. A later call to setOnScrollListener would replace it, and
        // onScroll would no longer trigger automatic load more.
        super.setOnScrollListener(this);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /** 是否显示加载更多尾部 */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // The footer is added or removed only when the value really changes. footerAdded then
        // mirrors canLoadMore.
        if (canLoadMore && !footerAdded) {
            addFooterView(footer.getRoot(), null, false);
        } else if (!canLoadMore && footerAdded) {
            removeFooterView(footer.getRoot());
        }
        footerAdded = canLoadMore;
        updateFooter();
    }

    /** 滑到底部时是否自动加载更多；否则只能点尾部加载 */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** 上一页失败（或没有更多）时为 true：尾部显示失败，点击重试 */
    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        updateFooter();
    }

    public void onLoadMoreComplete() {
        // Only clears the busy flag. If loadFailed is still set, the footer goes on showing the
        // failed text.
        loadingMore = false;
        updateFooter();
    }

    public void onRefreshComplete() {
        setRefreshState(DONE);
        // Shows the current time in 24-hour form, for example 09:05.
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        header.headLastUpdatedTextView.setText(getContext().getString(R.string.jmw_last_updated, time));
        header.headLastUpdatedTextView.setVisibility(VISIBLE);
    }

    /** 尾部点击：加载下一页（失败后即重试） */
    public static void handleFooterClick(SingleLayoutListView listView, View view) {
        listView.startLoadMore();
    }

    private void startLoadMore() {
        // Ignored while a load is running, when load more is off, or when there is no listener, so
        // rapid taps and scroll events start only one load. Footer clicks reach here even when
        // loadFailed is set, which makes them the retry path.
        if (!canLoadMore || loadingMore || onLoadMoreListener == null) {
            return;
        }
        loadingMore = true;
        updateFooter();
        onLoadMoreListener.onLoadMore();
    }

    private void updateFooter() {
        footer.pullToRefreshProgress.setVisibility(loadingMore ? VISIBLE : GONE);
        // Text priority: loading first, then failed, then the default. For example, loadingMore
        // false with loadFailed true shows the failed text.
        footer.loadMore.setText(loadingMore ? R.string.jmw_loading_more
                : loadFailed ? R.string.jmw_load_failed : R.string.jmw_load_more);
    }

    private void setRefreshState(int state) {
        refreshState = state;
        header.headArrowImageView.setVisibility(state == REFRESHING ? GONE : VISIBLE);
        // The arrow is turned 180° once the pull passes the threshold.
        header.headArrowImageView.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
        header.headProgressBar.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        header.headTipsTextView.setText(state == REFRESHING ? R.string.jmw_refreshing
                : state == RELEASE_TO_REFRESH ? R.string.jmw_release_to_refresh : R.string.jmw_pull_to_refresh);
        // PULL_TO_REFRESH and RELEASE_TO_REFRESH leave the padding alone, because onTouchEvent
        // sets it from the drag distance.
        if (state == DONE) {
            header.getRoot().setPadding(0, -headHeight, 0, 0);
        } else if (state == REFRESHING) {
            header.getRoot().setPadding(0, 0, 0, 0);
        }
    }

    private boolean isAtTop() {
        // The list counts as at the top only when row 0 (the header) is first and has not scrolled
        // above the edge. An empty list also counts as at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When refresh is disabled or already running, touches go straight to normal ListView
        // scrolling.
        if (!canRefresh || refreshState == REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pulled = false;
                // The start point is recorded only if the gesture begins at the top. Otherwise it
                // stays -1 until a MOVE finds the list at the top.
                startY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Handles a gesture that scrolls the list up to the top and then keeps dragging
                // downward.
                if (startY < 0 && isAtTop()) {
                    startY = ev.getY();
                }
                // For example, startY 100 and a current y of 340 give a pull of 120. With a 120 px
                // header this reaches RELEASE_TO_REFRESH with top padding 0.
                float pull = startY < 0 ? 0 : (ev.getY() - startY) / RATIO;
                if (pull > 0) {
                    pulled = true;
                    setRefreshState(pull >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                    header.getRoot().setPadding(0, (int) pull - headHeight, 0, 0);
                    // Consuming the move stops ListView from scrolling while the header is being
                    // pulled.
                    return true;
                } else if (refreshState != DONE) {
                    setRefreshState(DONE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (refreshState == RELEASE_TO_REFRESH) {
                    setRefreshState(REFRESHING);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else if (refreshState == PULL_TO_REFRESH) {
                    // A release below the threshold snaps the header back without refreshing.
                    setRefreshState(DONE);
                }
                if (pulled) {
                    // 下拉过的手势不当作条目点击
                    pulled = false;
                    // The event is rewritten in place before it is passed to super.onTouchEvent
                    // below.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows beyond the header and footer count as data. A list holding only header and footer
        // has a total of 2 and never triggers a load.
        boolean hasData = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        // For example, first 5 with 6 visible and a total of 11 gives 5 + 6 ≥ 11, so the list is
        // at the end.
        boolean end = hasData && firstVisibleItem + visibleItemCount >= totalItemCount;
        // 只在"到达底部"的那一刻触发，停在底部时的重复布局回调不再触发
        if (end && !atEnd && autoLoadMore && !loadFailed && refreshState != REFRESHING) {
            startLoadMore();
        }
        // Updated on every callback, so scrolling away from the bottom re-arms the trigger.
        atEnd = end;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
