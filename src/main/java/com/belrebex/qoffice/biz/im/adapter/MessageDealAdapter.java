/*
 * Shows stored messages awaiting handling in a RecyclerView, reusing the message row of
 * MessageSearchAdapter with no highlighted key. Selection lives in each item's selected flag, so
 * the adapter and its caller share that state through the same list. Edit mode shows or hides the
 * select marks and resets every flag. selectItem and selectAll change flags and then report the
 * full list of selected mids.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrebex.qoffice.biz.im.model.DealMessageVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages to deal with; in edit mode each row has a select mark, and the select listener
 * hears the mids selected after each change.
 */
public class MessageDealAdapter extends RecyclerView.Adapter<MessageDealAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnSelectItemListener {
        void onSelect(List<Long> mids);
    }

    private final Context mContext;
    private final List<DealMessageVo> mList;
    private OnItemClickListener mItemClickListener;
    private OnSelectItemListener mSelectListener;
    /**
     * Read at bind time, so a change needs a redraw, which setEditMode does.
     */
    private boolean mEditMode;

    public MessageDealAdapter(Context context, List<DealMessageVo> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        mSelectListener = listener;
    }

    /**
     * Entering or leaving edit mode always starts with nothing selected; the select listener is
     * not told of this reset.
     */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        for (DealMessageVo vo : mList) {
            vo.selected = false;
        }
        notifyDataSetChanged();
    }

    public void selectItem(DealMessageVo vo, boolean selected) {
        vo.selected = selected;
        // Reports the whole selection, not only this item: selecting the second of three rows
        // after the first gives the first and second mids.
        tellSelection();
    }

    public void selectAll(boolean selected) {
        for (DealMessageVo vo : mList) {
            vo.selected = selected;
        }
        notifyDataSetChanged();
        tellSelection();
    }

    /**
     * Rebuilds the mids from the flags each time, in list order, so the listener always gets the
     * full current set; an empty list means nothing is selected.
     */
    private void tellSelection() {
        List<Long> mids = new ArrayList<>();
        for (DealMessageVo vo : mList) {
            if (vo.selected) {
                mids.add(vo.mid);
            }
        }
        if (mSelectListener != null) {
            mSelectListener.onSelect(mids);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.im_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DealMessageVo vo = mList.get(position);
        // The empty key makes bind mark nothing in the text.
        MessageSearchAdapter.bind(mContext, holder.itemView, vo.title, vo.content, vo.sendTime, "");
        holder.ivSelect.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        holder.ivSelect.setImageResource(vo.selected ? R.drawable.icon_select_pen : R.drawable.icon_noselect_pen);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The position is read at click time, so it follows later moves of the row;
                // RecyclerView gives NO_POSITION (-1) once the row has been removed.
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivSelect;

        ViewHolder(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
