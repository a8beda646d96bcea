/*
 * Shows a list of after-sale records, each pairing an AfterSaleInfo with its OrderDetail. A row's
 * view type is also the number of goods slots its holder builds. getRealItemViewType picks that
 * number, onCreateRealViewHolder passes it to AfterSaleViewHolder, and onBindRealViewHolder fills
 * that many MyAfterSaleGoodsItemView slots from the order's goods list. Rows with more than one
 * slot also get a summary line with total quantity, amount and shipping fee. Tapping the goods
 * area opens AfterSaleDetailActivity, and the control view's finishExchange callback writes the
 * new status back into the stored item and redraws the list.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleInfo;
import com.nd.android.store.R;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.DensityUtils;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.activity.AfterSaleDetailActivity;
import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.store.view.bean.AfterSaleListItem;
import com.nd.android.store.view.itemview.AfterSaleControlView;
import com.nd.android.store.view.itemview.MyAfterSaleGoodsItemView;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后列表
 */
public class AfterSaleListAdapter extends StoreBaseAdapter<AfterSaleListItem, AfterSaleListAdapter.AfterSaleViewHolder> {

    public AfterSaleListAdapter(Context context) {
        super(context);
    }

    /**
     * Appends a page of items to the shared data list; a null page is ignored.
     */
    @Override
    public void addDataToFooter(List<AfterSaleListItem> data) {
        if (data == null) {
            return;
        }
        getData().addAll(data);
    }

    /**
     * For type 0 the view type equals the order's goods count, so a three-goods order gets a
     * holder with three goods slots; any other type gets one slot. RecyclerView only recycles
     * holders within one view type, so a holder is rebound only to rows with its own slot count.
     */
    @Override
    public int getRealItemViewType(int position) {
        if (mData.get(position).getSaleInfo().getType() == 0) {
            return mData.get(position).getOrderDetail().getGoodsList().size();
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.store_my_after_sale_adapter, parent, false);
        return new AfterSaleViewHolder(view, viewType);
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        AfterSaleViewHolder afterSaleViewHolder = (AfterSaleViewHolder) holder;
        AfterSaleListItem afterSaleListItem = getItem(position);
        // Binding stops here when the item, its order or its sale info is null, leaving the
        // holder's views as they were.
        if (afterSaleListItem == null || afterSaleListItem.getOrderDetail() == null || afterSaleListItem.getSaleInfo() == null) {
            return;
        }
        OrderDetail orderDetail = afterSaleListItem.getOrderDetail();
        AfterSaleInfo afterSaleInfo = afterSaleListItem.getSaleInfo();

        afterSaleViewHolder.statusView.setText(OrderDisplayUtils.getRefundTypeText(mContext, afterSaleInfo.getType()));
        // The slot count was fixed when the holder was built from the view type. It decides both
        // how goods are filled and whether the total line shows.
        int count = afterSaleViewHolder.goodsViews.size();
        if (count == 1) {
            MyAfterSaleGoodsItemView goodsView = afterSaleViewHolder.goodsViews.get(0);
            // With one slot, a set oldSkuId other than "0" selects the matching goods. If nothing
            // matches, or otherwise, the first goods is shown.
            if (!TextUtils.isEmpty(afterSaleInfo.getOldSkuId())
                    && !"0".equals(afterSaleInfo.getOldSkuId())) {
                OrderGoodsInfo orderGoodsInfo = findGoodsBySkuId(orderDetail.getGoodsList(), afterSaleInfo.getOldSkuId());
                if (orderGoodsInfo == null) {
                    orderGoodsInfo = orderDetail.getGoodsList().get(0);
                }
                goodsView.setData(orderGoodsInfo, afterSaleInfo, orderDetail);
            } else {
                goodsView.setData(orderDetail.getGoodsList().get(0), afterSaleInfo, orderDetail);
            }
        } else {
            // With several slots, slot i shows goods i in list order; the slot count came from
            // this same goods list's size.
            for (int i = 0; i < count; i++) {
                MyAfterSaleGoodsItemView goodsView = afterSaleViewHolder.goodsViews.get(i);
                goodsView.setData(orderDetail.getGoodsList().get(i), afterSaleInfo, orderDetail);
            }
        }
        if (count > 1) {
            // 多个商品，显示订单总计信息
            afterSaleViewHolder.totalView.setVisibility(View.VISIBLE);
            // Sums the quantities of all goods, e.g. quantities 2 and 3 give "5". The amount
            // string is then highlighted in blue at fontsize5 inside the formatted total text.
            String goodsCount = String.valueOf(getTotalQuantity(orderDetail.getGoodsList()));
            String goodsAmount = formatTotalPrice(orderDetail);
            String shipFee = formatShipFee(orderDetail);
            String text = mContext.getString(R.string.store_order_total_price, goodsCount, goodsAmount, shipFee);
            SpannableString spannableString = OrderDisplayUtils.highlightText(mContext, text, goodsAmount,
                    R.color.store_order_item_total_blue_text_color, R.dimen.fontsize5);
            afterSaleViewHolder.totalView.setText(spannableString);
        } else {
            afterSaleViewHolder.totalView.setVisibility(View.GONE);
        }

        afterSaleViewHolder.tailLayout.setVisibility(View.VISIBLE);

        afterSaleViewHolder.createTimeView.setText(DateTimeUtil.formatDefaultTime(afterSaleInfo.getCreateTime()));
        // Type 2 passes true as the second argument to the control view; every other type passes
        // false.
        if (afterSaleInfo.getType() == 2) { //换货
            afterSaleViewHolder.controlView.setData(afterSaleInfo, true, false);
        } else {
            afterSaleViewHolder.controlView.setData(afterSaleInfo, false, false);
        }
    }

