/*
 * Delivery part of an order read from JSON: consignee, mobile, address, an int delivery type and
 * two trace strings. Both OrderDetail and FoShiOrderDetail hold one. The fields declared after the
 * getters still bind, because Jackson matches them by annotation and not by their position.
 */
package com.nd.android.storesdk.bean.delivery;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class DeliveryDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("address")
    private String address;

    @JsonProperty("consignee")
    private String consignee;

    @JsonProperty("delivery_type")
    private int deliveryType;

    @JsonProperty("mobile")
    private String mobile;

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getMobile() {
        return mobile;
    }

    @JsonProperty("delivery_trace")
    private String deliveryTrace;

    public String getDeliveryTrace() {
        return deliveryTrace;
    }

    /**
     * A key separate from delivery_trace. Each trace string is read on its own, and neither is
     * derived from the other.
     */
    @JsonProperty("delivery_trace_new")
    private String deliveryTraceNew;

    public String getDeliveryTraceNew() {
        return deliveryTraceNew;
    }
}
