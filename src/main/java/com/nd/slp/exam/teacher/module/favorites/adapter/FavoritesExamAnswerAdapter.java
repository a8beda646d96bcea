/*
 * Adapts a list of favorite-exam item models to a RecyclerView with data-bound rows, and keeps a
 * shared FavoritesExamAnswerModel in step with which rows are selected. Each model added through
 * add gets mOnSelectedChange, which recomputes the select-all flag and the selected count on
 * mControl whenever an item's selection changes. A normal/delete mode switches the delete UI on
 * every item and on items added later. The fragment feeds pages in through add and removes or
 * moves rows by favorite id. Because add and clear do not notify, the caller must notify after
 * changing the data.
 */
package com.nd.slp.exam.teacher.module.favorites.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.teacher.module.favorites.listener.OnItemClickListener;
import com.nd.slp.exam.teacher.module.favorites.listener.OnSelectedChange;
import com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel;
import com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerModel;
import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritesExamAnswerAdapter extends RecyclerViewExtAdapter<FavoritesExamAnswerAdapter.ViewHolder> {

    /**
     * Backing list in display order; positions passed to notify calls are indexes into this list.
     */
    private final List<FavoritesExamAnswerItemModel> mData;
    /**
     * View model shared with the owning fragment; this adapter writes its select-all flag and
     * selected count, and add reads the select-all flag.
     */
    private FavoritesExamAnswerModel mControl;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Either MODE_NORMAL or MODE_DELETE; only showDelete and hideDelete change it.
     */
    private int mMode;
    private Context mContext;
    private View mFooterView;

    /**
     * Registered on every model passed to add, so any single selection change refreshes both the
     * select-all flag and the count of selected items on mControl.
     */
    private OnSelectedChange mOnSelectedChange = (model, selected) -> {
        if (isAllSelected()) {
            mControl.setSelectAll(true);
        } else {
            mControl.setSelectAll(false);
        }
        int size = getSelectModel().size();
        mControl.setSelectedCount(size);
    };

    /**
     * The model comes from the tag set on content_container in onBindRealViewHolder; returning
     * true consumes the long press.
     */
    private View.OnLongClickListener mLongClickListener = view -> {
        FavoritesExamAnswerItemModel model = (FavoritesExamAnswerItemModel) view.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(view, model);
        }
        return true;
    };

    private static final String TAG = FavoritesExamAnswerAdapter.class.getSimpleName();

    /**
     * Two distinct marker values that are only compared against getMode(); their numeric values
     * carry no other meaning here.
     */
    public static final int MODE_DELETE = 0x00010001;
    public static final int MODE_NORMAL = 0x00010002;

    /**
     * Starts in MODE_NORMAL with an empty list; the capacity of 15 only presizes the list.
     */
    public FavoritesExamAnswerAdapter(Context context, FavoritesExamAnswerModel control) {
        this.mContext = context;
        this.mControl = control;
        mData = new ArrayList<>(15);
        mMode = MODE_NORMAL;
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    /**
     * The item listener is bound once here, when the holder is created, so setOnItemClickListener
     * must be called before the first rows are inflated, as the fragment does before setAdapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.slp_te_item_favorites_exam_answer, parent, false);
        binding.setVariable(BR.itemListener, mOnItemClickListener);
        view = binding.getRoot();
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    /**
     * The tag is reset on every bind so that a recycled row's long press reports the model now
     * shown at this position, not an earlier one.
     */
    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        FavoritesExamAnswerItemModel model = mData.get(position);
        View contentView = holder.itemView.findViewById(R.id.content_container);
        contentView.setTag(model);
        contentView.setOnLongClickListener(mLongClickListener);
        holder.binding.setVariable(BR.model, model);
    }

    /**
     * Only flags each existing model and the mode; items added later pick up the flag in add while
     * the mode is MODE_DELETE.
     */
    public void showDelete() {
        for (FavoritesExamAnswerItemModel model : mData) {
            model.setShowDelete(true);
        }
        mMode = MODE_DELETE;
    }

    public void hideDelete() {
        for (FavoritesExamAnswerItemModel model : mData) {
            model.setShowDelete(false);
        }
        mMode = MODE_NORMAL;
    }

    public void selectAll() {
        for (FavoritesExamAnswerItemModel model : mData) {
            model.setSelected(true);
        }
    }

    public void selectUnAll() {
        for (FavoritesExamAnswerItemModel model : mData) {
            model.setSelected(false);
        }
    }

    /**
     * Builds a new list on each call, in display order, holding only items whose isSelected is
     * true; it is empty, never null, when nothing is selected.
     */
    public List<FavoritesExamAnswerItemModel> getSelectModel() {
        List<FavoritesExamAnswerItemModel> selectModel = new ArrayList<>();
        for (FavoritesExamAnswerItemModel model : mData) {
            if (model.isSelected()) {
                selectModel.add(model);
            }
        }
        return selectModel;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Null or empty input is ignored. In delete mode each new item also shows delete, and if
     * mControl's select-all is on it is selected, so a page loaded after select-all stays fully
     * selected; no notify is issued here.
     */
    public void add(List<FavoritesExamAnswerItemModel> data) {
        if (data != null && data.size() > 0) {
            for (FavoritesExamAnswerItemModel model : data) {
                model.addOnSelectedChange(mOnSelectedChange);
                mData.add(model);
                if (mMode == MODE_DELETE) {
                    model.setShowDelete(true);
                    if (mControl.isSelectAll()) {
                        model.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Returns the live backing list itself, so changes made through it bypass notifications.
     */
    public List<FavoritesExamAnswerItemModel> getData() {
        return mData;
    }

    /**
     * Empties the list without notifying; callers follow it with notifyDataSetChanged.
     */
    public void clear() {
        mData.clear();
    }

    /**
     * Ids that are null, empty or not loaded are skipped; each found item is removed and announced
     * with notifyItemRemoved at its current index.
     */
    public void removeById(List<String> ids) {
        if (ids != null) {
            for (String id : ids) {
                FavoritesExamAnswerItemModel removeModel = findById(id);
                if (removeModel != null) {
                    int index = mData.indexOf(removeModel);
                    mData.remove(index);
                    Log.d(TAG, "remove item position#" + index);
                    if (index > -1) {
                        notifyItemRemoved(index);
                    }
                }
            }
        }
    }

    /**
     * Looks the model up by favorite id; an unknown or empty id gives null, which the overload
     * below ignores.
     */
    public void removeItem(String id, int position) {
        FavoritesExamAnswerItemModel removeModel = findById(id);
        removeItem(removeModel, position);
    }

    /**
     * 将某项移动到指定位置
     *
     * @param removeModel 要移动的Model
     * @param position    移动后所在的位置
     */
    public void removeItem(FavoritesExamAnswerItemModel removeModel, int position) {
        if (removeModel != null) {
            // Example: the item at index 3 moved to position 0 is removed from 3, inserted at 0,
            // and reported as notifyItemMoved(3, 0).
            int index = mData.indexOf(removeModel);
            mData.remove(index);
            mData.add(position, removeModel);
            notifyItemMoved(index, position);
        }
    }


    /**
     * An empty list yields true, since no item is found unselected.
     */
    public boolean isAllSelected() {
        for (FavoritesExamAnswerItemModel model : mData) {
            if (!model.isSelected()) {
                return false;
            }
        }
        return true;
    }

    public boolean hasSelected() {
        for (FavoritesExamAnswerItemModel model : mData) {
            if (model.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    /**
     * True when getItemCount reports a different count from mData, that is, when it counts rows
     * besides the data items.
     */
    public boolean hasAddFooterView() {
        return mData.size() != getItemCount();
    }

    /**
     * 列表项的ViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewHolder(View itemViewRole) {
            super(itemViewRole);
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemViewRole) {
            super(itemViewRole);
        }
    }

    /**
     * Matches on the favorite id of each item's exam; an empty or null id returns null without
     * scanning.
     */
    private FavoritesExamAnswerItemModel findById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (FavoritesExamAnswerItemModel model : mData) {
            if (id.equals(model.getExam().getFavorite_id())) {
                return model;
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
