/*
 * Backs a RecyclerView list of dictionary favorites. Each Favorite in mList is bound to a holder
 * whose class and layout depend on the cell layout configured for the favorite's source. Holder
 * clicks are routed through one shared InnerItemClickListener, which checks mEditMode. In edit
 * mode a tap toggles the favorite's selection through isSelected, addFavorite and removeFavorite
 * and reports it via onItemCheck; otherwise the tap goes to the outside OnItemClickListener. Edit
 * mode, swipe flag, sort type and source are stored here and handed to every holder on bind, so
 * changes appear on the next bind.
 */
package com.nd.module_collections.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.extend.dictionary.DicCellLayoutConfig;
import com.nd.module_collections.sdk.extend.dictionary.DictionaryHelper;
import com.nd.module_collections.ui.adapter.holder.BaseItem;
import com.nd.module_collections.ui.adapter.holder.DicCellLayoutType;
import com.nd.module_collections.ui.adapter.holder.DictStudentItem;
import com.nd.module_collections.ui.adapter.holder.NormalItem;
import com.nd.module_collections.ui.expose.DictCollectionsConstants;
import com.nd.module_collections.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"AliDeprecation", "unused"})
public class CollectionsDictAdapter extends SelectableAdapter<BaseItem> implements DictCollectionsConstants, DicCellLayoutType {
    private static final String TAG = "CollectionsDictAdapter";
    /**
     * 数据列表
     */
    private List<Favorite> mList = new ArrayList<>();

    /**
     * 是否还显示加载更多
     */
    private boolean loading = true;

    /**
     * 排序条件
     */
    private int mSortType = 102;

    /**
     * 是否是编辑模式
     */
    private boolean mEditMode = false;

    /**
     * swipe滑动功能是否开启   默认开启
     */
    private boolean mSwipeEnable = true;

    /**
     * 收藏的设备,比如：PC，WEB...
     */
    private String mSource;

    // Both outside listeners are optional and are null-checked before each use.
    private OnItemLongClickListener mLongClickListener; // 长按
    private OnItemClickListener mItemClickListener; // 短按
    //内部点击事件
    private InnerItemClickListener mInnerItemClickListener = new InnerItemClickListener() {
        @Override
        public void onItemClick(int position, View view, BaseItem item, Favorite favorite) {
            if (mEditMode) { // 编辑模式
                // Selection state is read before toggling, and the holder is then redrawn with the
                // inverse, !isSelected, as its new state.
                boolean isSelected = isSelected(favorite);
                if (isSelected) { // 已选中则取消选择
                    removeFavorite(favorite);
                } else {
                    // Only additions are capped, because deselecting skips this test. A new pick
                    // is refused with a toast when gtMaxSelectedCount() is true, leaving the
                    // holder and listener untouched.
                    if (gtMaxSelectedCount()) { // 已经超过限定个数
                        ToastUtils.show(R.string.collections_max_selected_count);
                        return;
                    }
                    addFavorite(favorite);
                }
                item.notifyVSelected(mEditMode, !isSelected);
                // Reports the value of isDeleteForwardEnable() after every accepted toggle.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemCheck(isDeleteForwardEnable());
                }
            } else {
                if (mItemClickListener != null) {
                    Log.i("InnerItemClickListener", "POS = " + position);
                    mItemClickListener.onItemClick(position, view, favorite);
                }
            }
        }

        @Override
        public void onCommonDeleteClick(int position, View view, Favorite favorite) {
            if (mItemClickListener != null) {
                mItemClickListener.onCommonDeleteClick(position, view, favorite);
            }
        }

        @Override
        public void onItemLongClick(int position, View view, BaseItem item) {
            if (!mEditMode && mLongClickListener != null) { // 编辑模式不能触发长按事件
                mLongClickListener.onItemLongClick(position, view);
            }
        }

