/*
 * Generic adapter that inflates one layout for every row and creates its view holder reflectively
 * from a given class. InjectionHelper links the holder's fields to views when it is created and
 * fills them from the row's data item when it is bound. Optional click, long-click and bind
 * callbacks then run, so callers can add behaviour without subclassing. updateData swaps the whole
 * list and refreshes every row.
 */
package com.nd.slp.exam.teacher.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.exam.teacher.utils.ioc.InjectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class SimpleRecyclerViewAdapter extends RecyclerView.Adapter {

    private List<?> mData;
    private Class<? extends RecyclerView.ViewHolder> mViewHolder;
    private int layoutId;
    private OnItemClickListener onItemClickListener;
    private OnBindViewHolderCallback onBindViewHolderCallback;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * @param data         适配器的数据
     * @param layoutId     适配器的View布局
     * @param viewHolder   适配器的ViewHolder的依赖注入方式
     */
    public SimpleRecyclerViewAdapter(List<?> data, int layoutId, Class<? extends RecyclerView.ViewHolder> viewHolder) {
        mData = data;
        this.layoutId = layoutId;
        this.mViewHolder = viewHolder;
    }

    public void updateData(List<?> data) {
        mData = data;
        // The list reference itself is kept, so later changes to the caller's list show up on the
        // next bind or refresh.
        notifyDataSetChanged();
    }

    public List<?> getData() {
        return mData;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            // getConstructor finds only a public constructor taking exactly one View; a non-static
            // inner holder class takes an outer instance as well, fails here, and ends up as an
            // IllegalStateException.
            RecyclerView.ViewHolder holder = mViewHolder.getConstructor(View.class).newInstance(itemView);
            InjectionHelper.injectView(itemView, holder);
            return holder;
        } catch (InstantiationException e) {
            throw new IllegalStateException("Cannot create view holder " + mViewHolder, e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot create view holder " + mViewHolder, e);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Cannot create view holder " + mViewHolder, e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot create view holder " + mViewHolder, e);
        }
        // On any reflection failure an exception carrying the cause is thrown.
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // A position outside the list skips only text injection; the listeners and the bind
        // callback still run, and the callback may receive a null list.
        if (mData != null && mData.size() > position) {
            InjectionHelper.injectViewHolderText(viewHolder, mData.get(position));
        }
        // Each listener captures the position from this bind, so it reports the index the row had
        // when it was last bound.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClickListener(viewHolder, position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long press as consumed.
                    return onItemLongClickListener.onItemClickListener(viewHolder, position);
                }
            });
        }
        if (onBindViewHolderCallback != null) {
            onBindViewHolderCallback.onBindViewHolder(viewHolder, position, mData);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return null == mData ? 0 : mData.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemClickListener(RecyclerView.ViewHolder viewHolder, int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        onItemClickListener = onItemClick;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Despite the name, only one callback is held; each call replaces the previous one.
     */
    public void addBindViewHolderListener(OnBindViewHolderCallback callback) {
        onBindViewHolderCallback = callback;
    }

    public interface OnBindViewHolderCallback {
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<?> data);
    }
}
