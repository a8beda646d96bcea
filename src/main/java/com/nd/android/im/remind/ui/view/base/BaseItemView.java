/*
 * Base view holder that caches the item view's context and calls initView from the constructor,
 * which runs before subclass field initializers.
 */
package com.nd.android.im.remind.ui.view.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemView<T> extends RecyclerView.ViewHolder {
    protected Context mContext;

    public BaseItemView(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        initView();
    }

    protected abstract void initView();

    public abstract void setData(T model);

}
