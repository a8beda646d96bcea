/*
 * Describes one goods item that failed during order creation. It records the goods and SKU, how
 * many were wanted, a reason code from the ORDER_FAIL_ constants and a voucher tag.
 */
package com.nd.android.store.view.bean;

import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;

/**
 * @description 创建订单失败物品信息
 */
public class OrderFailItemInfo
{
    /**
     * Codes for type: ORDER_FAIL_UNLNOWN is -1 and the others run from 1 to 6.
     */
    public final static int ORDER_FAIL_UNLNOWN = -1;
    public final static int ORDER_FAIL_SELL_OUT = 1;
    public final static int ORDER_FAIL_OFF_SHELF = 2;
    public final static int ORDER_FAIL_NOT_VOUCHER = 3;
    /**订单超出限购*/
    public final static int ORDER_FAIL_BUY_LIMIT = 4;
    /**订单超出库存*/
    public final static int ORDER_FAIL_NOT_ENOUGH = 5;
    /**订单仅限会员*/
    public final static int ORDER_FAIL_ONLY_VIP = 6;

    private GoodsDetailInfo goodsDetailInfo;

    private SkuInfo skuInfo;

    /**
     * Defaults to 0, which matches none of the ORDER_FAIL_ codes, so an unset type differs from
     * every known reason.
     */
    private int type;
    /**
     * Quantity requested, read and written through getToBuyNum and setToBuyNum.
     */
    private int mToBuyNum;
    private String voucherTag;

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public GoodsDetailInfo getGoodsDetailInfo()
    {
        return goodsDetailInfo;
    }

    public void setGoodsDetailInfo(GoodsDetailInfo goodsDetailInfo)
    {
        this.goodsDetailInfo = goodsDetailInfo;
    }

    public String getVoucherTag()
    {
        return voucherTag;
    }

    public void setVoucherTag(String voucherTag)
    {
        this.voucherTag = voucherTag;
    }


    public SkuInfo getSkuInfo()
    {
        return skuInfo;
    }

    public void setSkuInfo(SkuInfo skuInfo)
    {
        this.skuInfo = skuInfo;
    }

    public int getToBuyNum() {
        return mToBuyNum;
    }

    public void setToBuyNum(int mToBuyNum) {
        this.mToBuyNum = mToBuyNum;
    }
}
