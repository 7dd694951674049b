/*
 * Shows the list of site sorts, highlighting the selected one with a background colour and leaving
 * the others white. Binding gives each row a mode-0 SiteSortClickListener. A click reaches
 * handleItemClick and then selectSort, which moves the selected flag onto the clicked SiteSort,
 * redraws all rows and then notifies the item click listener. The flag is stored on the SiteSort
 * objects, so the highlight follows the data through recycling.
 */
package com.eldero.android.appsite.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.appsite.R;
import com.eldero.android.appsite.bean.SiteSort;
import com.eldero.android.appsite.databinding.ItemSitesortListBinding;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.sobey.tmkit.dev.track2.Tracker;

public class SiteSortListAdapter extends BaseRecyclerViewAdapter<SiteSort, ItemSitesortListBinding> {
    /**
     * The sort currently marked selected, or null before the first click; once set, only this one
     * is cleared when another sort is picked.
     */
    private SiteSort selectedSiteSort;
    @Override
    public BaseHolder<SiteSort, ItemSitesortListBinding> getHolder(ItemSitesortListBinding itemSitesortListBinding, int i) {
        return new SiteSortListHolder(itemSitesortListBinding);
    }

    @Override
    public ItemSitesortListBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return ItemSitesortListBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(BaseHolder<SiteSort, ItemSitesortListBinding> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The position is captured when the row is bound; notifyDataSetChanged in selectSort
        // rebinds rows, so the listeners get fresh positions.
        holder.itemView.setOnClickListener(new SiteSortClickListener(this, position, 0));
    }

    public static void handleItemClick(SiteSortListAdapter adapter, int position, View view) {
        // Loads the click tracker; the value itself is not used
        Tracker tracker = Tracker.instance;
        adapter.selectSort(position, view);
    }

    /**
     * Example: with sort 0 selected, a click on sort 3 clears sort 0's flag, sets sort 3's flag
     * and remembers sort 3 for the next click.
     */
    private void selectSort(int position, View view) {
        if (selectedSiteSort!=null){
            selectedSiteSort.setSelected(false);
        }else{
            // With nothing remembered yet, every sort's flag is cleared, so any flag already
            // present in the data is reset before the first selection.
            for (SiteSort s : mInfos) {
                s.setSelected(false);
            }
        }
        SiteSort siteSort = mInfos.get(position);
        siteSort.setSelected(true);
        selectedSiteSort=siteSort;

        notifyDataSetChanged();
        // The callback gets the clicked SiteSort and its position after the redraw has been
        // requested.
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    public static class SiteSortListHolder extends BaseHolder<SiteSort,ItemSitesortListBinding>{
        private final Resources resources;
        public SiteSortListHolder(ItemSitesortListBinding itemSitesortListBinding) {
            super(itemSitesortListBinding);
            // Resources are fetched once per holder from the row's context and reused for every
            // bind of that holder.
            resources = itemSitesortListBinding.getRoot().getContext().getResources();
        }

        @Override
        public void setData(SiteSort data, int position) {
            // Both branches set the colour because holders are recycled; without the white branch,
            // a reused row would keep another row's highlight.
            if(data.isSelected()){
                binding.sitesortRl.setBackgroundColor(resources.getColor(R.color.app_bg_color));
            }else{
                binding.sitesortRl.setBackgroundColor(Color.WHITE);
            }
            binding.sitesortNameTv.setText(data.getName());
        }
    }
}
