/*
 * Feeds a list of names to an AdapterView as checkable text cells, one cell per name in list
 * order. The owning grid, not this adapter, tracks which cells are checked.
 */
package com.nd.slp.faq.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The cells of a filter popup's grid: one checkable cell a name. The grid keeps which are checked.
 */
public class FaqCenterFilterAdapter extends BaseAdapter {

    private final List<String> mNames;

    public FaqCenterFilterAdapter(List<String> names) {
        mNames = names;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return mNames == null ? 0 : mNames.size();
    }

    @Override
    public String getItem(int position) {
        return mNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given and otherwise inflates the platform's
        // simple_list_item_checked layout. That layout's root is a CheckedTextView, which is why
        // the cast to TextView holds.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_checked, parent, false));
        view.setText(getItem(position));
        return view;
    }
}
