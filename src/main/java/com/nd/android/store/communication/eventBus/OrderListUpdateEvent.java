/*
 * Plain event object describing a change to one order: an event type from EVENT_TYPE, the order
 * id, optional goods and SKU ids, and an arbitrary tag; it holds no logic beyond getters and
 * setters.
 */
package com.nd.android.store.communication.eventBus;

public class OrderListUpdateEvent {

    private int mEventType;
    /**
     * Free-form payload attached through setTag; no constructor sets it, so it is null until
     * setTag is called.
     */
    private Object mObj;
    private String mOrderId;

    private String goodId; // 当前订单的商品ID
    private String skuId; //当前订单的规格商品ID

    /**
     * Type codes are not in declaration order and every number from 1 through 10 is taken, so a
     * new type needs an unused number; compare against these constants, not their positions.
     */
    public static final class EVENT_TYPE {
        public static final int ORDER_PAY = 1; // 支付订单
        public static final int ORDER_REFUND = 7; // 申请退款
        public static final int ORDER_DELETE = 2; // 删除订单
        public static final int ORDER_WAIT_RECEIVE = 3; // 支付完成，等待收货
        public static final int ORDER_FINISH_RECEIVE = 4; // 确认收货，交易完成
        public static final int ORDER_CANCEL = 5; // 取消订单
        public static final int ORDER_COMMENTED = 6; // 订单已评价
        public static final int ORDER_PAY_WAIT_OVERTIME = 9; // 付款等待超时
        public static final int ORDER_CLOSE = 10; // 订单关闭
        public static final int ORDER_CHANGE = 8; // 订单状态变化
    }

    public OrderListUpdateEvent() {
    }

    /**
     * goodId and skuId stay null with this constructor.
     */
    public OrderListUpdateEvent(int eventType, String orderId) {
        setEventType(eventType);
        setOrderId(orderId);
    }

    public OrderListUpdateEvent(int eventType, String orderId, String goodId, String skuId) {
        setEventType(eventType);
        setOrderId(orderId);
        this.goodId = goodId;
        this.skuId = skuId;
    }

    public void setTag(Object obj) {
        mObj = obj;
    }

    public Object getTag() {
        return mObj;
    }

    public int getEventType() {
        return mEventType;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setEventType(int eventType) {
        mEventType = eventType;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getSkuId() {
        return skuId;
    }
}
