/*
 * RecyclerView row holder that keeps its view binding, uses the binding's root as the item view,
 * and lets subclasses fill the row through setData.
 */
package com.eldero.android.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public abstract class BaseHolder<T, B extends ViewBinding> extends RecyclerView.ViewHolder {

    protected final String TAG = this.getClass().getSimpleName();

    public B binding;

    public BaseHolder(@NonNull B itemView) {
        super(itemView.getRoot());
        this.binding = itemView;
    }

    public abstract void setData(T t, int position);

}
