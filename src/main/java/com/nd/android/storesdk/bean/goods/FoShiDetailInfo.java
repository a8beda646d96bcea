package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The detail of a goods item held over a period (its service's start and end).
 */
public class FoShiDetailInfo extends GoodsDetailInfo {
    private static final long serialVersionUID = 1L;

    @JsonProperty("start_time")
    private long startTime;

    @JsonProperty("end_time")
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
