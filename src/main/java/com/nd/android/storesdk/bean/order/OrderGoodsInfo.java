/*
 * Describes one line item of an order as mapped from JSON: goods identity and display text,
 * quantity, a list of price entries, rebate and member-discount figures, gift details, SKU,
 * comment and after-sale flags, an addition string, and packing data. Every field except
 * mMapAddition is bound to a JSON key through @JsonProperty. mMapAddition has no annotation and is
 * filled through setMapAddition, which gives callers a separate map slot next to the raw addition
 * string. Getters return the stored references directly.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderGoodsInfo implements Serializable {
    private static final long serialVersionUID = -215452964666584689L;
    @JsonProperty("goods_id")
    private String goodsId;
    @JsonProperty("goods_name")
    private String goodsName;
    /**
     * The JSON key is goods_descript while the field and accessors say goodsDescription; renaming
     * the field keeps the wire format only as long as the annotation keeps that key.
     */
    @JsonProperty("goods_descript")
    private String goodsDescription;
    @JsonProperty("thumbnail")
    private String thumbnail;
    /**
     * quantity is a primitive int, so an absent key reads as 0.
     */
    @JsonProperty(value = "quantity")
    private int quantity;
    /**
     * Price is a list of OrderPriceInfo entries, not a single figure; this class neither picks an
     * entry nor sums them.
     */
    @JsonProperty(value = "price")
    private List<OrderPriceInfo> price;
    @JsonProperty("rebate_type")
    private String rebateType;//优惠类型（ vip折扣/系统折扣）
    /**
     * Both amounts are doubles that default to 0.0 when absent, so a zero rebate and a missing
     * rebate look the same.
     */
    @JsonProperty("rebate_amount")
    private double rebateAmount;//优惠金额
    @JsonProperty("vip_discount")
    private double vipDiscount;//会员优惠折扣
    @JsonProperty("gift_remark")
    private String giftRemark;
    @JsonProperty("gift_receiver")
    private String giftReceiver;
    @JsonProperty("goods_attribute")
    private String goodsAttribute;
    @JsonProperty("sku_id")
    private String skuId;
    /**
     * The field is named commentFlag but the JSON key is spelled commen_flag; the annotation, not
     * the field name, decides which key is read and written.
     */
    @JsonProperty("commen_flag")
    private int commentFlag;//0: 未评论  1:已评论
    @JsonProperty("after_sale_flag")
    private int afterSaleFlag;//0: 未申请售后 1： 申请售后  2： 售后完成
    /**
     * Kept separately from afterSaleFlag; no setter links the two, so a caller that sets one must
     * set the other itself.
     */
    @JsonProperty("after_sale_id")
    private String afterSaleId;//申请售后id（若售后flag为1,有这个值）
    @JsonProperty("addition")
    private String addition;
    /**
     * packGroupId is a long and packOpenMode is an int, and both default to 0 when their keys are
     * missing.
     */
    @JsonProperty("pack_group_id")
    private long packGroupId;

    @JsonProperty("pack_open_mode")
    private int packOpenMode;//打包商品模式为1

    /**
     * Never assigned from the addition string in this class; getMapAddition returns null until
     * setMapAddition has been called.
     */
    private Map<String, Object> mMapAddition;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<OrderPriceInfo> getPrice() {
        return price;
    }

    public void setPrice(List<OrderPriceInfo> price) {
        this.price = price;
    }

    public String getRebateType() {
        return rebateType;
    }

    public void setRebateType(String rebateType) {
        this.rebateType = rebateType;
    }

    public double getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(double rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public double getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(double vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public String getGiftRemark() {
        return giftRemark;
    }

    public void setGiftRemark(String giftRemark) {
        this.giftRemark = giftRemark;
    }

    public String getGiftReceiver() {
        return giftReceiver;
    }

    public void setGiftReceiver(String giftReceiver) {
        this.giftReceiver = giftReceiver;
    }

    public String getGoodsAttribute() {
        return goodsAttribute;
    }

    public void setGoodsAttribute(String goodsAttribute) {
        this.goodsAttribute = goodsAttribute;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public int getAfterSaleFlag() {
        return afterSaleFlag;
    }

    public void setAfterSaleFlag(int afterSaleFlag) {
        this.afterSaleFlag = afterSaleFlag;
    }

    public String getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(String afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public long getPackGroupId() {
        return packGroupId;
    }

    public void setPackGroupId(long packGroupId) {
        this.packGroupId = packGroupId;
    }

    /**
     * Returns the map object itself, so later edits made by a caller show up here.
     */
    public Map<String, Object> getMapAddition() {
        return mMapAddition;
    }

    public void setMapAddition(Map<String, Object> addition) {
        mMapAddition = addition;
    }

    public int getPackOpenMode() {
        return packOpenMode;
    }

    public void setPackOpenMode(int packOpenMode) {
        this.packOpenMode = packOpenMode;
    }
}
