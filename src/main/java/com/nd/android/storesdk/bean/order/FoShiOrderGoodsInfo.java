/*
 * One goods line of a FoShi order read from JSON: goods id and name, thumbnail, address, an
 * addition string, a nested OrderFormInfo and a start time.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class FoShiOrderGoodsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("addition")
    private String addition;

    @JsonProperty("address")
    private String address;

    /**
     * A nested object that is null when the form key is absent, so callers check for null before
     * reading from it.
     */
    @JsonProperty("form")
    private OrderFormInfo form;

    @JsonProperty("goods_id")
    private String goodsId;

    @JsonProperty("goods_name")
    private String goodsName;

    /**
     * Kept as the raw long from JSON and 0 when absent; this class applies no unit conversion.
     */
    @JsonProperty("start_time")
    private long startTime;

    @JsonProperty("thumbnail")
    private String thumbnail;

    public String getAddition() {
        return addition;
    }

    public String getAddress() {
        return address;
    }

    public OrderFormInfo getForm() {
        return form;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
