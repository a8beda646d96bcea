/*
 * Feeds goods summaries into a LoadMoreRecycleViewAdapter. This class supplies only the real
 * items, through getRealItemCount, getRealItemViewType and the real view holder hooks. The goods
 * list can be replaced (setGoods), extended at the end (appendGoods), extended at the front
 * (prependGoods) or emptied (clearGoods), and each of these ends with a full notifyDataSetChanged.
 * Each row is a FoShiGoodsItem whose taps are forwarded to the listener set through
 * setOnGoodsClickListener. Under a GridLayoutManager, goods take one column each, while two
 * reserved view types span the whole row.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;

import java.util.ArrayList;
import java.util.List;

import widgets.RecyclerView.LoadMoreRecycleViewAdapter;

/**
 * 商品列表Adapter.
 */
public class GoodsListAdapter extends LoadMoreRecycleViewAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * setGoods stores this reference as given. Later appends, clears and onDestroy therefore act
     * on the caller's list object.
     */
    private List<GoodsSummaryInfo> goods;
    private OnGoodsClickListener listener;

    public GoodsListAdapter(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onDestroy, goods is null: both counts report 0, and the next appendGoods starts a
        // new list.
        if (goods != null) {
            goods.clear();
            goods = null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // View types Integer.MIN_VALUE and -2147483647 (MIN_VALUE + 1) take all
                    // getSpanCount() columns. Goods rows use type 0 from getRealItemViewType and
                    // take one column. For example, with a span count of 2, goods fill two per
                    // row, and a row of either reserved type sits alone.
                    if (viewType == Integer.MIN_VALUE | viewType == -2147483647) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    public void setGoods(List<GoodsSummaryInfo> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void appendGoods(List<GoodsSummaryInfo> newGoods) {
        if (newGoods == null) {
            return;
        }
        // The list is created on the first append, so appending works without a prior setGoods.
        if (goods == null) {
            goods = new ArrayList<GoodsSummaryInfo>();
        }
        goods.addAll(newGoods);
        notifyDataSetChanged();
    }

    /**
     * Puts an earlier page before the goods shown.
     */
    public void prependGoods(List<GoodsSummaryInfo> newGoods) {
        // This needs goods to be non-null already, set by setGoods or appendGoods. The new items
        // are inserted at index 0 and keep their own order.
        goods.addAll(0, newGoods);
        notifyDataSetChanged();
    }

    public void clearGoods() {
        if (goods != null) {
            goods.clear();
        }
        // The notification is sent even when the list was already null, so the view still
        // refreshes to an empty state.
        notifyDataSetChanged();
    }


    public int getGoodsCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public int getRealItemCount() {
        // This reports the same number as getGoodsCount. The count covers only goods, not any rows
        // the base class adds.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        FoShiGoodsItem goodsItem = new FoShiGoodsItem(context);
        // The listener field is read at tap time, so a listener set after the rows were created
        // still receives their taps.
        goodsItem.setClickListener(new FoShiGoodsItem.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(String goodsId, String sellerId) {
                if (listener != null) {
                    listener.onGoodsClick(goodsId, sellerId);
                }
            }
        });
        return new GoodsViewHolder(goodsItem);
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GoodsViewHolder) holder, position);
    }

    public void bindItem(GoodsViewHolder holder, int position) {
        // The position is used directly as an index into goods.
        GoodsSummaryInfo goodsSummaryInfo = goods.get(position);
        holder.goodsView.setData(goodsSummaryInfo);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        FoShiGoodsItem goodsView;

        GoodsViewHolder(View v) {
            super(v);
            goodsView = (FoShiGoodsItem) v;
        }
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(String goodsId, String sellerId);
    }

}
