/*
 * Supplies rows to an AdapterView, one per Catalog, each showing only the catalog's title; the
 * list is set with setmYearList and read back with getmYearList.
 */
package com.nd.module_cloudalbum.ui.adapter.org;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Catalog;

import java.util.List;

public class OrgListAlbumClassAdapter extends BaseAdapter {

    private List<Catalog> mYearList;
    private final Context mContext;

    public OrgListAlbumClassAdapter(final Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mYearList == null ? 0 : mYearList.size();
    }

    @Override
    public Catalog getItem(final int i) {

        // An out-of-range index or a missing list yields null instead of an exception.
        if (mYearList != null && 0 <= i && i < getCount()) {
            return mYearList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(final int i) {
        // The id is the position, so ids change whenever the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // Inflates and caches the holder in the view's tag on first use; recycled views reuse the
        // holder from the tag.
        ClassViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_org_catalog, viewGroup, false);
            holder = new ClassViewHolder();
            holder.title = convertView.findViewById(R.id.tvCycleName);
            convertView.setTag(holder);
        } else {
            holder = (ClassViewHolder) convertView.getTag();
        }

        // A null entry leaves the text the reused view already had.
        if (mYearList != null && mYearList.get(i) != null) {
            holder.title.setText(mYearList.get(i).getTitle());
        }
        return convertView;
    }

    public List<Catalog> getmYearList() {
        return mYearList;
    }

    /**
     * Stores the reference without notifying, so the list redraws only after notifyDataSetChanged.
     */
    public void setmYearList(List<Catalog> mYearList) {
        this.mYearList = mYearList;
    }

    private static class ClassViewHolder {
        public TextView title;
    }
}
