/*
 * Read-only feedback entry holding the content text and an update time, which is kept as the raw
 * long from update_time and is 0 when absent.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class OrderFeedback implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("content")
    private String content;

    @JsonProperty("update_time")
    private long updateTime;

    public String getContent() {
        return content;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
