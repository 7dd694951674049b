/*
 * Caches a list item's child views by id in a SparseArray kept as the item view's tag, so
 * findViewById runs once per id per recycled row.
 */
package com.eldero.android.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * 描述 : 列表条目的子视图缓存：按 id 查一次后存在条目视图的 tag 里
 */
public class ViewHolder {
    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The tag is taken over for the cache; a tag of any other type already on this view makes
        // this cast fail.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
