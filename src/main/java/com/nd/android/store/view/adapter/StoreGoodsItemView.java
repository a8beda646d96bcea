/*
 * Lays out two StoreGoodsItem cards side by side as one row. bindItems fills the left card and,
 * when present, the right one, wrapping each card's click so it reaches a single row-level
 * listener with the goods id and name.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.store.R;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;

public class StoreGoodsItemView extends LinearLayout {
    private Context context;
    private OnGoodsItemClickListener clickListener;
    private StoreGoodsItem leftItem;
    private StoreGoodsItem rightItem;

    public StoreGoodsItemView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.store_new_list_commodity_item_view, this, true);
        leftItem = (StoreGoodsItem) view.findViewById(R.id.commodity_left_item);
        rightItem = (StoreGoodsItem) view.findViewById(R.id.commodity_right_item);
    }

    public void bindItems(GoodsSummaryInfo left, GoodsSummaryInfo right) {
        // The left card is always bound; null left data leaves that card showing whatever it held
        // before.
        leftItem.setData(left);
        leftItem.setListener(new StoreGoodsItem.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(String id, String goodsTypeName) {
                // The listener is read at click time, so setListener may be called before or after
                // bindItems.
                if (clickListener != null) {
                    clickListener.onItemClick(id, goodsTypeName);
                }
            }
        });
        if (right == null) {
            // INVISIBLE rather than GONE keeps the empty slot's space in the row.
            rightItem.setVisibility(INVISIBLE);
        } else {
            rightItem.setVisibility(VISIBLE);
            rightItem.setData(right);
            rightItem.setListener(new StoreGoodsItem.OnGoodsClickListener() {
                @Override
                public void onGoodsClick(String id, String goodsTypeName) {
                    if (clickListener != null) {
                        clickListener.onItemClick(id, goodsTypeName);
                    }
                }
            });
        }
    }

    public void setListener(OnGoodsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnGoodsItemClickListener {
        void onItemClick(String id, String goodsTypeName);
    }
}
