/*
 * Pairs an after-sale record with the order detail it belongs to, so one list item can show both.
 */
package com.nd.android.store.view.bean;

import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleInfo;
import com.nd.android.storesdk.bean.order.OrderDetail;

import java.io.Serializable;

/**
 *      售后列表数据，售后申请追踪
 */
public class AfterSaleListItem implements Serializable
{

    private static final long serialVersionUID = -215452964666584689L;

    /** 售后单信息 */
    private AfterSaleInfo saleInfo;

    /** 订单详情 */
    private OrderDetail orderDetail;

    public AfterSaleListItem()
    {
        super();
    }

    /**
     * Stores both references as given with no null check; the no-arg constructor leaves both null
     * for the setters to fill. Java serialization writes both fields, so their types must be
     * serializable for this item to serialize.
     */
    public AfterSaleListItem(AfterSaleInfo saleInfo, OrderDetail orderDetail)
    {
        super();
        this.saleInfo = saleInfo;
        this.orderDetail = orderDetail;
    }

    public AfterSaleInfo getSaleInfo()
    {
        return saleInfo;
    }

    public void setSaleInfo(AfterSaleInfo saleInfo)
    {
        this.saleInfo = saleInfo;
    }

    public OrderDetail getOrderDetail()
    {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetail orderDetail)
    {
        this.orderDetail = orderDetail;
    }

  
   
}
