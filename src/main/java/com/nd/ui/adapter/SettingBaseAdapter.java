/*
 * Base for setting-list adapters: subclasses supply getView using mInflater, while this class
 * keeps the items, which start as null and are created on the first addDataToFooter.
 */
package com.nd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of the setting screens over a growing list of items.
 */
public abstract class SettingBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData;

    public SettingBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** Adds the items after the ones shown. */
    public void addDataToFooter(List<T> dataList) {
        if (dataList != null) {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // mData stays null until the first non-null list arrives, so the count is 0 until then.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
