/*
 * Backs the history ListView with its own copy of the records, drawing each as a
 * RemindHistoryView. Callers replace the data with setData and must then call notifyDataSetChanged
 * themselves.
 */
package com.nd.android.im.remindview.activity.remindHistory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindHistory;
import com.nd.android.im.remindview.view.item.RemindHistoryView;

import java.util.ArrayList;
import java.util.List;

public class RemindHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private final List<RemindHistory> mRemindRecords = new ArrayList<>();

    public RemindHistoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the records so later changes to the caller's list do not alter what is shown; null is
     * ignored and keeps the current rows.
     */
    public void setData(List<RemindHistory> remindRecords) {
        if (remindRecords == null) {
            return;
        }

        mRemindRecords.clear();
        mRemindRecords.addAll(remindRecords);
    }

    @Override
    public int getCount() {
        return mRemindRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return mRemindRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemindHistoryView remindHistoryView = null;
        // A recycled row is reused by casting it back, which relies on this adapter only ever
        // returning RemindHistoryView rows.
        if (convertView == null) {
            remindHistoryView = new RemindHistoryView(mContext);
        } else {
            remindHistoryView = (RemindHistoryView) convertView;
        }

        remindHistoryView.setData(mRemindRecords.get(position));

        return remindHistoryView;
    }
}
