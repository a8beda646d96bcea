/*
 * Flattens reminder groups into one row list for a RecyclerView: each non-empty group contributes
 * its label row followed by its items, and each row's view type selects one of four row views.
 * Selectable items are tracked in a separate list that is shared with the operatable label tab,
 * which offers check-all and delete, and check-all selects at most MAX_SELECT_COUNT rows.
 * Operatable views created here are kept so that switching operatable mode updates all of them,
 * and turning it off clears every selection. getSelectedRemind reads the selection back as the ids
 * of finished reminders.
 */
package com.nd.android.im.remindview.activity.remindList.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindList.listData.RemindListDataGroup;
import com.nd.android.im.remindview.activity.remindList.listData.RemindListItemRemindData_Finished;
import com.nd.android.im.remindview.activity.remindList.listview.IOperatable;
import com.nd.android.im.remindview.activity.remindList.listview.IRemindListItem;
import com.nd.android.im.remindview.activity.remindList.listview.IRemindListView;
import com.nd.android.im.remindview.activity.remindList.listview.ISelectable;
import com.nd.android.im.remindview.activity.remindList.listview.RemindItemLabelView;
import com.nd.android.im.remindview.activity.remindList.listview.RemindItemLabelView_Operatable;
import com.nd.android.im.remindview.activity.remindList.listview.RemindListItemView;
import com.nd.android.im.remindview.activity.remindList.listview.RemindListItemView_Operatable;
import com.nd.android.im.remindview.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒列表适配器
 */
public class RemindListAdapter extends RecyclerView.Adapter<RemindListAdapter.RemindView> {

    /**
     * Flat row list in display order, so an adapter position indexes it directly.
     */
    private final List<IRemindListItem> mRemindData;

    private Context mContext;

    private boolean mIsOperatable;

    private View.OnLongClickListener mLongClickListener;

    private View.OnClickListener mDeleteListener;

    /**
     * The most recently created operatable label view; null until a type 1 row is created, and
     * handed to item views created after it.
     */
    private RemindItemLabelView_Operatable mOperatableTab;

    /**
     * Every selectable item of the current data in row order; the tab holds this same list object,
     * so it is cleared and refilled in place, never replaced.
     */
    private final List<ISelectable> mSelectableList;

    //包含操作list
    private final List<IOperatable> mOperatableItems;

    public RemindListAdapter(Context context) {
        mRemindData = new ArrayList<>();
        mSelectableList = new ArrayList<>();
        mOperatableItems = new ArrayList<>();
        mContext = context;
    }

    /**
     * 1：把提醒分组后数据源设置给adapter
     * 分组把提醒中的label和item加入adapter
     * 选中item个数单独维护
     * @param groups 分组后数据源
     */
    public void setData(List<RemindListDataGroup> groups) {
        mRemindData.clear();
        // Snapshot of the previous selectable items, letting addGroup tell newly arrived items
        // from ones already shown.
        List<ISelectable> originSelectableList = new ArrayList<>(mSelectableList);
        mSelectableList.clear();
        // With null groups the adapter simply ends up empty.
        if (groups == null) {
            return;
        }
        for (RemindListDataGroup group : groups) {
            addGroup(group, originSelectableList);
        }
    }

    /**
     * 2：加入组
     * @param group 数据组
     */
    private void addGroup(RemindListDataGroup group, List<ISelectable> originSelectableList) {
        List<IRemindListItem> items = group.getItemList();
        // An empty group adds nothing, not even its label.
        if (items.size() > 0) {
            mRemindData.add(group.getLabel());
            mRemindData.addAll(items);
            int count = 0;
            for (IRemindListItem listItem : items) {
                if (listItem instanceof ISelectable) {
                    // Counting and initializing stop once this group has MAX_SELECT_COUNT selected
                    // items; later items are still tracked but keep their own state. Example: with
                    // check-all on and 150 new items, the first 100 are selected and the remaining
                    // 50 stay unchanged.
                    if (count < MAX_SELECT_COUNT) {
                        // Only items not shown before take the check-all state; items already
                        // listed keep their selection.
                        if (!originSelectableList.contains(listItem) && mOperatableTab != null) {
                            ((ISelectable) listItem).setSelect(mOperatableTab.isAllChecked());
                        }
                        if (((ISelectable) listItem).isSelected()) {
                            count++;
                        }
                    }
                    mSelectableList.add((ISelectable) listItem);
                }
            }
            // The count covers this group only, so a later non-empty group's call replaces the
            // text written for an earlier one.
            if (mOperatableTab != null && mOperatableTab.isAllChecked()) {
                mOperatableTab.setDeleteText(count);
            }

        }
    }

    /**
     * 3：获取视图类型
     * @param position 位置
     * @return 类型
     */
    @Override
    public int getItemViewType(int position) {
        // The row item decides its own type; onCreateViewHolder maps 0 to a plain label, 1 to the
        // operatable label, 2 to a plain item and 3 to an operatable item.
        return mRemindData.get(position).getViewType();
    }

