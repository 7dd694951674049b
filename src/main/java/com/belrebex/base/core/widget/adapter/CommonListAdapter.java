/*
 * BaseAdapter for a ListView whose rows all use one layout. getView reuses a recycled row when it
 * is given one, otherwise inflates the layout, and then lets the subclass's convert fill it for
 * the item.
 */
package com.belrebex.base.core.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView's rows of one layout over a list: each row is bound by convert.
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    /**
     * Kept by reference, so call notifyDataSetChanged after changing it. A null list gives zero
     * rows.
     */
    protected final List<T> mList;
    private final int mLayoutId;

    public CommonListAdapter(Context context, int layoutId, List<T> list) {
        mContext = context;
        mLayoutId = layoutId;
        mList = list;
    }

    protected abstract void convert(View view, T item, int position);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row still holds the last item's values, so convert must set every view it
        // touches.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        convert(view, mList.get(position), position);
        return view;
    }
}
