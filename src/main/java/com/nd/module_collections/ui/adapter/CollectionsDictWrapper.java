/*
 * Wraps an inner CollectionsDictAdapter and appends one footer row after its items to show a
 * load-more state. Every view type, holder creation and bind is routed by position: positions
 * below the inner count go to the inner adapter and the last position gets a FooterItem bound with
 * mLoadMore. The other public methods pass selection, mode, listener and list calls straight
 * through to the inner adapter. Only changeLoadingState and toggleEditMode call
 * notifyDataSetChanged here, so after the other calls the caller must refresh the list itself.
 */
package com.nd.module_collections.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.adapter.holder.BaseItem;
import com.nd.module_collections.ui.adapter.holder.FooterItem;

import java.util.ArrayList;
import java.util.List;

public class CollectionsDictWrapper extends RecyclerView.Adapter{
    /**
     * Footer view type; it must not match any type the inner adapter returns, or
     * onCreateViewHolder would build a footer for a normal row.
     */
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE-2;
    /**
     * Never reassigned in this class, so hasLoadMore is always true and the footer row is always
     * counted.
     */
    private int mLoadMoreLayoutId = R.layout.collections_dict_rv_footer;
    private boolean mLoadMore = false;
    private CollectionsDictAdapter mInnerAdapter = new CollectionsDictAdapter();

    private boolean hasLoadMore() {
        return mLoadMoreLayoutId != 0;
    }

    /**
     * With 10 inner items, positions 0 to 9 are inner rows and position 10 is the footer.
     */
    private boolean isShowLoadMore(int position) {
        return hasLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        } else {
            return mInnerAdapter.getItemViewType(position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mLoadMoreLayoutId, parent, false);
            return new FooterItem(view);
        } else {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are neither FooterItem nor BaseItem are left unbound.
        if (holder instanceof FooterItem) {
            ((FooterItem) holder).bind(mLoadMore);
        } else if (holder instanceof BaseItem){
            mInnerAdapter.onBindViewHolder((BaseItem)holder, position);
        }

    }

    @Override
    public int getItemCount() {
        // Adds one for the footer, so an empty inner list still yields one row.
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    public void setSortType(int sortType) {
        mInnerAdapter.setSortType(sortType);
    }

    public void setSource(String source) {
        mInnerAdapter.setSource(source);
    }

    public void setLongClickListener(CollectionsDictAdapter.OnItemLongClickListener longClickListener) {
        mInnerAdapter.setLongClickListener(longClickListener);
    }

    public Favorite getFavoriteItem(int position) {
        return mInnerAdapter.getFavoriteItem(position);
    }

    public void setItemClickListener(CollectionsDictAdapter.OnItemClickListener listener) {
        mInnerAdapter.setItemClickListener(listener);
    }

    public List<Favorite> getSelectedList() {
        return mInnerAdapter.getSelectedList();
    }

    public ArrayList<String> getSelectedIdList() {
        return mInnerAdapter.getSelectedIdList();
    }

    /**
     * Rebinds every row so the footer picks up the new mLoadMore flag.
     */
    public void changeLoadingState(boolean loadMore) {
        mLoadMore = loadMore;
        notifyDataSetChanged();
    }

    public void setList(List<Favorite> favList) {
        mInnerAdapter.setList(favList);
    }

    public void toggleEditMode(boolean isEditMode) {
        mInnerAdapter.toggleEditMode(isEditMode);
        notifyDataSetChanged();
    }

    public boolean isDeleteForwardEnable() {
        return mInnerAdapter.isDeleteForwardEnable();
    }

    public void toggleSwipeMode(boolean isSwipe) {
        mInnerAdapter.toggleSwipeMode(isSwipe);
    }

    public void clear() {
        mInnerAdapter.clear();
    }

    public boolean isEmpty() {
        return mInnerAdapter.isEmpty();
    }
}
