/*
 * Adapts a list of favorite-teacher item models to a RecyclerView through data binding, with a
 * normal mode and a delete mode. Each item keeps its own show-delete and selected flags.
 * showDelete, hideDelete, selectAll and selectUnAll set these flags on every item. Every model
 * passed through add gets mOnSelectedChange, which pushes the select-all flag and the selected
 * count into the shared FavoriteTeacherModel. Items are found by favorite id for removal or
 * moving, and long presses on content_container forward the bound model to the item listener.
 */
package com.nd.sdp.component.slp.student.view.adapter;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.view.listener.OnItemClickListener;
import com.nd.sdp.component.slp.student.view.listener.OnSelectedChange;
import com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherItemModel;
import com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherModel;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师单辅
 */

public class FavoritesTeacherAdapter extends RecyclerViewExtAdapter<FavoritesTeacherAdapter.ViewHolder> {

    private static final String TAG = FavoritesTeacherAdapter.class.getSimpleName();

    /**
     * Only the distinction between the two values matters; getMode callers compare against them.
     */
    public static final int MODE_DELETE = 0X00010001;
    public static final int MODE_NORMAL = 0X00010002;


    /**
     * This list is final and is returned as-is by getData, so changes made through that reference
     * change what the adapter shows.
     */
    private final List<FavoriteTeacherItemModel> mData;
    /**
     * This model receives the select-all flag and selected count, and add reads its isSelectAll.
     */
    private FavoriteTeacherModel mControl;

    private Context mContext;
    //模式，默认为正常模式
    private int mMode;

    public FavoritesTeacherAdapter(Context context, FavoriteTeacherModel control) {
        super();
        mContext = context;
        mControl = control;
        mData = new ArrayList<>(15);
        mMode = MODE_NORMAL;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.slp_student_item_favorites_teacher, parent, false);
        // The listener is bound when the holder is created, so holders created before
        // setOnItemClickListener keep whatever value the field had then; long clicks read the
        // field at click time instead.
        binding.setVariable(BR.itemListener, mOnItemClickListener);

        ViewHolder viewHolder = new ViewHolder((binding.getRoot()));
        viewHolder.setBinding(binding);