        @Override
        public void onCustomClick(int position, View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onCustomClick(position, view);
            }
        }
    };

    /**
     * 构造方法
     */
    public CollectionsDictAdapter() {

    }

    // Copies the given list into the adapter's own list; null leaves it empty.
    public CollectionsDictAdapter(List<Favorite> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * 切换编辑模式
     */
    public void toggleEditMode(boolean enable) {
        mEditMode = enable;
        // clear() runs on every call, even when enable equals the current mode.
        clear(); // 切换模式时清空缓存数据
    }

    /**
     * 切换水平滑动模式
     *
     * @param enable 是否开启水平滑动
     */
    public void toggleSwipeMode(boolean enable) {
        mSwipeEnable = enable;
    }

    /**
     * 设置数据列表
     */
    public void setList(List<Favorite> list) {
        // Refills the adapter's own list without notifying the RecyclerView, so the caller
        // refreshes it. Unlike the constructor, a null argument is not guarded here.
        mList.clear();
        mList.addAll(list);
    }

    /**
     * 设置长按点击事件
     */
    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    /**
     * 设置点击监听
     */
    public void setItemClickListener(OnItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    /**
     * 设置排序方式
     */
    public void setSortType(int sortType) {
        this.mSortType = sortType;
    }

    /**
     * 改变加载状态
     *
     * @param loading 是否加载状态
     */
    public void changeLoadingState(boolean loading) {
        this.loading = loading;
    }

    /**
     * 是否有数据
     *
     * @return true没数据
     */
    public boolean isEmpty() {
        return mList == null || mList.isEmpty();
    }

    @Override
    public BaseItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        BaseItem item;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the layout number from getItemViewType. Value 1 gets DictStudentItem with
        // the second row layout; 0, 2, 3 and any other value get NormalItem. Example: a favorite
        // whose source maps to layout 1 gets DictStudentItem, and one with no config gets 0 and
        // NormalItem.
        switch (viewType) {
            case 0: // 没匹配到的类型
            default:
                rootView = inflater.inflate(R.layout.collections_dict_rv_item, parent, false);
                item = new NormalItem(rootView);
                item.setItemClickListener(mInnerItemClickListener);
                return item;
            case 1:
                rootView = inflater.inflate(R.layout.collections_dict_rv_item_2, parent, false);
                item = new DictStudentItem(rootView);
                item.setItemClickListener(mInnerItemClickListener);
                return item;
            case 2:
            case 3:
                rootView = inflater.inflate(R.layout.collections_dict_rv_item, parent, false);
                item = new NormalItem(rootView);
                item.setItemClickListener(mInnerItemClickListener);
                return item;
        }
    }

    @Override
    public void onBindViewHolder(BaseItem holder, int position) {
        // mList.get is unguarded because RecyclerView binds only positions below getItemCount().
        Favorite favorite = mList.get(position);
        DicCellLayoutConfig dicCellLayoutConfig = getFavoriteDicCellLayoutConfig(favorite);
        holder.setPosition(position);
        holder.setFavorite(favorite);
        int viewType = getItemViewType(position);
        // The holder receives the whole list plus every mode flag and the source, so the new state
        // shows on the next bind.
        holder.bind(mEditMode, isSelected(favorite), mSortType, mList, mSwipeEnable, dicCellLayoutConfig, mSource, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the configured layout number itself. A null favorite, an empty source,
        // or no config for that source yields 0.
        DicCellLayoutConfig cellLayoutConfig = getFavoriteDicCellLayoutConfig(getFavoriteItem(position));
        if (cellLayoutConfig != null) {
            return cellLayoutConfig.getLayout();
        }
        return 0;
    }

    private DicCellLayoutConfig getFavoriteDicCellLayoutConfig(Favorite favorite) {
        if (favorite == null || TextUtils.isEmpty(favorite.source)) {
            return null;
        }
        // The favorite's source string is the dictionary id key for the layout lookup.
        String dicId = favorite.source;
        return DictionaryHelper.INSTANCE().getDicCellLayoutConfigFromMap(dicId);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // Bounds-checked accessor that returns null for out-of-range positions such as -1 or size().
    public Favorite getFavoriteItem(int position) {
        if (mList != null && !mList.isEmpty() && position >= 0 && position < mList.size()) {
            return mList.get(position);
        }
        return null;
    }

    /**
     * 设置客户端来源
     */
    public void setSource(String source) {
        this.mSource = source;
    }

    /**
     * 长按事件
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int pos, View view);
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, View view, Favorite favorite);

        void onItemCheck(boolean send); //多选回复

        void onCommonDeleteClick(int pos, View view, Favorite favorite);//底部的删除

        void onCustomClick(int position, View view);
    }

    /**
     * item内部控件点击事件
     */
    public interface InnerItemClickListener {
        void onItemClick(int pos, View view, BaseItem holder, Favorite favorite);

        void onCommonDeleteClick(int pos, View view, Favorite favorite);

        void onItemLongClick(int pos, View view, BaseItem holder);

        /**
         * 自定义事件
         */
        void onCustomClick(int pos, View view);
    }
}
