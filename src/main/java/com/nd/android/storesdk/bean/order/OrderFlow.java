/*
 * One order trace step holding a creation time as a raw long and an int trace status, each 0 when
 * its key is absent from the JSON.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class OrderFlow implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("create_time")
    private long createTime;

    @JsonProperty("trace_status")
    private int traceStatus;

    public long getCreateTime() {
        return createTime;
    }

    public int getTraceStatus() {
        return traceStatus;
    }
}
