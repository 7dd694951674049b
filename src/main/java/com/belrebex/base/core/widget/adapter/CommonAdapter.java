/*
 * RecyclerView adapter base for lists with a single row layout. onCreateViewHolder inflates that
 * layout into a ViewHolder, and onBindViewHolder hands the row and its item to the subclass's
 * convert and wires click and long-click to the optional listener. mDatas is kept by reference, so
 * edits to the list show only after a notify call.
 */
package com.belrebex.base.core.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list of one row layout: each row is bound by convert; taps go to the OnItemClickListener.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T itemObj, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T itemObj, int position);
    }

    protected final Context mContext;
    /**
     * Not final, so subclasses can replace the list; a null list counts as empty.
     */
    protected List<T> mDatas;
    private final int mLayoutId;
    private OnItemClickListener<T> mListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    protected abstract void convert(ViewHolder holder, T t);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(position);
        convert(holder, item);
        // Listeners are set again on every bind, so a recycled row never keeps acting on its
        // previous item.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at tap time, because the bound position may be stale after
                // inserts or removals. The item is still the one captured at bind.
                mListener.onItemClick(v, holder, item, holder.getAdapterPosition());
            }
        });
        // With no listener the long press returns false and is not consumed.
        holder.itemView.setOnLongClickListener(v -> mListener != null && mListener.onItemLongClick(v, holder, item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
