/*
 * Generic RecyclerView adapter that hands item layout and binding to IViewModel handlers stored by
 * view type. Handlers are registered through the build methods in one of three ways: one handler
 * under the default type, several handlers keyed by the simple class name of the data they bind,
 * or handlers under caller-chosen types. getItemViewType picks the type for each position.
 * onCreateViewHolder inflates that handler's layout and tags the view with a ViewHolder, and
 * onBindViewHolder passes the tag and the data item back to the same handler. When the list is
 * empty and an empty view is set, one extra row of type EMPTY_VIEW shows that view instead.
 */
package com.nd.sdp.slp.sdk.view.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.slp.student.baselibrary.utils.ReflectUitls;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"rawtypes"})
public class ViewBindAdapter extends RecyclerView.Adapter {
    private static final String TAG = ViewBindAdapter.class.getSimpleName();
    public static final int DEF_VIEWTYPE = 0;
    public static final int EMPTY_VIEW = 0x11;
    // Handler per view type, read by getItemHandler in both create and bind.
    private SparseArray<IViewModel> mViewModelSArray = new SparseArray<>();
    // Maps a data class's simple name to its view type, used only in multi-type mode.
    private HashMap<String, Integer> mViewTypeMap = new HashMap<>();
    // Held as given, not copied, so the caller's later changes to the list appear after a notify
    // call.
    protected List<?> mDataList;
    private View mEmptyView;
    // Chooses between class-name lookup and getViewType in getItemViewType; the last build call
    // sets it.
    private boolean isBuildMulti;

    public ViewBindAdapter(List<?> datas) {
        mDataList = datas;
    }

    /**
     * MultiType
     */
    public int getViewTypeKey(int position) {
        // Looks up the type by the item's simple class name; an unregistered class is logged and
        // falls back to DEF_VIEWTYPE, so it is bound by whatever handler sits at key 0.
        Object objType = mDataList.get(position);
        Integer keyCode = mViewTypeMap.get(objType.getClass().getSimpleName());
        if (keyCode == null) {
            Log.e(TAG, " getViewTypeKey not found: " + objType.getClass().getSimpleName());
        }
        keyCode = keyCode == null ? DEF_VIEWTYPE : keyCode;
        return keyCode;
    }

