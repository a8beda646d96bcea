/*
 * Drives an expandable list for choosing product attributes. Each group is an attribute name, and
 * its single child row is a FlowLayout with a checkable view for every value of that attribute.
 * selectedIndexes holds at most one chosen value per group. setData clears it, setDataWithSku
 * seeds it from a SKU's attributes, and ItemClickListener toggles it. availableValues, built from
 * "group,value" strings, decides which unchecked values are disabled. After each click the whole
 * list is redrawn and OnSelectListener is told whether the value is now selected.
 */
package com.nd.android.store.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.module_collections.ui.widget.flow.FlowLayout;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkuAttributeAdapter extends BaseExpandableListAdapter {
    private ArrayList<String> groupNames = new ArrayList<>();
    private HashMap<String, List<String>> childValues = new HashMap<>();
    /**
     * Maps a group name to the values listed for it in the last availableList. A value found here
     * is shown disabled unless it is checked.
     */
    private HashMap<String/* 特征组：值 */, List<String>/* 不可用 */> availableValues = new HashMap<>();
    /**
     * Maps a group index to its selected child index; a missing key means nothing is selected in
     * that group.
     */
    private HashMap<Integer, Integer> selectedIndexes = new HashMap<>();
    private int childLayoutRes = R.layout.store_list_child_item_args;
    private int childTextId = R.id.tv_agrs_attr_name;

    private OnSelectListener listener;
    private boolean readOnly;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildName(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupName(groupPosition);
    }

    /**
     * The layout must contain a CheckedTextView with the given id, because getChildView casts to
     * it. The change applies to child rows built afterwards.
     */
    public void setChildLayout(int childLayoutRes, int childTextId) {
        this.childLayoutRes = childLayoutRes;
        this.childTextId = childTextId;
    }

    /**
     * In read-only mode every value shows checked and has no click listener.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    /**
     * 设置商品特征数据
     */
    public void setData(List<String> groupList, HashMap<String, List<String>> childValues, List<String> availableList) {
        groupNames.clear();
        groupNames.addAll(groupList);
        // Child lookups go through the group name at a position, so each name in groupList needs
        // an entry in childValues.
        this.childValues = childValues;
        selectedIndexes.clear();
        buildAvailableMap(availableList);
        notifyDataSetChanged();
    }

    public void setDataWithSku(List<String> groupList, HashMap<String, List<String>> childValues, List<String> availableList, SkuInfo skuInfo) {
        groupNames.clear();
        groupNames.addAll(groupList);
        this.childValues = childValues;
        selectedIndexes.clear();
        ArrayList<AttributeInfo> attrs = skuInfo.getAttributes();
        if (!OrderDisplayUtils.isListEmpty(attrs)) {
            for (AttributeInfo attrInfo : attrs) {
                String key = attrInfo.getName();
                String value = attrInfo.getValue();
                int groupIndex = groupNames.indexOf(key);
                List<String> itemValues = childValues.get(key);
                // A value missing from its group's list gives -1, which no child index equals, so
                // that group shows nothing checked.
                int valueIndex = itemValues.indexOf(value);
                selectedIndexes.put(groupIndex, valueIndex);
            }
        }
        buildAvailableMap(availableList);
        notifyDataSetChanged();
    }

    public void setAvailableValues(List<String> availableList) {
        buildAvailableMap(availableList);
        notifyDataSetChanged();
    }

    private void buildAvailableMap(List<String> availableList) {
        availableValues.clear();
        // Each entry splits at commas into group and value, e.g. "Color,Red" adds Red under Color.
        // A value repeated for the same group is stored once.
        for (String item : availableList) {
            String[] arr = item.split(",");
            String key = arr[0];
            String value = arr[1];
            if (!availableValues.containsKey(key)) {
                availableValues.put(key, new ArrayList<String>());
            }
            if (!availableValues.get(key).contains(value)) {
                availableValues.get(key).add(value);
            }
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    /**
     * 获取分组数目
     */
    public int getGroupCount() {
        // The group count is the number of keys in childValues, not the size of groupNames.
        return childValues.size();
    }

    /**
     * 获取group名字
     */
    public String getGroupName(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    public String getChildName(int groupPosition, int childPosition) {
        return childValues.get(groupNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    /**
     * 绘制分组 View
     * groupPosition 所在分组组号（从 0 开始）。
     * isExpanded 所在分组是否被展开。
     * convertView 来自上一记录行view，可以复用。
     * parent 分组所属的 parent view
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.store_list_group_item_args, null);
            holder = new GroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_args_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.titleView.setText(getGroupName(groupPosition) + " : ");
        return convertView;
    }

    @Override
    /**
     * 获取分组组内成员的数目
     */
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the row that holds all of its values.
        return 1;
    }

    @Override
    /**
     * 获取分组成员的 id
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    /**
     * 绘制成员View
     */
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new FlowLayout and new value views are inflated on every call; convertView is not
        // reused.
        FlowLayout flowLayout = (FlowLayout) View.inflate(parent.getContext(), R.layout.store_list_child_container_args, null);
        List<String> childList = childValues.get(getGroupName(groupPosition));
        for (int i = 0; i < childList.size(); i++) {
            View item = View.inflate(parent.getContext(), childLayoutRes, null);
            CheckedTextView textView = (CheckedTextView) item.findViewById(childTextId);
            textView.setText(childList.get(i));
            if (readOnly) {
                textView.setChecked(true);
                textView.setOnClickListener(null);
            } else {
                // 设置是否选中
                if (selectedIndexes.containsKey(groupPosition) && selectedIndexes.get(groupPosition) == i) {
                    textView.setChecked(true);
                } else {
                    textView.setChecked(false);
                }

                // 设置是否可用
                if (availableValues.containsKey(getGroupName(groupPosition)) && availableValues.get(getGroupName(groupPosition)).contains(childList.get(i)) && !textView.isChecked()) {
                    // A value listed for this group in availableValues is disabled here, while a
                    // checked value stays enabled and clickable.
                    textView.setEnabled(false);
                } else {
                    textView.setEnabled(true);
                }
                // The listener keeps the group and value indexes, not the text.
                textView.setOnClickListener(new ItemClickListener(groupPosition, i));
            }
            flowLayout.addView(item);
        }
        return flowLayout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ItemClickListener implements View.OnClickListener {
        int groupIndex;
        int childIndex;

        public ItemClickListener(int groupPosition, int childPosition) {
            this.groupIndex = groupPosition;
            this.childIndex = childPosition;
        }

        @Override
        public void onClick(View v) {
            // Clicking the selected value clears the group's selection; clicking another value
            // replaces it. E.g. with group 0 at value 2, clicking value 2 removes the entry and
            // reports isSelected false, while clicking value 1 stores 1 and reports true.
            if (selectedIndexes.containsKey(groupIndex)) {
                if (selectedIndexes.get(groupIndex) == childIndex) {
                    selectedIndexes.remove(groupIndex);
                } else {
                    selectedIndexes.put(groupIndex, childIndex);
                }
            } else {
                selectedIndexes.put(groupIndex, childIndex);
            }
            // The whole list is redrawn because every value's checked and enabled state depends on
            // selectedIndexes.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelected(selectedIndexes.containsKey(groupIndex) && selectedIndexes.get(groupIndex) == childIndex, getGroupName(groupIndex),
                        getChildName(groupIndex, childIndex));
            }
        }
    }

    private static class GroupHolder {
        TextView titleView;
    }

    public interface OnSelectListener {
        void onSelected(boolean isSelected, String groupName, String childName);
    }
}
