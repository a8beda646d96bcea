/*
 * Backs the play-history list with a flat list of date items and resource items, each item's view
 * type choosing its layout. Delete mode shows delete controls on items and allows selecting them.
 * The adapter subscribes to each item's selection changes and writes "all selected" and "any
 * selected" back to the shared ResPlayHistoryModel. Items must enter through add to get that
 * subscription and the current mode state. removeById deletes record items by id and drops a
 * parent item once its last child is gone.
 */
package com.nd.slp.res.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.listener.OnSelectedChange;
import com.nd.slp.res.listener.ResPlayHistoryItemListener;
import com.nd.slp.res.vm.ResPlayHistoryItemModel;
import com.nd.slp.res.vm.ResPlayHistoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史适配器
 */
public class ResourceHistoryAdapter extends RecyclerViewExtAdapter<ResourceHistoryAdapter.ViewHolder> {

    /**
     * Item models return these values from getViewType; getViewLayoutResId maps them to layouts.
     */
    public static final int VIEW_TYPE_DATE = 0x0; // 状态与时间
    public static final int VIEW_TYPE_RESOURCE_INFO = 0x1; // 资源信息


    /**
     * Mode values are kept apart from the view type values 0 and 1.
     */
    public static final int MODE_DELETE = 0x10001;
    public static final int MODE_NORMAL = 0x10002;

    private static final String TAG = ResourceHistoryAdapter.class.getSimpleName();

    private final List<ResPlayHistoryItemModel> mData;

    private ResPlayHistoryModel mControl;

    private ResPlayHistoryItemListener mOnItemClickListener;

    private int mMode;  // RecyclerView当前模式

    /**
     * Both flags are recomputed by scanning every item on each change, rather than adjusted from
     * the changed item alone.
     */
    private OnSelectedChange mOnSelectedChange = (item, selected) -> {
        if (isAllSelected()) {
            mControl.setSelectAll(true);
        } else {
            mControl.setSelectAll(false);
        }
        if (hasSelected()) {
            mControl.setHasSelect(true);
        } else {
            mControl.setHasSelect(false);
        }
    };


    public ResourceHistoryAdapter(ResPlayHistoryModel control) {
        mControl = control;
        // 15 is only an initial capacity; the list grows as needed.
        mData = new ArrayList<>(15);
        mMode = MODE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        int resId = getViewLayoutResId(viewType);
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , resId, parent, false);
        // The listener is read when a holder is created, so setOnItemClickListener must be called
        // before views are created; earlier holders keep the listener that was set then, possibly
        // null.
        binding.setVariable(BR.itemListener, mOnItemClickListener);// 绑定控件事件
        ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        // For any role other than "STUDENT", including a null role, the progress text on resource
        // rows is hidden. Holders are reused per view type, so hiding it once at creation holds
        // for every later bind. INVISIBLE keeps its space so the row layout does not shift.
        if(!"STUDENT".equals(mControl.getRole())) {
            if (viewType == VIEW_TYPE_RESOURCE_INFO) {
                TextView progressView = binding.getRoot().findViewById(R.id.tv_progress);
                progressView.setVisibility(View.INVISIBLE);
            }
        }

        return holder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {

        final ResPlayHistoryItemModel model = mData.get(position);

        holder.getBinding().setVariable(BR.model, model);

    }


    /**
     * 切换为可删除模式
     */
    public void showDelete() {
        // Besides flagging current items, the mode decides how items added later start out.
        for (ResPlayHistoryItemModel itemModel : mData) {
            itemModel.setShowDelete(true);
        }
        mMode = MODE_DELETE;
    }

    /**
     * 切换为普通模式
     */
    public void hideDelete() {
        for (ResPlayHistoryItemModel itemModel : mData) {
            itemModel.setShowDelete(false);
        }
        mMode = MODE_NORMAL;

    }

    /**
     * 全选按钮
     */
    public void selectAll() {
        for (ResPlayHistoryItemModel itemModel : mData) {
            itemModel.setSelected(true);
        }
    }

    /**
     * 取消全选
     */
    public void selectUnAll() {
        for (ResPlayHistoryItemModel itemModel : mData) {
            itemModel.setSelected(false);
        }
    }

