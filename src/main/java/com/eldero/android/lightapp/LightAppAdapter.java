/*
 * Shows light apps for a vlayout DelegateAdapter in either a two-column or a four-column grid. The
 * type string from the constructor picks one view type for every row, and that view type picks
 * both the item layout and the holder class. TwoGridHolder also shows or hides divider lines from
 * the item's position and the total count so that the grid looks framed. Callers replace or extend
 * the list with notifyRefresh and notifyMore.
 */
package com.eldero.android.lightapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.appsite.adapter.SiteSortClickListener;
import com.eldero.android.complat.DensityUtils;
import com.eldero.android.loader.ImageLoader;
import com.sobey.tmkit.dev.track2.TrackManager;

import java.util.ArrayList;
import java.util.List;

public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every position gets the same one of these two values, chosen by type in getItemViewType.
     */
    private final int TWO_TYPE = 0;
    private final int FOUR_TYPE = 1;
    /**
     * Supplied by the caller and returned from onCreateLayoutHelper, so vlayout places these items
     * with it.
     */
    private LayoutHelper mLayoutHelper;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * After notifyRefresh this is the caller's own list, so notifyMore appends into that list.
     */
    private List<LightAppBean> mInfos = new ArrayList<>();
    private String type;

    public LightAppAdapter(LayoutHelper layoutHelper, String type) {
        mLayoutHelper = layoutHelper;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching, and RecyclerView attaches it
        // itself.
        return getHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false), viewType);
    }

    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == TWO_TYPE) {
            return new LightAppAdapter.TwoGridHolder(view);
        } else if (viewType == FOUR_TYPE) {
            return new LightAppAdapter.FourGridHolder(view);
        } else {
            // Unknown view types fall back to the two-column holder, matching getLayoutId.
            return new LightAppAdapter.TwoGridHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches by holder class because the two holders share no base type with setData.
        if(holder instanceof TwoGridHolder){
            ((TwoGridHolder)holder).setData(mInfos.get(position),position);
        }else if(holder instanceof FourGridHolder){
            ((FourGridHolder)holder).setData(mInfos.get(position),position);
        }
        // The listener captures the position at bind time.
        holder.itemView.setOnClickListener(new SiteSortClickListener(this, position, 1));
    }

    public static void onItemViewClick(LightAppAdapter lightAppAdapter, int position, View view) {
        TrackManager tracker = TrackManager.INSTANCE;
        // Only an empty list is guarded against; the position is used as given.
        if (lightAppAdapter.mOnItemClickListener != null && lightAppAdapter.mInfos.size() > 0){
            LightAppBean lightAppBean = lightAppAdapter.mInfos.get(position);
            lightAppAdapter.mOnItemClickListener.onItemClick(lightAppBean, position);
        }
    }
    public int getLayoutId(int viewType) {
        if (viewType == TWO_TYPE) {
            return R.layout.lightapp_two_item;
        } else if (viewType == FOUR_TYPE) {
            return R.layout.lightapp_four_item;
        } else {
            return R.layout.lightapp_two_item;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, "2" gives FOUR_TYPE, which uses lightapp_four_item and FourGridHolder,
        // while "1", null or any other value gives the two-column layout.
        if ("1".equals(type)) {
            return TWO_TYPE;
        } else if ("2".equals(type)) {
            return FOUR_TYPE;
        }else{
            return TWO_TYPE;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list, for example one passed to notifyRefresh, shows as zero items.
        if (mInfos == null) {
            return 0;
        } else {
            return mInfos.size();
        }
    }

    public void notifyRefresh(List<LightAppBean> infos) {
        mInfos = infos;
        // Rebinds everything, which the divider logic needs because each item's lines depend on
        // the total count.
        notifyDataSetChanged();
    }

    public void notifyMore(List<LightAppBean> data) {
        mInfos.addAll(data);
        // A full refresh rather than a range insert, because appending can move the last row and
        // change which bottom lines are hidden.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(LightAppBean lightAppBean, int position);
    }

    /**
     * An inner class because setData calls the adapter's getItemCount.
     */
    public class TwoGridHolder extends RecyclerView.ViewHolder {

        private final TextView titleTv;
        private final ImageView mImageView;
        private final View topLine;
        private final View rightLine;
        private final View bottomLine;

        public TwoGridHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.lightapp_item_title);
            mImageView = itemView.findViewById(R.id.lightapp_item_image);
            rightLine = itemView.findViewById(R.id.right_line);
            topLine = itemView.findViewById(R.id.top_line);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        /**
         * Every visibility and margin is set on each bind because recycled holders keep the values
         * from earlier items.
         */
        public void setData(LightAppBean lightAppBean, int position) {
            titleTv.setText(lightAppBean.getAppname());
            String picUrl = lightAppBean.getIconpath();
            new ImageLoader.Builder()
                    .load(picUrl)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
            //上下左右分隔线背景
            if (position==0){
                // Positions 0 and 1 make up the top row, and the top line is inset 12dp on its
                // outer side: left for 0, right for 1.
                topLine.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams)topLine.getLayoutParams()).setMargins(DensityUtils.dp2px(12.0F),0,0,0);
            }else if(position==1){
                topLine.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams)topLine.getLayoutParams()).setMargins(0,0,DensityUtils.dp2px(12.0F),0);
            }else{
                topLine.setVisibility(View.GONE);
            }

            //判断列表偶数
            if((getItemCount()%2)==0){
                //偶数
                if(position>=getItemCount()-2){
                    // The last row has no bottom line. With 6 items positions 4 and 5 hide it;
                    // with 5 items only position 4 hides it, and position 3 keeps it.
                    bottomLine.setVisibility(View.GONE);
                }else{
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }else{
                //奇数
                if(position==getItemCount()-1){
                    bottomLine.setVisibility(View.GONE);
                }else{
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }
            // Even positions are the left column: they show the right divider and inset the bottom
            // line on the left. Odd positions hide the right divider and inset it on the right.
            if(position%2==0){
                rightLine.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams)bottomLine.getLayoutParams()).setMargins(DensityUtils.dp2px(12.0F),0,0,0);
            }else{
                rightLine.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams)bottomLine.getLayoutParams()).setMargins(0,0,DensityUtils.dp2px(12.0F),0);
            }
        }
    }

    /**
     * Four-column cells draw no dividers, so this holder needs no access to the adapter and can be
     * static.
     */
    public static class FourGridHolder extends RecyclerView.ViewHolder {

        private final TextView titleTv;
        private final ImageView mImageView;

        public FourGridHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.lightapp_item_title);
            mImageView = itemView.findViewById(R.id.lightapp_item_image);
        }

        public void setData(LightAppBean lightAppBean, int position) {
            titleTv.setText(lightAppBean.getAppname());
            String picUrl = lightAppBean.getIconpath();
            new ImageLoader.Builder()
                    .load(picUrl)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
        }
    }
}
