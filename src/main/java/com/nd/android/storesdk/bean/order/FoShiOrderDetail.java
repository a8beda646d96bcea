/*
 * Read-only FoShi order record from JSON: order id, int status and secrecy flag, delivery details,
 * the goods lines and a list of totals. Jackson fills each field through its annotation.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.delivery.DeliveryDetail;
import java.io.Serializable;
import java.util.List;

public class FoShiOrderDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("delivery")
    private DeliveryDetail delivery;

    /**
     * Uses the same goods_list key as OrderDetail but binds FoShiOrderGoodsInfo elements, so the
     * two order shapes hold different line types under one key.
     */
    @JsonProperty("goods_list")
    private List<FoShiOrderGoodsInfo> foShiGoodList;

    @JsonProperty("is_secret")
    private int isSecret;

    @JsonProperty("order_id")
    private String orderId;

    @JsonProperty("status")
    private int status;

    /**
     * A list with one OrderAmountInfo per entry, each carrying its own currency string, and null
     * when the key is absent.
     */
    @JsonProperty("total")
    private List<OrderAmountInfo> total;

    public DeliveryDetail getDelivery() {
        return delivery;
    }

    public List<FoShiOrderGoodsInfo> getFoShiGoodList() {
        return foShiGoodList;
    }

    public int getIsSecret() {
        return isSecret;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public List<OrderAmountInfo> getTotal() {
        return total;
    }
}
