/*
 * A RecyclerView that swaps itself for an empty view while its adapter has no items. An observer
 * registered on the current adapter re-runs checkEmpty after full changes, inserts and removals.
 * setAdapter and setEmptyView also run it, so the adapter and the empty view can be set in either
 * order.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A RecyclerView that shows an empty view in its place while its adapter has no items. The empty
 * view goes into the ancestor emptyParentLevel levels up (1: the parent).
 */
public class MyRecyclerView extends RecyclerView {

    private View mEmptyView;
    private int mEmptyParentLevel = 1;

    /**
     * Only these three notifications are watched, and each can change the item count.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyParentLevel(int level) {
        mEmptyParentLevel = level;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the old adapter first, so a replaced adapter stops toggling this view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        checkEmpty();
    }

    public void setEmptyView(View emptyView) {
        // The empty view is added to the hierarchy only on the first call. Later calls just swap
        // the reference, so a later view must already be attached somewhere.
        if (mEmptyView == null) {
            ViewParent parent = getParent();
            // Climbs from the parent (level 1) upward. With level 3 it stops at the grandparent's
            // parent, or sooner if the next ancestor is not a ViewGroup.
            for (int i = 1; i < mEmptyParentLevel && parent.getParent() instanceof ViewGroup; i++) {
                parent = parent.getParent();
            }
            ((ViewGroup) parent).addView(emptyView);
        }
        mEmptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        if (mEmptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            // Whenever both an empty view and an adapter are set, exactly one of the two is
            // visible.
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
