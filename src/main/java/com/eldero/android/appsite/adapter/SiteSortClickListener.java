/*
 * Click listener tied to one adapter and row position, which sends each click either to the site
 * sort adapter or to the light app adapter according to a mode fixed at construction.
 */
package com.eldero.android.appsite.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.lightapp.LightAppAdapter;

public final class SiteSortClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final int position;

    /**
     * The adapter is held as a plain RecyclerView.Adapter and cast on click, so mode and adapter
     * type must agree.
     */
    public SiteSortClickListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.Adapter adapter = this.adapter;
        int position = this.position;
        // Mode 0 is a site sort item; any other mode is a light app item
        switch (mode) {
            case 0:
                SiteSortListAdapter.handleItemClick((SiteSortListAdapter) adapter, position, view);
                return;
            default:
                // Any mode other than 0 casts to LightAppAdapter; a different adapter here throws
                // ClassCastException.
                LightAppAdapter.onItemViewClick((LightAppAdapter) adapter, position, view);
                return;
        }
    }
}
