/*
 * Feeds a swipeable RecyclerView with Message rows in one of two layouts, chosen once by the
 * constructor's type. Type 0 gives user rows, whose surface taps and delete icon go to the item
 * listener. Any other value gives system rows, whose detail text is the only tap target and whose
 * swipe is always off. notifyRefresh replaces the backing list and notifyMore appends to it, each
 * followed by a full redraw. The listener is handed to each holder when the holder is created, so
 * setOnItemClickListener must be called before rows are created for them to see it.
 */
package com.eldero.android.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Fixed per adapter; it picks the layout for every row, and viewType is ignored.
     */
    private final int mType;

    private List<Message> mInfos;
    private OnItemClickListener mOnItemClickListener;

    public MessageListAdapter(int type) {
        this.mType = type;
        this.mInfos = new ArrayList<>();
        this.mOnItemClickListener = null;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.message_swipe;
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later notifyMore calls append into
     * that same list. infos must be non-null, and mutable if more pages will follow.
     */
    public void notifyRefresh(List<Message> infos) {
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<Message> infos) {
        this.mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes the caller makes show up in the adapter on the
     * next redraw.
     */
    public List<Message> getInfos() {
        return mInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_user, parent, false);
            return new UserViewHolder(view, mOnItemClickListener);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system, parent, false);
        return new SystemViewHolder(view, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Position is captured into the click lambdas at bind time. After notifyDataSetChanged
        // every visible row is rebound, so reported positions follow the current list.
        if(holder instanceof UserViewHolder) {
            ((UserViewHolder)holder).setData(mInfos.get(position), position);
        } else if(holder instanceof SystemViewHolder) {
            ((SystemViewHolder)holder).setData(mInfos.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener{

        void onItemClick(Message info, int position);

        /**
         * Only user rows call onTtemDelete; system rows have no delete control.
         */
        void onTtemDelete(Message info, int position);
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        private final SwipeLayout swipeLayout;
        private final TextView msgTypeTv;
        private final TextView msgTitleTv;
        private final TextView msgSubtxtTv;

        private final ImageView deleteIv;

        private final OnItemClickListener mOnItemClickListener;

        public UserViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);

            this.mOnItemClickListener = onItemClickListener;
            this.swipeLayout = itemView.findViewById(R.id.message_swipe);
            this.deleteIv = itemView.findViewById(R.id.message_delete_iv);
            this.msgTypeTv = itemView.findViewById(R.id.message_type_tv);
            this.msgTitleTv = itemView.findViewById(R.id.message_title_tv);
            this.msgSubtxtTv = itemView.findViewById(R.id.message_subtxt_tv);
        }

        public void setData(Message info, final int position) {
            this.msgTypeTv.setText(info.getMsgType());
            this.msgTitleTv.setText(info.getMsgTitle());
            this.msgSubtxtTv.setText(info.getMsgContent());

            // Rows whose pushType is 1 cannot be swiped open to reach the delete icon.
            // MessageModel defaults pushType to 1 when the field is missing, so such rows stay
            // closed.
            this.swipeLayout.setSwipeEnabled(info.getPushType() != 1);
            // Listeners are set again on every bind, replacing those left from the previous item
            // this recycled holder showed.
            this.swipeLayout.getSurfaceView().setOnClickListener(view -> {
                // The listener may be null if none was set before this holder was created.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(info, position);
                }
            });
            this.deleteIv.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTtemDelete(info, position);
                }
            });
        }
    }

    public static class SystemViewHolder extends RecyclerView.ViewHolder {

        private final SwipeLayout swipeLayout;
        private final TextView msgTitleTv;
        private final TextView msgSourceTv;
        private final TextView msgTimeTv;
        private final TextView msgDetailTv;

        private final OnItemClickListener mOnItemClickListener;

        public SystemViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);

            this.mOnItemClickListener = onItemClickListener;
            this.swipeLayout = (SwipeLayout)itemView.findViewById(R.id.message_swipe);
            this.msgTitleTv = itemView.findViewById(R.id.message_title_tv);
            this.msgSourceTv = itemView.findViewById(R.id.message_source_tv);
            this.msgTimeTv = itemView.findViewById(R.id.message_time_tv);
            this.msgDetailTv = itemView.findViewById(R.id.message_detail_tv);
        }

        public void setData(Message info, final int position) {
            // Swipe is off for every system row, whatever the message data.
            this.swipeLayout.setSwipeEnabled(false);
            this.msgTitleTv.setText(info.getMsgTitle());
            this.msgSourceTv.setText(info.getSource());
            this.msgTimeTv.setText(info.getTime());

            // Only the detail text opens the item; tapping elsewhere on a system row does nothing.
            this.msgDetailTv.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(info, position);
                }
            });
        }
    }

}
