/*
 * Lists the items of a failed order submission in a load-more RecyclerView, one
 * StoreOrderConfirmFailItemView per item. setItems copies the given items into the adapter's own
 * list and refreshes. onDestroy clears and drops that list, after which the real item count is 0.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.store.view.bean.OrderFailItemInfo;
import com.nd.android.store.view.itemview.StoreOrderConfirmFailItemView;

import java.util.ArrayList;
import java.util.List;

import widgets.RecyclerView.LoadMoreRecycleViewAdapter;

/**
 * 订单提交失败列表Adapter
 */
public class OrderFailAdapter extends LoadMoreRecycleViewAdapter {

    private Context context;
    private List<OrderFailItemInfo> items;
    private LayoutInflater inflater;

    public OrderFailAdapter(Context context){
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onDestroy() {
        if(null != items){
            items.clear();
            items = null;
        }
    }

    public void setItems(List<OrderFailItemInfo> items){
        if(null == this.items){
            this.items = new ArrayList<>();
        }else{
            this.items.clear();
        }
        // Copies into a list the adapter owns, so later changes to the caller's list do not reach
        // the rows until setItems is called again.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same view class, matching the single type 0 returned by
        // getRealItemViewType.
        StoreOrderConfirmFailItemView failItemView = new StoreOrderConfirmFailItemView(context, parent);
        OrderFailViewHolder failViewHolder = new OrderFailViewHolder(failItemView);
        return failViewHolder;
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof OrderFailViewHolder){
            OrderFailViewHolder failViewHolder = (OrderFailViewHolder)holder;
            failViewHolder.itemView.setOrderFailItemInfo(items.get(position));
        }
    }

    @Override
    public int getRealItemCount() {
        return null == items ? 0: items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    /**
     * 订单失败详情项Holder
     */
    class OrderFailViewHolder extends RecyclerView.ViewHolder{
        StoreOrderConfirmFailItemView itemView;
        public OrderFailViewHolder(StoreOrderConfirmFailItemView itemView){
            // The holder is built on the item view's root view, while the wrapper object itself is
            // kept for binding.
            super(itemView.getRootView());
            this.itemView = itemView;
        }
    }

}
