package com.nd.android.storesdk.bean.order;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.android.storesdk.dao.bean.OrderPostBean;

import java.io.Serializable;
import java.util.List;

public class OrderPostParam implements Serializable {
    /**
     * Values for pickupType: 0 means express delivery and 1 means self pickup. setPickupType
     * accepts any int and does not check it against these.
     */
    public final static int TYPE_PICK_UP_EXPRESS = 0;
    public final static int TYPE_PICK_UP_SELF = 1;

    private static final long serialVersionUID = -215452964666584689L;
    @JsonProperty("items")
    private List<OrderPostBean> items;
    @JsonProperty("ticket_deduction")
    private int ticketDeduction;//是否有现金券 0:否(默认) 1:是
    @JsonProperty("pay_channel")
    private String payChannel;
    @JsonProperty("address_id")
    private String addressId;//收货地址 id
    /**
     * The three amounts are boxed Doubles, so an amount that is never set stays null rather than
     * 0.0. For example, goodsAmount 100.0 with shipfee 12.0 needs amount 112.0, and the caller
     * must supply that value.
     */
    @JsonProperty("goods_amount")
    private Double goodsAmount;//订单的所有商品总价（不含运费）
    @JsonProperty("shipfee")
    private Double shipfee;//运费
    @JsonProperty("amount")
    private Double amount;//订单总价（商品总价加上运费）
    /**
     * paySource has no setter here, so it stays 2 for any object built through these methods.
     */
    @JsonProperty("pay_source")
    private int paySource = 2;
    @JsonProperty("ip")
    private String ip = "127.0.0.1";
    @JsonProperty("remark")
    private String remark;//卖家留言
    @JsonProperty("from_cart")
    private int fromCart; //是否来自购物车 1： 来自购物车， 0： 非来自购物车
    @JsonProperty("shop_id")
    private int shopId;//0  商城默认,
                       //1  全部不可用

    @JsonProperty("pickup_type")
    private int pickupType;//0快递邮寄 1自提

    @JsonProperty("delivery_type")
    private int deliveryType;//0：门店自提 1：顺丰当日 2：顺丰次日 3：顺丰1-2日

    @JsonProperty("self_take")
    private SelfTakeParam selfTake;

    public List<OrderPostBean> getItems() {
        return items;
    }

    public void setItems(List<OrderPostBean> items) {
        this.items = items;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public Double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(Double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public Double getShipfee() {
        return shipfee;
    }

    public void setShipfee(Double shipfee) {
        this.shipfee = shipfee;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        // 空或非法的 IP 不采用，保留默认值
        if (!TextUtils.isEmpty(ip) && ToolUtils.isValidIP(ip)) {
            this.ip = ip;
        }
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getFromCart() {
        return fromCart;
    }

    /**
     * This method can only raise fromCart to 1, because false leaves the current value alone. So
     * setIsFromCart(true) followed by setIsFromCart(false) still sends 1; setFromCart(0) clears
     * it.
     */
    public void setIsFromCart(boolean isFromCart) {
        if (isFromCart) {
            fromCart = 1;
        }
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getPickupType() {
        return pickupType;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Replaces any earlier self-pickup block with a new SelfTakeParam. Nothing ties it to
     * pickupType, so the caller must also set TYPE_PICK_UP_SELF.
     */
    public void setSelfTakeParam(String stId, String userName, String phoneNo) {
        this.selfTake = new SelfTakeParam(stId, userName, phoneNo);
    }

    public void setFromCart(int fromCart) {
        this.fromCart = fromCart;
    }

    /**
     * Returns the nested object, whose fields have no getters of their own.
     */
    public SelfTakeParam getSelfTakeParam() {
        return selfTake;
    }

    public int getTicketDeduction() {
        return ticketDeduction;
    }

    public void setTicketDeduction(int ticketDeduction) {
        this.ticketDeduction = ticketDeduction;
    }

    /**
     * Package-private holder for the self_take JSON block; its three fields are set once in the
     * constructor and have no setters or getters.
     */
    static class SelfTakeParam implements Serializable {

        private static final long serialVersionUID = -215452964666584689L;

        @JsonProperty("st_id")
        private String stId;

        @JsonProperty("user_name")
        private String userName;
        @JsonProperty("phone_no")
        private String phoneNo;

        public SelfTakeParam(String stId, String userName, String phoneNo) {
            this.stId = stId;
            this.userName = userName;
            this.phoneNo = phoneNo;
        }
    }
}
