/*
 * Behaves as a plain ListView; it adds nothing of its own and is inflated from layout XML through
 * its one constructor.
 */
package com.belrebex.base.core.widget.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a screen whose older items come in from the top.
 */
public class PullToRefreshListView extends ListView {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
