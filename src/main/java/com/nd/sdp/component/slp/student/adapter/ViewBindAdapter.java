/*
 * A RecyclerView adapter that hands layout and binding to IViewModel handlers, which are
 * registered by view type with the build methods. In single mode every position uses DEF_VIEWTYPE;
 * in multi mode the type is looked up from the simple class name of the data item. When the list
 * is empty and an empty view is set, the adapter reports one extra item of type EMPTY_VIEW, wraps
 * that view in a FrameLayout that fills the parent, and makes it span the full width in a
 * staggered grid. Each created holder stores a ViewHolder in its itemView tag, and
 * onBindViewHolder reads it back to pass to the handler.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.slp.student.baselibrary.utils.ReflectUitls;
import com.nd.sdp.slp.common.utils.Log;

import java.util.HashMap;
import java.util.List;

public class ViewBindAdapter extends RecyclerView.Adapter {
    private static final String TAG = ViewBindAdapter.class.getSimpleName();
    public static final int DEF_VIEWTYPE = 0;
    /**
     * Reserved type number: a handler registered under 17 with buildCustonTypeItemView is never
     * used while the empty view is showing.
     */
    public static final int EMPTY_VIEW = 17;

    /**
     * Chooses between class-name lookup and getViewType; it is set by whichever build method was
     * called last.
     */
    private boolean isBuildMulti;
    private View mEmptyView;

    protected List<?> mDataList;
    private SparseArray<IViewModel> mViewModelSArray = new SparseArray<>();
    /**
     * Maps simple class names to type keys, so two data classes with the same simple name share
     * one key.
     */
    private HashMap<String, Integer> mViewTypeMap = new HashMap<>();

    public ViewBindAdapter(List<?> datas) {
        mDataList = datas;
    }

    /**
     * 获取数据的实体对应的view TypeKey
     */
    public int getViewTypeKey(int position) {
        Object data = mDataList.get(position);
        Integer viewTypeKey = mViewTypeMap.get(data.getClass().getSimpleName());
        if (viewTypeKey == null) {
            Log.e(TAG, " getViewTypeKey not found: " + data.getClass().getSimpleName());
        }
        // An unregistered data class is logged and falls back to key 0, which is the first handler
        // registered in multi mode.
        return viewTypeKey == null ? 0 : viewTypeKey;
    }

    @Override
    public int getItemCount() {
        int count = mDataList.size();
        // For example, an empty list with an empty view set reports one item, while an empty list
        // without one reports zero.
        if (count == 0 && mEmptyView != null) {
            return count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataList.size() == 0 && mEmptyView != null) {
            return EMPTY_VIEW;
        }
        // Subclasses that use buildCustonTypeItemView are expected to override getViewType to
        // return their custom numbers.
        return isBuildMulti ? getViewTypeKey(position) : getViewType(position);
    }

    protected int getViewType(int position) {
        return DEF_VIEWTYPE;
    }

    protected IViewModel getItemHandler(int viewtype) {
        return mViewModelSArray.get(viewtype);
    }

    @Override
    public RcvAdapterItem onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != EMPTY_VIEW) {
            IViewModel itemHandler = getItemHandler(viewType);
            return new RcvAdapterItem(parent, itemHandler);
        } else {
            // Match parent so the empty view fills the list. The same view instance moves into a
            // new wrapper each time.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            FrameLayout wrapper = new FrameLayout(parent.getContext());
            // A View may have only one parent, so the shared empty view is detached from its old
            // wrapper before it is added to the new one.
            if (mEmptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            wrapper.addView(mEmptyView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            wrapper.setLayoutParams(layoutParams);
            return new RcvAdapterItem(parent.getContext(), wrapper);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != EMPTY_VIEW) {
            IViewModel itemHandler = getItemHandler(viewType);
            // A type with no registered handler fails here with a message naming the data class.
            if (itemHandler == null) {
                throw new RuntimeException(mDataList.get(position).getClass() + "  缺少ItemHandler 类,导致不能绑定数据");
            }
            // The ViewHolder comes from the itemView tag that RcvAdapterItem set when the holder
            // was created.
            itemHandler.onBindView((ViewHolder) holder.itemView.getTag(), mDataList.get(position), position);
        }
    }

    /**
     * 单种Item View类型
     */
    public ViewBindAdapter buildSingleItemView(IViewModel viewModel) {
        isBuildMulti = false;
        // Removes all earlier handlers, so single mode always has exactly one handler under
        // DEF_VIEWTYPE.
        mViewModelSArray.clear();
        mViewModelSArray.put(DEF_VIEWTYPE, viewModel);
        return this;
    }

    /**
     * 多种Item View类型 这里JSONModelClazz完全指定
     *
     * @param JSONModelClazz 绑定的数据类型
     * @param viewModel      绑定的数据处理器
     */
    public ViewBindAdapter buildMultiItemView(Class JSONModelClazz, IViewModel viewModel) {
        isBuildMulti = true;
        // Keys follow the order of registration: registering classes A and then B gives A key 0
        // and B key 1.
        int viewTypeKey = mViewModelSArray.size();
        mViewTypeMap.put(JSONModelClazz.getSimpleName(), viewTypeKey);
        mViewModelSArray.put(viewTypeKey, viewModel);
        return this;
    }

    /**
     * 多种Item View类型 这里直接根据IViewModel的泛类型决定
     *
     * @param viewModel 绑定的数据处理器
     */
    public ViewBindAdapter buildMultiItemView(IViewModel viewModel) {
        isBuildMulti = true;
        int viewTypeKey = mViewModelSArray.size();
        // The data class is taken from the handler's generic type argument through reflection; a
        // handler without one throws at once.
        Class genericityClazz = ReflectUitls.getParameterizedType(viewModel.getClass());
        if (genericityClazz != null) {
            mViewTypeMap.put(genericityClazz.getSimpleName(), viewTypeKey);
            mViewModelSArray.put(viewTypeKey, viewModel);
        } else {
            throw new RuntimeException("找不到" + viewModel.getClass().getSimpleName() + "的泛型参数类型!!");
        }
        return this;
    }

    /**
     * 自定义Item View类型
     */
    public ViewBindAdapter buildCustonTypeItemView(int viewType, IViewModel viewModel) {
        isBuildMulti = false;
        mViewModelSArray.put(viewType, viewModel);
        return this;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The empty view is made to span all columns only after the holder is attached, when its
        // layout params belong to the layout manager.
        if (holder.getItemViewType() == EMPTY_VIEW) {
            setFullSpan(holder);
        }
    }

    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only staggered grids have a full-span flag; other layout managers are left as they are.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)
                    holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    public void setEmptyView(View view) {
        mEmptyView = view;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public List getDataSource() {
        return mDataList;
    }

    /**
     * The first constructor inflates the handler's layout into the parent, and the second wraps
     * the given empty-view container; both store a ViewHolder in the tag.
     */
    public class RcvAdapterItem extends RecyclerView.ViewHolder {
        private ViewHolder vh;

        public RcvAdapterItem(ViewGroup parent, IViewModel handler) {
            super(LayoutInflater.from(parent.getContext()).inflate(handler.getLayoutResId(), parent, false));
            vh = ViewHolder.newInstance(itemView);
            // 做一层映射
            itemView.setTag(vh);
        }

        public RcvAdapterItem(Context context, View emptyView) {
            super(emptyView);
            vh = ViewHolder.newInstance(itemView);
            // 做一层映射
            itemView.setTag(vh);
        }
    }

}
