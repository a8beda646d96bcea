/*
 * Base RecyclerView adapter that keeps its own list of items. None of its mutators call notify
 * methods, so callers must notify the adapter themselves after changing data.
 */
package com.nd.sdp.im.assignment.ui.common;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V>  {
    protected Context mContext;
    protected List<T> mDataList;

    public BaseAdapter(Context context) {
        this.mContext = context;
        // The list is created once and never replaced, so it is never null.
        mDataList = new ArrayList();
    }

    public T getData(int position) {
        // Positions outside 0..count-1 give null; for example, getData(2) on two items returns
        // null.
        if (position < 0 || position > getItemCount() - 1) {
            return null;
        }
        return mDataList.get(position);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Copies into the existing list, so the caller's list is not retained; null just empties it.
     */
    public void setDataList(List<T> datas) {
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
    }

    public void addDataList(List<T> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public void addDataList(List<T> dataList, int location) {
        if (dataList != null) {
            // location must be within 0..size, or ArrayList throws IndexOutOfBoundsException.
            mDataList.addAll(location, dataList);
        }
    }

    public void addData(T data, int location) {
        if (data != null) {
            mDataList.add(location, data);
        }
    }

    public void removeDataList(List<T> dataList) {
        // Nothing is removed unless every item is present. removeAll drops all equal copies; for
        // example, [a,b,a] minus [a] leaves [b].
        if (dataList != null && mDataList.containsAll(dataList)) {
            mDataList.removeAll(dataList);
        }
    }

    public void removeData(T data, int location) {
        // data only gates the call: the item removed is whichever one sits at location.
        if (data != null && mDataList.contains(data)) {
            mDataList.remove(location);
        }
    }

    public void updateData(T data, int location) {
        // As with removeData, the containment check is on data while the replacement goes to
        // location.
        if (data != null && mDataList.contains(data)) {
            mDataList.set(location, data);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