    /**
     * 获取选中状态model
     */
    public List<ResPlayHistoryItemModel> getSelectModel() {
        // Returns a new list in display order; changing it does not change the adapter's data.
        List<ResPlayHistoryItemModel> selectModels = new ArrayList<>();
        for (ResPlayHistoryItemModel itemModel : mData) {
            if (itemModel.isSelected()) {
                selectModels.add(itemModel);
            }
        }
        return selectModels;
    }

    /**
     * 获取当前模式
     */
    public int getMode() {
        return mMode;
    }


    public void add(List<ResPlayHistoryItemModel> newDatas) {

        // Null or empty input is ignored.
        if (newDatas != null && newDatas.size() > 0) {
            for (ResPlayHistoryItemModel itemModel : newDatas) {
                // In delete mode, newly added items, such as a further loaded page, show the
                // delete control. If select-all is on, they start selected so the select-all state
                // still covers the whole list.
                if (mMode == MODE_DELETE) {
                    itemModel.setShowDelete(true);
                    if (mControl.isSelectAll()) {
                        // 全选
                        itemModel.setSelected(true);
                    }
                }

                // 订阅选中状态变化
                itemModel.addOnSelectedChange(mOnSelectedChange);

                // add and refreshData change the list without a notify call, so the caller must
                // refresh the view.
                mData.add(itemModel);

            }
        }
    }

    public void refreshData(List<ResPlayHistoryItemModel> newDatas) {
        clear();
        add(newDatas);

    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<ResPlayHistoryItemModel> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
    }

    public void removeById(List<String> ids) {
        if (ids == null) {
            return;
        }

        List<String> deletedId = new ArrayList<>();
        for (String id : ids) {
            // findById matches only record items, so ids of date items, unknown ids and empty ids
            // are skipped.
            ResPlayHistoryItemModel model = findById(id);

            if (model == null) {
                continue;
            }

            // The model came from mData, so this is its current index.
            int position = mData.indexOf(model);
            mData.remove(position);

            Log.d(TAG, "remove item position#" + position);

            // 更新移除后的列表状态
            if (position > -1) {
                // Each removal is notified with the index it had at that moment, so later removals
                // in the same call index the already shrunk list.
                notifyItemRemoved(position);
            }

            /*
            * 删除record时，子item为0的情况下删除父项
            * */
            ResPlayHistoryItemModel parent = model.getParentModel();
            if(parent != null) {
                if (parent.getChildModel() != null) {
                    parent.getChildModel().remove(model);
                    if (parent.getChildModel().size() == 0) {
                        int removeParentIndex = mData.indexOf(parent);
                        mData.remove(parent);
                        notifyItemRemoved(removeParentIndex);

                    }
                }
            }
        }
    }

    /**
     * 获取record类型数量
     */
    public int getRecordSize() {
        // Counts only record items and skips date items.
        int size = 0;
        for (ResPlayHistoryItemModel itemModel : mData) {
            if (itemModel.isRecord()) {
                size++;
            }
        }
        return size;
    }

    /**
     * 是否全部选中
     */
    public boolean isAllSelected() {
        // An empty list counts as all selected and returns true.
        for (ResPlayHistoryItemModel itemModel : mData) {
            if (!itemModel.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * RecyclerView是否有选中状态
     */
    public boolean hasSelected() {
        // Returns false for an empty list.
        for (ResPlayHistoryItemModel itemModel : mData) {
            if (itemModel.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getRealItemViewType(int position) {
        // The item model's own type picks the layout, so it must be one of the two view type
        // constants.
        return mData.get(position).getViewType();
    }


    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    public int getViewLayoutResId(int viewType) {
        if (viewType == VIEW_TYPE_DATE) {
            return R.layout.slp_res_center_item_history_play_time;
        } else if (viewType == VIEW_TYPE_RESOURCE_INFO) {
            return R.layout.slp_res_center_item_history_res_info;
        } else {
            // Any other type gets 0, which is never a valid layout id.
            return 0;
        }

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {


        public FooterViewHolder(View itemView) {
            super(itemView);

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public ViewHolder(View itemView) {
            super(itemView);


        }
    }

    /**
     * A null or empty id returns null. Otherwise the search is linear and returns the first record
     * item whose id matches.
     */
    private ResPlayHistoryItemModel findById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;

        }

        for (ResPlayHistoryItemModel itemModel : mData) {
            if (itemModel.isRecord() && id.equals(itemModel.getId())) {
                return itemModel;
            }
        }
        return null;
    }


    /**
     * 历史-item点击事件
     */
    public void setOnItemClickListener(ResPlayHistoryItemListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
