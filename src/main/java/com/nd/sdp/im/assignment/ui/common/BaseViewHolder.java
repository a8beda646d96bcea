/*
 * ViewHolder base that remembers the item bound to it through setData. Subclasses must implement
 * recycled().
 */
package com.nd.sdp.im.assignment.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected T mData;

    public BaseViewHolder(View item) {
        super(item);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    public abstract void recycled();
}
