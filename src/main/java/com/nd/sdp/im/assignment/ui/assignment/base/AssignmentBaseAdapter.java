/*
 * Generic list adapter that holds a List<T> and leaves getView to subclasses. Each change replaces
 * or appends data, calls the onDataChange hook, then notifyDataSetChanged so the list view
 * refreshes.
 */
package com.nd.sdp.im.assignment.ui.assignment.base;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器
 *
 * @param <T> 实体类
 */

public abstract class AssignmentBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Can become null through the constructor or setDataList; getDataList, addData and addDataList
     * create a new list when it is null.
     */
    protected List<T> mDataList = new ArrayList<>();

    public AssignmentBaseAdapter(Context context) {
        mContext = context;

    }

    public AssignmentBaseAdapter(Context context, List<T> dataList) {
        mContext = context;
        // The caller's list is kept by reference, so later changes to it show up in the adapter.
        mDataList = dataList;
    }

    public List<T> getDataList() {
        if(mDataList==null){
            mDataList=new ArrayList<>();
        }
        return mDataList;
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList;
        onDataChange();
        notifyDataSetChanged();
    }

    /**
     * Empty hook that runs after each data change and before notifyDataSetChanged.
     */
    protected void onDataChange(){

    }

    public void addData(T data) {
        // Null items are ignored, with no refresh.
        if (data == null) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.add(data);
        onDataChange();
        notifyDataSetChanged();
    }

    public void addDataList(List<T> dataList) {
        if (ParamUtils.isListEmpty(dataList)) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(dataList);
        onDataChange();
        notifyDataSetChanged();
    }

    public int getCount() {
        if (null == mDataList) {
            return 0;
        }
        return mDataList.size();
    }

    public T getItem(int position) {
        // Positions out of range, including any position on an empty list, return null instead of
        // throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }

        return mDataList.get(position);
    }

    /**
     * Clears the list in place, which also empties a list the caller passed in.
     */
    public void destory() {
        mContext = null;
        if (mDataList != null) {
            mDataList.clear();
        }
    }

    public long getItemId(int position) {
        // The row id is the position, so ids are not stable after items are inserted.
        return position;
    }


}
