/*
 * Abstract list adapter that keeps its items in a List and leaves row views to subclasses. A null
 * list given to the constructor becomes an empty ArrayList, so items starts non-null. The add and
 * clear calls notify the list so it redraws.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * a base adapter backed by a list of items
 */
public abstract class BaseListAdapter2<T> extends BaseAdapter {
    protected List<T> items;
    protected Context context;

    public BaseListAdapter2(Context context, List<T> items) {
        this.context = context;
        if (items == null) {
            this.items = new ArrayList<T>();
        } else {
            // The caller's list is kept by reference, so later changes made through either side
            // are seen by both.
            this.items = items;
        }
    }

    public void addItems(List<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Notifies even when newItems is null.
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null && !items.isEmpty()) {
            items.clear();
            // Nothing is notified when the list was already empty.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list or a negative position yields null instead of calling get.
        if (items != null && items.size() > 0 && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
