/*
 * Base RecyclerView adapter that holds a context and its own item list, which setDataList replaces
 * in place and getItemCount reports.
 */
package com.nd.android.im.remind.ui.view.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {
    protected Context mContext;
    protected List<T> mDataList;

    public BaseAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list don't show here,
     * and a null list empties it. Callers still have to notify the adapter of the change.
     */
    public void setDataList(List<T> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class AlarmBaseItemHolder extends RecyclerView.ViewHolder {

        public AlarmBaseItemHolder(View itemView) {
            super(itemView);
        }

    }
}