    /**
     * 查询对应skuId的商品数据
     */
    private OrderGoodsInfo findGoodsBySkuId(List<OrderGoodsInfo> goodsList, String skuId) {
        // Returns the first goods whose skuId equals the given one, or null when none matches, so
        // the caller falls back to the first goods.
        for (OrderGoodsInfo goodsInfo : goodsList) {
            if (goodsInfo.getSkuId().equals(skuId)) {
                return goodsInfo;
            }
        }
        return null;
    }

    /**
     * 获取所有商品数量之和
     */
    private int getTotalQuantity(List<OrderGoodsInfo> goodsList) {
        // Starts at 0, so an empty goods list gives a total of 0.
        int quantity = 0;
        for (OrderGoodsInfo goodsInfo : goodsList) {
            quantity += goodsInfo.getQuantity();
        }
        return quantity;
    }

    private String formatTotalPrice(OrderDetail orderDetail) {
        // Joins the order's total amount entries into one string, with the store_price_separate
        // text between them.
        return OrderDisplayUtils.formatAmountList(mContext, orderDetail.getTotal(), mContext.getString(R.string.store_price_separate));
    }

    private String formatShipFee(OrderDetail orderDetail) {
        List<OrderAmountInfo> arrayList = orderDetail.getTotal();
        // The currency of the first total entry picks the fee format: "CASH_HKD" keeps that
        // currency, and anything else formats the fee as "CHANNEL_CASH". Either way the returned
        // text starts with one space.
        String currency = arrayList.get(0).getCurrency();
        if ("CASH_HKD".equals(currency)) {
            return " " + mContext.getString(R.string.store_order_total_shipfee, OrderDisplayUtils.formatPriceByCurrency(mContext, "CASH_HKD", orderDetail.getShipFee()));
        } else {
            return " " + mContext.getString(R.string.store_order_total_shipfee, OrderDisplayUtils.formatPriceByCurrency(mContext, "CHANNEL_CASH", orderDetail.getShipFee()));
        }
    }

    /**
     * Builds its goods slots once from the view type it was created with, and never adds or
     * removes slots later.
     */
    public class AfterSaleViewHolder extends RecyclerView.ViewHolder {
        private TextView createTimeView;
        private TextView statusView;
        private ViewGroup goodsLayout;
        private View tailLayout;
        private AfterSaleControlView controlView;
        private TextView totalView;
        private List<MyAfterSaleGoodsItemView> goodsViews = new ArrayList<>();

        public AfterSaleViewHolder(View itemView, int count) {
            super(itemView);
            createTimeView = itemView.findViewById(R.id.txt_create_time);
            statusView = itemView.findViewById(R.id.txt_status_describe);
            goodsLayout = itemView.findViewById(R.id.goods_layout);
            tailLayout = itemView.findViewById(R.id.tail_layout);
            // Adds one goods view per slot to goodsLayout; a count of 0 adds none.
            for (int i = 0; i < count; i++) {
                MyAfterSaleGoodsItemView goodsView = new MyAfterSaleGoodsItemView(mContext);
                goodsLayout.addView(goodsView.getRoot());
                goodsViews.add(goodsView);
            }
            // The total line is added after the goods slots, so it sits below them with a 13 dp
            // top margin. Its size is read as a pixel dimension, hence COMPLEX_UNIT_PX.
            totalView = new TextView(mContext);
            totalView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.store_my_aftersale_item_total_text_size));
            totalView.setTextColor(OrderDisplayUtils.getColorCompat(mContext, R.color.store_my_aftersale_item_total_text_color));
            totalView.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtils.dpToPx(mContext, 13.0F), 0, 0);
            goodsLayout.addView(totalView, params);
            goodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION comes back while the holder has no adapter position, for example
                    // during a layout change, and the click is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AfterSaleDetailActivity.start(mContext, getData().get(position));
                }
            });
            controlView = itemView.findViewById(R.id.control_view);
            controlView.setAfterSaleControlListener(new AfterSaleControlView.AfterSaleControlListener() {
                @Override
                public void finishExchange(AfterSaleInfo afterSaleInfo) {
                    // Copies only the new status onto the stored item at this holder's position,
                    // then redraws every row so the control view is rebound with it.
                    getItem(getAdapterPosition()).getSaleInfo().setStatus(afterSaleInfo.getStatus());
                    notifyDataSetChanged();
                }

                @Override
                public void contactCustomer() {

                }
            });
        }
    }
}