    @Override
    public int getItemCount() {
        int count = mDataList.size();
        // With no data and an empty view set, one row is reported for the placeholder; without an
        // empty view an empty list has zero rows.
        if (count == 0 && mEmptyView != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first so the placeholder row at position 0 never reaches a data
        // lookup on the empty list.
        if (mDataList.size() == 0 && mEmptyView != null) {
            return EMPTY_VIEW;
        }
        if (isBuildMulti) {
            return getViewTypeKey(position);
        }
        return getViewType(position);
    }

    protected IViewModel getItemHandler(int viewType) {
        return mViewModelSArray.get(viewType);
    }

    @Override
    public RcvAdapterItem onCreateViewHolder(ViewGroup parent, int viewType) {
        RcvAdapterItem itemHolder;
        if (viewType != EMPTY_VIEW) {
            // The handler for this type must be registered, since its layout id is read while
            // inflating.
            itemHolder = new RcvAdapterItem(parent, getItemHandler(viewType));
        } else {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            // Makes the placeholder fill the RecyclerView. The same View instance moves into a new
            // wrapper each time a placeholder holder is created.
            FrameLayout wrapper = new FrameLayout(parent.getContext());
            // A View can have only one parent, so it is detached from the wrapper of any earlier
            // placeholder holder before addView.
            if (mEmptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            wrapper.addView(mEmptyView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            wrapper.setLayoutParams(layoutParams);
            itemHolder = new RcvAdapterItem(parent.getContext(), wrapper);
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rcvItem, int position) {
        // The type is recomputed from the position; the placeholder row binds nothing, and other
        // rows get the tagged ViewHolder, the item and the position.
        int type = getItemViewType(position);
        if (type != EMPTY_VIEW) {
            IViewModel handler = getItemHandler(type);
            if (handler == null) {
                // Thrown with the item's class when no handler is registered for its type.
                throw new RuntimeException(mDataList.get(position).getClass() + "  缺少ItemHandler 类,导致不能绑定数据");
            } else {
                handler.onBindView((ViewHolder) rcvItem.itemView.getTag(), mDataList.get(position), position);
            }
        }
    }

    // Stores a ViewHolder in the item view's tag, which onBindViewHolder reads back.
    public class RcvAdapterItem extends RecyclerView.ViewHolder {
        private ViewHolder vh;

        public RcvAdapterItem(ViewGroup parent, IViewModel itemHandler) {
            // Inflated in the RecyclerView, so the layout root's layout_* attributes apply.
            super(LayoutInflater.from(parent.getContext()).inflate(itemHandler.getLayoutResId(), parent, false));
            vh = ViewHolder.newInstance(itemView);
            this.itemView.setTag(vh);
        }

        /**
         * Wraps an already built view, here the placeholder wrapper, with the same tag setup.
         */
        public RcvAdapterItem(Context context, View emptyView) {
            super(emptyView);
            vh = ViewHolder.newInstance(this.itemView);
            this.itemView.setTag(vh);
        }

    }

    // Switches to single mode and drops all earlier handlers, so every position uses this one
    // under DEF_VIEWTYPE.
    public ViewBindAdapter buildSingleItemView(IViewModel viewModelItem) {
        isBuildMulti = false;
        mViewModelSArray.clear();
        mViewModelSArray.put(DEF_VIEWTYPE, viewModelItem);
        return this;
    }

    public ViewBindAdapter buildMultiItemView(Class dataClass, IViewModel viewModelItem) {
        isBuildMulti = true;
        // The next key is the current handler count, so registrations on an empty adapter get keys
        // 0, 1, 2 in order.
        int viewTypekey = mViewModelSArray.size();
        mViewTypeMap.put(dataClass.getSimpleName(), viewTypekey);
        mViewModelSArray.put(viewTypekey, viewModelItem);
        return this;
    }

    public ViewBindAdapter buildMultiItemView(IViewModel itemHandler) {
        isBuildMulti = true;
        int viewTypekey = mViewModelSArray.size();
        // Reads the data class from the handler's generic type argument and throws if none is
        // found; the key is then assigned as in the overload above.
        Class clazzData = ReflectUitls.getParameterizedType(itemHandler.getClass());
        if (clazzData == null) {
            throw new RuntimeException("找不到" + itemHandler.getClass().getSimpleName() + "的泛型参数类型!!");
        }
        mViewTypeMap.put(clazzData.getSimpleName(), viewTypekey);
        mViewModelSArray.put(viewTypekey, itemHandler);
        return this;
    }

    // Stores the handler under the given type and turns multi mode off, so types come from
    // getViewType, which a subclass overrides.
    public ViewBindAdapter buildCustonTypeItemView(int viewType, IViewModel itemHandler) {
        isBuildMulti = false;
        mViewModelSArray.put(viewType, itemHandler);
        return this;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Checked on attach, when the view is inside the RecyclerView and carries the layout
        // manager's params.
        if (holder.getItemViewType() == EMPTY_VIEW) {
            setFullSpan(holder);
        }
    }

    /**
     * 解决emptyView在瀑布流中不能占满全部宽度的问题
     *
     * @param holder ViewHolder
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        // Only staggered-grid params are changed; other layout managers are left as they are.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)
                    holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    /**
     * 当mDataList.size()==0时 显示的view
     */
    public void setEmptyView(View emptyView) {
        // Read when counting and typing rows, so a change takes effect on the next notify.
        mEmptyView = emptyView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public List getDataSource() {
        return mDataList;
    }

    // Used in single and custom-type modes; override to return the registered custom type for a
    // position.
    protected int getViewType(int position) {
        return DEF_VIEWTYPE;
    }

}
