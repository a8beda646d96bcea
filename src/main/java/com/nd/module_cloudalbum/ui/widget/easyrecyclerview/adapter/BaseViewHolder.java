/*
 * A ViewHolder that binds one data item of type M.
 */
package com.nd.module_cloudalbum.ui.widget.easyrecyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项的 ViewHolder，绑定一条数据
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /**
     * The footer holders in RecyclerArrayAdapter are built from this class with no override, so
     * their setData does nothing.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据，子类按需覆盖
     */
    public void setData(M data) {
    }
}
