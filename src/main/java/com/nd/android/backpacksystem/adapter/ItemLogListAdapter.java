/*
 * Binds item log entries to list rows, reusing a recycled row when it has the right view type and
 * tagging each row with its log id. The list is kept by reference, so callers set it and then
 * notify the adapter.
 */
package com.nd.android.backpacksystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.view.ItemLogListItemView;

import java.util.List;

public class ItemLogListAdapter extends BaseAdapter {

    private Context context;
    private List<ItemLog> logs;

    public ItemLogListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return logs == null ? 0 : logs.size();
    }

    @Override
    public Object getItem(int i) {
        return logs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemLogListItemView itemView;
        if(view instanceof ItemLogListItemView){
            itemView = (ItemLogListItemView)view;
        }
        else{
            itemView = new ItemLogListItemView(context);
        }

        // Runs on every bind, so recycled rows also get their button text refreshed.
        itemView.updateButtonText();

        ItemLog log = logs.get(i);
        // The log id tag lets a row be matched back to its entry later.
        itemView.setTag(log.getLogId());
        itemView.setData(log);

        return itemView;
    }

    public void setData(List<ItemLog> itemlogs) {
        logs = itemlogs;
    }
}
