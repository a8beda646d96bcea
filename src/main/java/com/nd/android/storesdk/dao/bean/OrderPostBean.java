/*
 * Describes one order line: goods id, sku id and quantity, plus an optional gift receiver, gift
 * remark and addition, each bound to a snake_case JSON key. Callers build it with one of the two
 * constructors, and any field can later be replaced through its setter.
 */
package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OrderPostBean implements Serializable {

    private static final long serialVersionUID = -215452964666584689L;

    @JsonProperty("goods_id")
    private String goodsId;

    @JsonProperty("quantity")
    private int quantity;

    @JsonProperty("sku_id")
    private int skuId;

    @JsonProperty("gift_receiver")
    private String giftReceiver;

    @JsonProperty("gift_remark")
    private String giftRemark;

    @JsonProperty("addition")
    private String addition;



    /**
     * The sku id comes before the quantity among the parameters, although the fields are declared
     * the other way round. new OrderPostBean("g1", 3, 2) sets skuId to 3 and quantity to 2.
     */
    public OrderPostBean(String goodsId, int skuId, int quantity) {
        this.goodsId = goodsId;
        this.quantity = quantity;
        this.skuId = skuId;
    }

    /**
     * Same order as the constructor above, with the two gift fields added. Neither constructor
     * sets addition, so it stays null until setAddition is called.
     */
    public OrderPostBean(String goodsId, int skuId, int quantity, String giftReceiver, String giftRemark) {
        this.goodsId = goodsId;
        this.quantity = quantity;
        this.skuId = skuId;
        this.giftReceiver = giftReceiver;
        this.giftRemark = giftRemark;
    }


    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getGiftReceiver() {
        return giftReceiver;
    }

    public void setGiftReceiver(String giftReceiver) {
        this.giftReceiver = giftReceiver;
    }

    public String getGiftRemark() {
        return giftRemark;
    }

    public void setGiftRemark(String giftRemark) {
        this.giftRemark = giftRemark;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

}
