/*
 * Subclasses the support library's LinearLayoutManager without changing anything. Both
 * constructors hand their arguments straight to the parent, orientation and reverseLayout
 * included.
 */
package com.belrebex.component.widget.recyclerview;

import android.content.Context;

/**
 * The app's linear layout manager of RecyclerView lists.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
