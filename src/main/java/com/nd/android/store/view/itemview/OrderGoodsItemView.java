/*
 * A horizontal-layout row showing one ordered goods item: thumbnail, title, attributes, quantity
 * and a price line. Both constructors inflate the layout into this view itself and then cache the
 * child views. setData fills the children and can be called again to rebind the row.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.storesdk.bean.order.OrderAmountInfo;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderPriceInfo;
import com.nd.smartcan.content.CsManager;

import java.util.List;

/**
 * 商品：图片、标题、单价、属性、数量
 */
public class OrderGoodsItemView extends LinearLayout {
    private TextView mTvTitle;
    private TextView mTvDescribe;
    private TextView mTvNumber;
    private TextView mTvPrice;
    private ImageView mIvGoods;

    public OrderGoodsItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.store_goods_item_view, this, true);
        initView();
    }
   
    public OrderGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.store_goods_item_view, this, true);
        initView();
    }

    private void initView(){
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvDescribe = (TextView) findViewById(R.id.tv_describe);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mIvGoods = (ImageView) findViewById(R.id.iv_goods);
    }

    /**
     * 显示
     * 
     * @param amountList 金额列表，为空时显示商品价格
     */
    public void setData(OrderGoodsInfo goodsInfo, List<OrderAmountInfo> amountList) {
        mTvTitle.setText(goodsInfo.getGoodsName());
        // An empty attribute string hides the description line.
        if (TextUtils.isEmpty(goodsInfo.getGoodsAttribute())) {
            mTvDescribe.setVisibility(View.GONE);
        } else {
            mTvDescribe.setVisibility(View.VISIBLE);
            mTvDescribe.setText(goodsInfo.getGoodsAttribute());
        }
        mTvNumber.setText(getContext().getString(R.string.store_order_num, goodsInfo.getQuantity()));

        TextView mTvPrice = (TextView) findViewById(R.id.tv_price);
        //如果数组不为空，则显示金额列表
        if (amountList != null) {
            mTvPrice.setText(OrderDisplayUtils.formatAmountList(getContext(), amountList, getContext().getString(R.string.store_price_separate)));
            mTvPrice.setTextColor(getContext().getResources().getColor(R.color.store_order_goods_price_blue_text_color));
        } else {//数组为空，则显示价格
            // Only the first price entry is shown, so the goods price list must hold at least one
            // entry when amountList is null.
            OrderPriceInfo price = goodsInfo.getPrice().get(0);
            mTvPrice.setText(OrderDisplayUtils.formatPriceByCurrency(getContext(), price.getCurrency(),price.getPrice()));
            mTvPrice.setTextColor(getContext().getResources().getColor(R.color.store_order_goods_price_text_color));
        }

        // Clearing the drawable first keeps the previous item's thumbnail from showing while the
        // new image loads.
        mIvGoods.setImageDrawable(null);
        OrderDisplayUtils.displayImage2(getContext(), goodsInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, mIvGoods);
    }

}