        return viewHolder;
    }


    @Override
    public void onBindRealViewHolder(ViewHolder viewHolder, int i) {
        FavoriteTeacherItemModel model = mData.get(i);

        // The model is stored as the tag so mLongClickListener can recover which item was pressed.
        View view = viewHolder.itemView.findViewById(R.id.content_container);
        view.setTag(model);
        view.setOnLongClickListener(mLongClickListener);

        viewHolder.binding.setVariable(BR.model, model);
    }


    @Override
    public int getRealItemViewType(int i) {
        // All rows share a single view type.
        return 0;
    }


    /**
     * 显示是否可删除
     */
    public void showDelete() {
        for (FavoriteTeacherItemModel model : mData) {
            model.setShowDelete(true);
        }
        // The mode is recorded so that items added later through add also show the delete control.
        mMode = MODE_DELETE;
    }

    /**
     * 隐藏删除按钮
     */
    public void hideDelete() {
        for (FavoriteTeacherItemModel model : mData) {
            model.setShowDelete(false);
        }
        mMode = MODE_NORMAL;
    }

    /**
     * 全部为选中状态
     */
    public void selectAll() {
        for (FavoriteTeacherItemModel model : mData) {
            model.setSelected(true);
        }
    }

    /**
     * 全部取消选中
     */
    public void selectUnAll() {
        for (FavoriteTeacherItemModel model : mData) {
            model.setSelected(false);
        }
    }

    /**
     * 获取被选中的
     */
    public List<FavoriteTeacherItemModel> getSelectModel() {
        // A new list is built on each call, holding the selected items in list order.
        List<FavoriteTeacherItemModel> list = new ArrayList<>();
        for (FavoriteTeacherItemModel model : mData) {
            if (model.isSelected()) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * 获取模式
     */
    public int getMode() {
        return mMode;
    }

    /**
     * 添加数据
     */
    public void add(List<FavoriteTeacherItemModel> data) {
        // Null or empty input is ignored, and no notify call is made here.
        if (data != null && data.size() > 0) {

            for (FavoriteTeacherItemModel model : data) {
                model.addOnSelectedChange(mOnSelectedChange);
                mData.add(model);

                // In delete mode new items show the delete control, and if the control model is in
                // select-all they arrive selected. For example, a page loaded while all items are
                // selected stays fully selected.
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
     * 获取所有数据
     */
    public List<FavoriteTeacherItemModel> getData() {
        return mData;
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        mData.clear();
    }

    /**
     * 删除数据
     */
    public void removeById(List<String> ids) {
        // The ids are favorite ids matched by findById; each match is removed and
        // notifyItemRemoved is sent with its old index.
        if (ids != null) {
            for (String teacherId : ids) {
                FavoriteTeacherItemModel model = findById(teacherId);
                if (model != null) {
                    int position = mData.indexOf(model);
                    mData.remove(position);
                    Log.i(TAG, "remove item position#" + position);
                    if (position > -1) {
                        notifyItemRemoved(position);
                    }
                }
            }
        }

    }

    public void removeItem(String teacherId, int position) {
        FavoriteTeacherItemModel model = findById(teacherId);
        removeItem(model, position);
    }

    /**
     * @param model 要移除的元素
     * @param position 要移到的位置
     */
    public void removeItem(FavoriteTeacherItemModel model, int position) {
        // Despite the name, this moves the item: it is taken from its index and reinserted at
        // position. For example, from 4 to 1 makes items 1–3 shift to 2–4 and sends
        // notifyItemMoved(4, 1); position must be at most size minus one after the removal.
        if (model != null) {
            int pos = mData.indexOf(model);
            mData.remove(pos);
            mData.add(position, model);
            notifyItemMoved(pos, position);
        }
    }

    /**
     * 在删除模式下，是否全部被选中
     *
     * @return true 全选中
     */
    public boolean isAllSelected() {
        // An empty list counts as all selected.
        for (FavoriteTeacherItemModel model : mData) {
            if (!model.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 在删除模式下，是否至少有一个被选中
     *
     * @return true 有一个被选中
     */
    public boolean hasSelected() {
        // An empty list returns false.
        for (FavoriteTeacherItemModel model : mData) {
            if (model.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * item数
     */
    @Override
    public int getRealItemCount() {
        int sum = mData.size();

        return sum;
    }


    /**
     * 是否有FooterView
     */
    @Deprecated
    public boolean hasAddFooterView() {
        return super.hasFooterView();
    }

    /**
     * 是否有FooterView
     */
    @Override
    public boolean hasFooterView() {
        return super.hasFooterView();
    }

    /**
     * 查询
     *
     * @param teacherId 收藏Id
     * @return 包装的model，或 null
     */
    private FavoriteTeacherItemModel findById(String teacherId) {
        // A null or empty id returns null at once; otherwise the first item whose teacher favorite
        // id equals it is returned.
        if (!TextUtils.isEmpty(teacherId)) {
            for (FavoriteTeacherItemModel model : mData) {
                if (teacherId.equals(model.getTeacher().getFavoriteId())) {
                    return model;
                }
            }
        }

        return null;
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }


    /**
     * On each item's selection change, the whole list is rescanned. For example, with 3 items and
     * 2 selected, select-all becomes false and the count becomes 2.
     */
    private OnSelectedChange mOnSelectedChange = (model, isSelected) -> {
        if (isAllSelected()) {
            mControl.setSelectAll(true);
        } else {
            mControl.setSelectAll(false);
        }

        int count = getSelectModel().size();
        mControl.setSelectedCount(count);
    };


    private View.OnLongClickListener mLongClickListener = (view) -> {
        FavoriteTeacherItemModel model = (FavoriteTeacherItemModel) view.getTag();

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(view, model);
        }
        // The long press is consumed even when no listener is set.
        return true;
    };


    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set once in onCreateRealViewHolder and used by onBindRealViewHolder to bind the model.
         */
        private ViewDataBinding binding;

        public ViewHolder(View view) {
            super(view);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }


    }


    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }


}
