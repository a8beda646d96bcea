/*
 * Backs a RecyclerView of play history in which date header rows and resource rows share one flat
 * list of ResPlayHistoryItemModel. Each item's view type picks the layout, and data binding fills
 * that layout with the model and the item listener. A shared ResPlayHistoryModel supplies the
 * viewer's role and receives the select-all and has-selection flags, which the adapter recomputes
 * through a callback it attaches to every item it adds. Delete mode is kept both as mMode and as
 * each item's showDelete, so items added later inherit it. Set the item listener before rows are
 * created, because it is bound only when a holder is inflated.
 */
package com.nd.slp.exam.teacher.restmp.adapter;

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
import com.nd.slp.exam.teacher.restmp.OnSelectedChange;
import com.nd.slp.exam.teacher.restmp.ResPlayHistoryItemListener;
import com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel;
import com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryModel;
import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceHistoryAdapter extends RecyclerViewExtAdapter<ResourceHistoryAdapter.ViewHolder> {

    public final static int VIEW_TYPE_DATE = 0;
    public final static int VIEW_TYPE_RESOURCE_INFO = 1;

    public final static int MODE_DELETE = 0x00010001;
    public final static int MODE_NORMAL = 0x00010002;


    private static final String TAG = ResourceHistoryAdapter.class.getSimpleName();

    /**
     * Flat display list: a date header is followed by its records, and each position maps straight
     * to an index here.
     */
    private final List<ResPlayHistoryItemModel> mData;
    private ResPlayHistoryModel mControl;
    private int mMode;
    private ResPlayHistoryItemListener mOnItemClickListener;


    public ResourceHistoryAdapter(ResPlayHistoryModel control){
        mControl = control;
        mData = new ArrayList<>(15);
        mMode = MODE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        int resId = getViewLayoutResId(viewType);
        ViewDataBinding db = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), resId, parent, false);
        // The listener is bound once per inflated row, so a listener set after rows exist never
        // reaches those rows.
        db.setVariable(BR.itemListener, mOnItemClickListener);
        ViewHolder holder = new ViewHolder(db.getRoot());
        holder.setBinding(db);
        // the play progress is only shown to students
        if (!"STUDENT".equals(mControl.getRole()) && viewType == VIEW_TYPE_RESOURCE_INFO){
            // INVISIBLE rather than GONE keeps the space of the progress text in the row layout.
            TextView view = (TextView) db.getRoot().findViewById(R.id.tv_progress);
            view.setVisibility(View.INVISIBLE);
        }
        return holder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        ResPlayHistoryItemModel itemModel = mData.get(position);
        // Rebinding only swaps the model variable; later changes inside a model reach the row
        // through its own notifyChange.
        holder.binding.setVariable(BR.model, itemModel);
    }

    /**
     * No adapter notification is made here; each model's notifyChange updates its bound row, and
     * mMode makes later add() calls show delete too.
     */
    public void showDelete(){
        for (ResPlayHistoryItemModel model : mData){
            model.setShowDelete(true);
        }
        mMode = MODE_DELETE;
    }

    public void hideDelete(){
        for (ResPlayHistoryItemModel model : mData){
            model.setShowDelete(false);
        }
        mMode = MODE_NORMAL;
    }

    /**
     * This uses setSelected, not toggleSelect, so no header-to-child cascade runs; each item fires
     * mOnSelectedChange, which rescans the whole list every time.
     */
    public void selectAll(){
        for (ResPlayHistoryItemModel model : mData){
            model.setSelected(true);
        }
    }

    public void selectUnAll(){
        for (ResPlayHistoryItemModel model : mData){
            model.setSelected(false);
        }
    }

    /**
     * Selected date headers are returned along with selected records, in list order.
     */
    public List<ResPlayHistoryItemModel> getSelectModel(){
        List<ResPlayHistoryItemModel> result = new ArrayList<>();
        for (ResPlayHistoryItemModel model : mData){
            if (model.isSelected()){
                result.add(model);
            }
        }
        return result;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * A null or empty list is ignored. No insertion is notified, so the caller must refresh the
     * view.
     */
    public void add(List<ResPlayHistoryItemModel> list){
        if (list == null || list.size() <= 0){
            return;
        }
        for (ResPlayHistoryItemModel itemModel : list){
            if (mMode == MODE_DELETE){
                itemModel.setShowDelete(true);
                // At this point the callback is not yet attached to the new item, so this
                // selection does not recompute the control's flags.
                if (mControl.isSelectAll()){
                    itemModel.setSelected(true);
                }
            }
            // An item holds a single callback, so attaching this replaces any earlier one.
            itemModel.addOnSelectedChange(mOnSelectedChange);
            mData.add(itemModel);
        }
    }

    public void refreshData(List<ResPlayHistoryItemModel> list){
        clear();
        add(list);
    }

    /**
     * The live list is returned, so edits made by a caller change what the adapter shows.
     */
    public List<ResPlayHistoryItemModel> getData(){
        return mData;
    }

    public void clear(){
        mData.clear();
    }

    /**
     * Empty or unmatched ids are skipped. Example: [H, A, B], where H owns A and B. Removing A
     * leaves [H, B]. Removing B then empties H's child list, so H at index 0 is removed as well.
     */
    public void removeById(List<String> list){
        if (list == null){
            return;
        }
        List<ResPlayHistoryItemModel> result = new ArrayList<>();
        for (String id : list){
            ResPlayHistoryItemModel itemModel = findById(id);
            if (itemModel == null){
                continue;
            }
            // findById searches mData, so this index is never negative.
            int index = mData.indexOf(itemModel);
            mData.remove(index);
            Log.d(TAG, "remove item position#"+index);
            if (index > -1){
                notifyItemRemoved(index);
            }
            ResPlayHistoryItemModel parent = itemModel.getParentModel();
            if (parent == null){
                continue;
            }
            if (parent.getChildModel() == null){
                continue;
            }
            parent.getChildModel().remove(itemModel);
            if (parent.getChildModel().size() == 0){
                // The position is read before removal so that notifyItemRemoved reports where the
                // header was.
                int position = mData.indexOf(parent);
                mData.remove(parent);
                notifyItemRemoved(position);
            }
        }
    }

    @Override
    public int getRealItemViewType(int position) {
        return mData.get(position).getViewType();
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    public int getViewLayoutResId(int viewType){
        if (viewType == VIEW_TYPE_DATE){
            return R.layout.slp_te_item_history_play_time;
        } else if (viewType == VIEW_TYPE_RESOURCE_INFO){
            return R.layout.slp_te_item_history_res_info;
        }
        // Any view type other than the two constants maps to 0.
        return 0;
    }

    /**
     * Only record rows can match, and the first match wins. Date headers have no record and are
     * never returned.
     */
    private ResPlayHistoryItemModel findById(String id){
        if (TextUtils.isEmpty(id)){
            return null;
        }
        for (ResPlayHistoryItemModel item : mData){
            if (item.isRecord() && id.equals(item.getId())){
                return item;
            }
        }
        return null;
    }

    /**
     * Date headers are not counted.
     */
    public int getRecordSize(){
        int sum = 0;
        for (ResPlayHistoryItemModel item : mData){
            if (item.isRecord()){
                sum++;
            }
        }
        return sum;
    }

    /**
     * Headers count too. An empty list yields true.
     */
    public boolean isAllSelected(){
        for (ResPlayHistoryItemModel item : mData){
            if (!item.isSelected()){
                return false;
            }
        }
        return true;
    }

    /**
     * An empty list yields false.
     */
    public boolean hasSelected(){
        for (ResPlayHistoryItemModel item : mData){
            if (item.isSelected()){
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the binding so that binding a row only sets a new model without inflating again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Runs on every selection change of any item and rebuilds both control flags from a full scan
     * of mData.
     */
    private OnSelectedChange mOnSelectedChange = (model, isChecked) -> {
        if (isAllSelected()){
            mControl.setSelectAll(true);
        } else {
            mControl.setSelectAll(false);
        }
        if (hasSelected()){
            mControl.setHasSelect(true);
        } else {
            mControl.setHasSelect(false);
        }
    };

    public void setOnItemClickListener(ResPlayHistoryItemListener listener) {
        mOnItemClickListener = listener;
    }
}
