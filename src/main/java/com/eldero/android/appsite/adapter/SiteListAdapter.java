/*
 * Shows a list of sites, each row with the site name and a check mark visible only on the selected
 * site. Binding gives each row a mode-0 SiteClickListener. A click reaches handleItemClick, which
 * calls selectItem to move the selected flag onto the clicked Site, redraw all rows and then
 * notify the adapter's item click listener. The flag is stored on the Site objects, so it survives
 * rebinding and recycling.
 */
package com.eldero.android.appsite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.appsite.bean.Site;
import com.eldero.android.appsite.databinding.ItemSiteListBinding;
import com.eldero.android.base.BaseHolder;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.sobey.tmkit.dev.track2.Tracker;

public class SiteListAdapter extends BaseRecyclerViewAdapter<Site, ItemSiteListBinding> {

    /**
     * The site currently marked selected, or null before the first click; kept so the previous
     * mark can be cleared without scanning the list once a site has been clicked.
     */
    private Site selectedSite;

    @Override
    public BaseHolder<Site, ItemSiteListBinding> getHolder(ItemSiteListBinding itemSiteListBinding, int i) {
        return new SiteListHolder(itemSiteListBinding);
    }

    @Override
    public ItemSiteListBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return ItemSiteListBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(BaseHolder<Site, ItemSiteListBinding> holder, int position) {
        // The position is captured in the listener at bind time, so a click reports the row's
        // position as of its latest bind.
        holder.setData(mInfos.get(position), position);
        holder.itemView.setOnClickListener(new SiteClickListener(this, position, 0));
    }

    public static void handleItemClick(SiteListAdapter adapter, int position, View view) {
        // Loads the click tracker; the value itself is not used
        Tracker tracker = Tracker.instance;
        adapter.selectItem(position, view);
    }

    /**
     * Example: with the site at index 2 selected, a click on index 5 clears index 2's flag, sets
     * index 5's flag and remembers index 5's Site.
     */
    private void selectItem(int position, View view) {
        if (selectedSite!=null){
            selectedSite.setSelected(false);
        }else{
            // First click: with no remembered site, every flag is cleared, so flags the list
            // already carried are dropped too.
            for (Site s : mInfos) {
                s.setSelected(false);
            }
        }
        Site site = mInfos.get(position);
            site.setSelected(true);
        selectedSite=site;
        // A full refresh redraws both the old and the new row and rebinds each row's listener with
        // its current position.
        notifyDataSetChanged();
        // The listener receives the clicked Site and its position.
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }
    public static class SiteListHolder extends BaseHolder<Site,ItemSiteListBinding>{

        public SiteListHolder(ItemSiteListBinding itemSiteListBinding) {
            super(itemSiteListBinding);
        }

        @Override
        public void setData(Site data, int position) {
            binding.siteNameTv.setText(data.getName());
            // Both branches set visibility because holders are recycled; INVISIBLE keeps the
            // icon's space, so the name does not shift between rows.
            if(data.isSelected()){
                binding.siteCheckIv.setVisibility(View.VISIBLE);
            }else{
                binding.siteCheckIv.setVisibility(View.INVISIBLE);
            }

        }
    }
}
