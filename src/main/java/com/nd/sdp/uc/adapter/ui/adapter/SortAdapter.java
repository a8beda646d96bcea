/*
 * Adapts a list of SortModel entries to rows showing a name, a value and a first-letter header. It
 * keeps its own copy of the list and, for each first letter, the index of that letter's first and
 * last entry. getView uses those two indexes to show the letter header only on a group's first row
 * and hide the divider on its last row. Rows sharing a letter are expected to sit next to each
 * other, since only these two indexes place the header and divider. The section-index methods use
 * the letter's first character code as the section number.
 */
package com.nd.sdp.uc.adapter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.bean.SortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<SortModel> list;
    /**
     * Maps each first letter to the lowest list index holding it.
     */
    private Map<String, Integer> firstSectionMap;
    /**
     * Maps each first letter to the highest list index holding it.
     */
    private Map<String, Integer> lastSectionMap;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        // Works on a copy, so the indexes in both maps keep matching this list even if the caller
        // later changes theirs.
        this.list = new ArrayList<SortModel>(list);
        initSectionLastMap(this.list);
        initSectionFirstMap(this.list);
    }

    private void setLastSectionMap(Map<String, Integer> lastSectionMap) {
        this.lastSectionMap = lastSectionMap;
    }

    private void setFirstSectionMap(Map<String, Integer> firstSectionMap) {
        this.firstSectionMap = firstSectionMap;
    }

    /**
     * Later puts overwrite earlier ones, so each letter ends with its highest index; letters A, A,
     * B give A→1, B→2.
     */
    private void initSectionLastMap(List<SortModel> list) {
        Map<String, Integer> allids = new HashMap();
        for (int i = 0; i < list.size(); i++) {
            allids.put(list.get(i).getFirstLetter(), i);
        }
        setLastSectionMap(allids);
    }

    private void initSectionFirstMap(List<SortModel> list) {
        Map<String, Integer> allids = new HashMap();
        for (int i = 0, size = list.size(); i < size; i++) {
            // Only the first index of each letter is stored; letters A, A, B give A→0, B→2.
            if (!allids.containsKey(list.get(i).getFirstLetter()))
                allids.put(list.get(i).getFirstLetter(), i);
        }
        setFirstSectionMap(allids);
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        this.list = new ArrayList<SortModel>(list);
        initSectionFirstMap(this.list);
        initSectionLastMap(this.list);

        // Both maps are rebuilt before the notify call, because getView reads them for every row
        // it redraws.
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final SortModel mContent = list.get(position);
        // A recycled row already holds its ViewHolder in its tag, so the view lookups run only
        // when a row is first inflated.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.uc_component_country_code_list_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvValue = (TextView) view.findViewById(R.id.value);
            viewHolder.vLine = view.findViewById(R.id.module_wallet_coutry_sel_item_devideline);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both lookups find the row's letter, since both maps were built from this same list copy.
        int mLastIndex = lastSectionMap.get(list.get(position).getFirstLetter());
        int mStartIndex = firstSectionMap.get(list.get(position).getFirstLetter());
        // A group of one row gets its header and no divider.
        if (position == mStartIndex && position == mLastIndex) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getFirstLetter());
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            // In a larger group the first row shows header and divider, the last neither, and
            // middle rows only the divider; letters A, A, A give row 0 header and line, row 1
            // line, row 2 neither.
            if (position == mStartIndex) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                viewHolder.tvLetter.setText(mContent.getFirstLetter());
                viewHolder.vLine.setVisibility(View.VISIBLE);
            } else if (position == mLastIndex) {
                viewHolder.vLine.setVisibility(View.GONE);
                viewHolder.tvLetter.setVisibility(View.GONE);
            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
                viewHolder.vLine.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        viewHolder.tvValue.setText(this.list.get(position).getValue());
        return view;

    }

    @Override
    public Object[] getSections() {
        // No section labels are offered; sections are handled only as character codes.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first row whose letter starts with the given code, so
        // section 66 ('B') gives the first B row, or -1 if none.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getFirstLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's first letter, the same numbering
        // getPositionForSection accepts.
        return list.get(position).getFirstLetter().charAt(0);
    }

    /**
     * Holds the four row views found once per inflated row and reused on recycling.
     */
    private final static class ViewHolder {
        private TextView tvLetter;
        private TextView tvTitle;
        private TextView tvValue;
        private View vLine;
    }

}
