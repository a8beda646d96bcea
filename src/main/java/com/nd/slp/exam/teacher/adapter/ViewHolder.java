/*
 * Caches a row's child views by view id in a SparseArray kept as the row's tag, so findViewById
 * runs only the first time an id is requested on that row.
 */
package com.nd.slp.exam.teacher.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用的viewholder，不必为每个类都编写一个viewholder
 *
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

}
