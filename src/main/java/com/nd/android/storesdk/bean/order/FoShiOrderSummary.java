/*
 * Describes one order summary as it arrives in JSON: ids, numeric type, payment and status codes,
 * ship fee, timestamps, amount list, delivery and self-pickup details, a payment record, a goods
 * list, and a title with a secret question and answer. @JsonProperty binds each field to its JSON
 * key, so the Java field and accessor names can differ from the keys without changing the wire
 * format. Nested objects such as DeliveryDetail, OrderSelfTakeInfo, PayInfo and the goods list are
 * held by reference, and the getters hand back those same objects.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.delivery.DeliveryDetail;

import java.io.Serializable;
import java.util.List;

public class FoShiOrderSummary implements Serializable{

    /**
     * Fixed stream version id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -215452964666584689L;
    @JsonProperty("order_id")
    private String orderId;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("type")
    private int type;
    @JsonProperty("pay_type")
    private int payType;
    @JsonProperty("status")
    private int status;
    /**
     * shipfee is a primitive double, so a missing key leaves 0.0 rather than null, and a callers
     * cannot tell an absent fee from a zero fee.
     */
    @JsonProperty("shipfee")
    private double shipFee;
    @JsonProperty("remark")
    private String remark;
    /**
     * Both timestamps are stored exactly as received; this class applies no unit or time-zone
     * conversion.
     */
    @JsonProperty("create_time")
    private long createTime;
    @JsonProperty("update_time")
    private long updateTime;
    /**
     * Order amounts arrive as a list of OrderAmountInfo entries, not as a single number; a null
     * list means the key was absent or null.
     */
    @JsonProperty("total")
    private List<OrderAmountInfo> total;
    @JsonProperty("delivery")
    private DeliveryDetail delivery;
    @JsonProperty("shop_id")
    private String shopId;
    @JsonProperty("pickup_type")
    private int pickupType;
    @JsonProperty("self_take")
    private OrderSelfTakeInfo selfTake;
    @JsonProperty("pay")
    private PayInfo payInfo;
    @JsonProperty("after_sale_flag")
    private int afterSaleFlag;
    /**
     * goods_list maps to mGoodList, which is read and written through getFoShiGoodList and
     * setFoShiGoodList rather than through accessors named after the field.
     */
    @JsonProperty("goods_list")
    private List<FoShiOrderGoodsInfo> mGoodList;
    @JsonProperty("title")
    private String mTitle;
    /**
     * The secret flag is an int that this class does not interpret; the question and answer below
     * are stored beside it as separate strings.
     */
    @JsonProperty("is_secret")
    private int mIsSecret;
    @JsonProperty("secret_question")
    private String mSecretQuestion;
    @JsonProperty("question_answer")
    private String mQuestionAnswer;

    /**
     * Returns the list object itself, so any change a caller makes to it is visible through this
     * summary.
     */
    public List<FoShiOrderGoodsInfo> getFoShiGoodList() {
        return mGoodList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getShipFee() {
        return shipFee;
    }

    public void setShipFee(double shipFee) {
        this.shipFee = shipFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<OrderAmountInfo> getTotal() {
        return total;
    }

    public void setTotal(List<OrderAmountInfo> total) {
        this.total = total;
    }

    public DeliveryDetail getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryDetail delivery) {
        this.delivery = delivery;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getPickupType() {
        return pickupType;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    public OrderSelfTakeInfo getSelfTake() {
        return selfTake;
    }

    public void setSelfTake(OrderSelfTakeInfo selfTake) {
        this.selfTake = selfTake;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public int getAfterSaleFlag() {
        return afterSaleFlag;
    }

    public void setAfterSaleFlag(int afterSaleFlag) {
        this.afterSaleFlag = afterSaleFlag;
    }

    public void setFoShiGoodList(List<FoShiOrderGoodsInfo> goodList) {
        mGoodList = goodList;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getIsSecret() {
        return mIsSecret;
    }

    public void setIsSecret(int isSecret) {
        mIsSecret = isSecret;
    }

    public String getSecretQuestion() {
        return mSecretQuestion;
    }

    public void setSecretQuestion(String secretQuestion) {
        mSecretQuestion = secretQuestion;
    }

    public String getQuestionAnswer() {
        return mQuestionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        mQuestionAnswer = questionAnswer;
    }
}
