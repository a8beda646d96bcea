/*
 * One line of an order: the goods, the chosen SKU and the quantity to buy.
 */
package com.nd.android.store.view.bean;

import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;

import java.io.Serializable;

public class GoodForOrderInfo implements Serializable
{
    private static final long serialVersionUID = -215452964666584689L;
    
    /**
     * Java serialization also writes the goods and SKU objects, so their types must be
     * serializable.
     */
    private GoodsDetailInfo goodsDetailInfo;
    
    private SkuInfo skuInfo;
    
    private int toBuyNum;

    public GoodForOrderInfo()
    {
        super();
    }

    /**
     * Stores the arguments as given with no checks, so toBuyNum may be zero or negative and either
     * object may be null.
     */
    public GoodForOrderInfo(GoodsDetailInfo goodsDetailInfo, SkuInfo skuInfo, int toBuyNum)
    {
        super();
        this.goodsDetailInfo = goodsDetailInfo;
        this.skuInfo = skuInfo;
        this.toBuyNum = toBuyNum;
    }

    public GoodsDetailInfo getGoodsDetailInfo()
    {
        return goodsDetailInfo;
    }

    public void setGoodsDetailInfo(GoodsDetailInfo goodsDetailInfo)
    {
        this.goodsDetailInfo = goodsDetailInfo;
    }

    public SkuInfo getSkuInfo()
    {
        return skuInfo;
    }

    public void setSkuInfo(SkuInfo skuInfo)
    {
        this.skuInfo = skuInfo;
    }

    public int getToBuyNum()
    {
        return toBuyNum;
    }

    public void setToBuyNum(int toBuyNum)
    {
        this.toBuyNum = toBuyNum;
    }

}
