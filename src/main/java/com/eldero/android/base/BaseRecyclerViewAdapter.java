/*
 * Adapter base that keeps its items in one list and builds each row from a subclass-made binding
 * passed to a subclass-made holder. onBindViewHolder hands the item to the holder's setData and
 * sets a click handler. That handler goes through dispatchItemClick and traceItemClick before it
 * reaches the registered listener. notifyRefresh swaps in a new list and notifyMore appends to it,
 * and both redraw every row.
 */
package com.eldero.android.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.Tracker;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBinding;

/**
 * @ClassName BaseRecyclerViewAdapter<T,B extends ViewBinding> extends RecyclerView.Adapter<BaseHolder<T, B>>
 * @Description: 封装顶层RecyclerView.Adapter
 */
public abstract class BaseRecyclerViewAdapter<T,B extends ViewBinding> extends RecyclerView.Adapter<BaseHolder<T,B>>{

    protected List<T> mInfos = new ArrayList<>();

    protected OnItemClickListener<T> mOnItemClickListener = null;

    public abstract BaseHolder<T, B> getHolder(@NonNull B binding, int viewType);

    public abstract B getBinding(LayoutInflater inflater, ViewGroup parent, int viewType);

    public void notifyRefresh(List<T> infos) {
        // The caller's list becomes the adapter's own, so later notifyMore calls append into that
        // same list object.
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<T> infos) {
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    public List<T> getInfos(){return mInfos;}

    public T getItem(int position){return mInfos == null ? null : mInfos.get(position);}

    public void setOnItemClickListener(OnItemClickListener<T> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public BaseHolder<T, B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is made first and handed to getHolder, whose holder uses its root as the row
        // view.
        return getHolder(getBinding(LayoutInflater.from(parent.getContext()),parent,viewType), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T, B> holder, int position) {
        holder.setData(mInfos.get(position),position);
        // The click reports the position captured at bind time, and the listener receives the item
        // at that index.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(this, position, v));
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    private void handleItemClick(int position, View v) {
        // With no listener or an empty list the click is ignored.
        if (mOnItemClickListener != null && mInfos.size() > 0) {
            mOnItemClickListener.onItemClick(mInfos.get(position), position);
        }
    }

    // 点击经由跟踪入口转发
    private static void traceItemClick(BaseRecyclerViewAdapter adapter, int position, View v){
        Tracker tracker = Tracker.INSTANCE;
        adapter.handleItemClick(position,v);
    }

    public static void dispatchItemClick(BaseRecyclerViewAdapter adapter, int position, View v){
        traceItemClick(adapter, position, v);
    }

    public interface OnItemClickListener<T> {

        void onItemClick(T t, int position);
    }
}
