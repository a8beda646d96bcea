/*
 * A RecyclerView adapter for items of mixed classes. register pairs a class with an
 * ItemViewBinder, in order. An item's view type is the index of its exact class in that order, and
 * the binder at that index creates and binds its holder. Register every class in use before the
 * list is shown.
 */
package com.nd.sdp.android.common.ui.recyclelist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A recycler list of items of several types: each item's class is registered with the ItemViewBinder that
 * creates and binds its view.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // mClasses and mBinders are parallel lists: index i of one pairs with index i of the other,
    // and i is the view type.
    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<ItemViewBinder> mBinders = new ArrayList<>();
    // Starts empty, so the item count is 0 until setItems is called.
    private List<?> mItems = Collections.emptyList();

    // If a class is registered twice, indexOf finds the first entry, so the later binder is never
    // chosen.
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        mClasses.add(clazz);
        mBinders.add(binder);
    }

    public void setItems(List<?> items) {
        // The list reference is stored as given. No change notification is sent here.
        mItems = items;
    }

    public List<?> getItems() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is by exact class: with only Foo registered, a subclass item gives -1 and the
        // exception below.
        int type = mClasses.indexOf(mItems.get(position).getClass());
        if (type < 0) {
            throw new IllegalStateException("No binder registered for " + mItems.get(position).getClass());
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mBinders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's view type selects the same binder that created the holder.
        mBinders.get(holder.getItemViewType()).onBindViewHolder(holder, mItems.get(position));
    }
}
