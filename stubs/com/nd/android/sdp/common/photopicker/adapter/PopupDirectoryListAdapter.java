// Stand-in for the maker's photo picker: the list of the media store's folders, each with its item count.
package com.nd.android.sdp.common.photopicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public class PopupDirectoryListAdapter extends BaseAdapter {
    private final Context context;
    private final List<PhotoDirectory> dirs = new ArrayList<>();

    public PopupDirectoryListAdapter(Context context) {
        this.context = context;
    }

    public void addDirs(List<PhotoDirectory> more) {
        dirs.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dirs.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return dirs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return dirs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        PhotoDirectory dir = dirs.get(position);
        row.setText(dir.getName() + " (" + dir.getCount() + ")");
        return row;
    }
}
