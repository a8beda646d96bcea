/*
 * Wraps an inflated after-sale goods row without being a View itself. The constructor inflates the
 * layout with no parent and caches its child views. setData fills them from the ordered goods, the
 * after-sale record and the order, and getRoot hands the row to a caller, which must attach it.
 * The tag and the amounts depend on the after-sale type and on how many goods the order holds.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleInfo;
import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.storesdk.bean.order.OrderDetail;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.smartcan.content.CsManager;

public class MyAfterSaleGoodsItemView {

    private Context mContext;
    private ViewGroup mVgRoot;
    private TextView mTvTitle;
    private TextView mTvDescribe;
    private ImageView mIvGoods;
    private TextView mTvPrice;
    private TextView mTvReturnTag;
    private TextView mTvReturnAmount;

    public MyAfterSaleGoodsItemView(Context context) {
        mContext = context;
        mVgRoot = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.store_my_aftersale_goods_item_view, null);

        mTvTitle = (TextView) mVgRoot.findViewById(R.id.tv_title);
        mTvDescribe = (TextView) mVgRoot.findViewById(R.id.tv_describe);
        mIvGoods = (ImageView) mVgRoot.findViewById(R.id.iv_goods);
        mTvPrice = (TextView) mVgRoot.findViewById(R.id.tv_price);
        mTvReturnTag = (TextView) mVgRoot.findViewById(R.id.tv_return_tag);
        mTvReturnAmount = (TextView) mVgRoot.findViewById(R.id.tv_return_amount);
    }

    /**
     * 设置订单数据
     */
    public void setData(OrderGoodsInfo goodsInfo, AfterSaleInfo afterSaleInfo, OrderDetail orderDetail) {
        mTvTitle.setText(goodsInfo.getGoodsName());
        // An empty or missing attribute hides the description line instead of leaving a blank text
        // view.
        if (TextUtils.isEmpty(goodsInfo.getGoodsAttribute())) {
            mTvDescribe.setVisibility(View.GONE);

        } else {
            mTvDescribe.setVisibility(View.VISIBLE);
            mTvDescribe.setText(goodsInfo.getGoodsAttribute());
        }
        // The image is cleared before the new thumbnail is requested, so the row does not keep a
        // picture from earlier data.
        mIvGoods.setImageDrawable(null);
        OrderDisplayUtils.displayImage2(mContext, goodsInfo.getThumbnail(),
                CsManager.CS_FILE_SIZE.SIZE_160,
                mIvGoods);

        // Type 2 is labelled with the price-difference string; every other type gets the refund
        // tag.
        if (afterSaleInfo.getType() == 2) {
            mTvReturnTag.setText(mContext.getString(R.string.store_spread_price));

        } else {
            mTvReturnTag.setText(mContext.getString(R.string.store_refund_tag));

        }

        //当订单货币单位为空时，使用默认货币
        String currency;
        // The currency comes from the first total entry; a null or empty total list falls back to
        // CHANNEL_CASH.
        if (orderDetail.getTotal() == null || orderDetail.getTotal().isEmpty()) {
            currency = "CHANNEL_CASH";
        } else {
            currency = orderDetail.getTotal().get(0).getCurrency();
        }


        // For type 0, both text views show one value. With several goods in the order it is the
        // item's first unit price times quantity, e.g. 25.0 × 2 = 50.0; with a single item it is
        // the after-sale amount.
        if (afterSaleInfo.getType() == 0) {
            //如果当前订单有多件商品，那么显示该商品的金额
            if (orderDetail.getGoodsList().size() > 1) {
                String price = OrderDisplayUtils.formatPriceByCurrency(mContext, currency, goodsInfo.getPrice().get(0).getPrice() * goodsInfo.getQuantity());
                mTvPrice.setText(price);
                mTvReturnAmount.setText(price);

                //否则显示售后金额
            } else {
                String price = OrderDisplayUtils.formatPriceByCurrency(mContext, currency, afterSaleInfo.getAmount());
                mTvPrice.setText(price);
                mTvReturnAmount.setText(price);
            }


        } else {
            // Other types show two values: the item line total as the price and the after-sale
            // amount as the return amount.
            mTvPrice.setText(OrderDisplayUtils.formatPriceByCurrency(mContext, currency, goodsInfo.getPrice().get(0).getPrice() * goodsInfo.getQuantity()));
            mTvReturnAmount.setText(OrderDisplayUtils.formatPriceByCurrency(mContext, currency, afterSaleInfo.getAmount()));
        }
    }

    public ViewGroup getRoot() {
        return mVgRoot;
    }
}