    /**
     * 4：创建viewholder
     * @param parent 父布局容器
     * @param viewType view类型
     * @return viewholder
     */
    @Override
    public RemindView onCreateViewHolder(ViewGroup parent, int viewType) {
        IRemindListView view;
        switch (viewType) {
            case 1:
                // Each new type 1 holder replaces the shared tab and receives the shared
                // selectable list, the current mode and the delete listener.
                mOperatableTab = new RemindItemLabelView_Operatable(mContext);
                mOperatableTab.setListData(mSelectableList);
                mOperatableTab.setOperatable(mIsOperatable);
                mOperatableTab.setDeleteListener(mDeleteListener);
                mOperatableTab.setCheckAllChangedListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with 120 selectable rows, check-all shows 100, unchecks the
                        // tab, toasts the limit and tops up selections to 100; with 80 rows all 80
                        // are selected.
                        if (mOperatableTab.isAllChecked()) {
                            if (mSelectableList.size() > MAX_SELECT_COUNT) {
                                mOperatableTab.setDeleteText(MAX_SELECT_COUNT);
                                mOperatableTab.setChecked(false);
                                ToastUtils.toast(mContext, mContext.getString(R.string.im_remind_toast_selection_exceeded, MAX_SELECT_COUNT));
                                setLimit();
                            } else {
                                mOperatableTab.setDeleteText(mSelectableList.size());
                                setAll(true);
                            }
                        } else {
                            mOperatableTab.setDeleteText(0);
                            setAll(false);
                        }
                        // Operatable item views are refreshed so their checkboxes show the new
                        // selection.
                        for (IOperatable item : mOperatableItems) {
                            if (item instanceof RemindListItemView_Operatable) {
                                ((RemindListItemView_Operatable) item).refresh();
                            }
                        }
                    }

                    private void setAll(boolean seleted) {
                        for (ISelectable item : mSelectableList) {
                            item.setSelect(seleted);
                        }
                    }

                    // Counts the items already selected, then selects unselected ones in list
                    // order until the total reaches the limit; with 30 selected out of 120, the
                    // next 70 unselected items are selected.
                    private void setLimit() {
                        int count = 0;
                        for (ISelectable item : mSelectableList) {
                            if (item.isSelected()) {
                                count++;
                            }
                        }
                        int limit = MAX_SELECT_COUNT - count;
                        for (ISelectable item : mSelectableList) {
                            if (limit == 0) {
                                break;
                            }
                            if (!item.isSelected()) {
                                limit--;
                                item.setSelect(true);
                            }
                        }
                    }

                });
                view = mOperatableTab;
                mOperatableItems.add(mOperatableTab);
                break;
            case 3:
                // The item view gets whatever tab exists at creation time, which is null if no
                // operatable label has been created yet.
                RemindListItemView_Operatable itemView = new RemindListItemView_Operatable(mContext);
                itemView.setOperatable(mIsOperatable);
                itemView.setOnItemLongClickListener(mLongClickListener);
                itemView.setOperatableTab(mOperatableTab);
                view = itemView;
                mOperatableItems.add(itemView);
                break;
            case 0:
                view = new RemindItemLabelView(mContext);
                break;
            case 2:
                view = new RemindListItemView(mContext);
                break;
            // An unknown view type yields a null holder.
            default:
                view = null;
        }
        return view == null ? null : new RemindView(view);
    }

    /**
     * 5：绑定数据
     * @param holder viewholder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(RemindView holder, int position) {
        holder.setData(mRemindData.get(position));
    }

    /**
     * 6：获取数据源item个数
     * @return item个数
     */
    @Override
    public int getItemCount() {
        return mRemindData.size();
    }

    /**
     * 设置可操作状态
     * @param operatable 是否可操作
     */
    public void setOperatable(boolean operatable) {
        // The mode is stored so views created later start in it; every tracked operatable view is
        // updated, and switching off also clears all selections.
        mIsOperatable = operatable;
        for (IOperatable item : mOperatableItems) {
            item.setOperatable(operatable);
        }
        if (!operatable) {
            for (ISelectable item : mSelectableList) {
                item.setSelect(false);
            }
        }

    }

    /**
     * 判断空
     * @return 空为true，非空为false
     */
    public boolean isEmpty() {
        return mRemindData.isEmpty();
    }

    /**
     * 设置选项卡上的删除按钮监听
     * @param listener 监听器
     */
    public void setDeleteListener(View.OnClickListener listener) {
        mDeleteListener = listener;
    }

    /**
     * 设置长按监听器
     * @param listener 监听器
     */
    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * 返回被选中的id
     * @return 已选中的id
     */
    public List<String> getSelectedRemind() {
        // Only finished reminder items are considered; other selected items are ignored.
        List<String> selectedRemind = new ArrayList<>();
        for (ISelectable item : mSelectableList) {
            if (item instanceof RemindListItemRemindData_Finished) {
                if (item.isSelected()) {
                    selectedRemind.add(((RemindListItemRemindData_Finished) item).getData().getRemindID());
                }
            }
        }
        return selectedRemind;
    }

    /**
     * 默认最大选择数
     */
    public static final int MAX_SELECT_COUNT = 100;

    /**
     * Holder built on the row view's own View, forwarding each bind to that row view.
     */
    public static class RemindView extends RecyclerView.ViewHolder {

        private IRemindListView mItemView;

        RemindView(IRemindListView view) {
            super(view.getView());
            mItemView = view;
        }

        public void setData(IRemindListItem d) {
            mItemView.setData(d);
        }
    }


}
