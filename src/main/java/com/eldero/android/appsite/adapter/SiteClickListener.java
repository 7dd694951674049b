/*
 * Click listener tied to one adapter and one row position, which sends each click to a handler
 * picked by a mode number fixed at construction.
 */
package com.eldero.android.appsite.adapter;

import android.view.View;

import com.eldero.android.base.BaseRecyclerViewAdapter;

public final class SiteClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseRecyclerViewAdapter adapter;
    public final int position;

    /**
     * All fields are final, so an instance serves one row at one position; the list adapters build
     * a new one on each bind.
     */
    public SiteClickListener(BaseRecyclerViewAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerViewAdapter adapter = this.adapter;
        int position = this.position;
        // Mode 0 is a site list item; any other mode goes to the base adapter's click handling
        switch (mode) {
            case 0:
                // Pairing mode 0 with an adapter that is not a SiteListAdapter makes this cast
                // throw ClassCastException.
                SiteListAdapter.handleItemClick((SiteListAdapter) adapter, position, view);
                return;
            default:
                BaseRecyclerViewAdapter.dispatchItemClick(adapter, position, view);
                return;
        }
    }
}
