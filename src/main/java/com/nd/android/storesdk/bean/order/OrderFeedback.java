package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class OrderFeedback implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("content")
    private String content;

    @JsonProperty("update_time")
    private String updateTime;

    public String getContent() {
        return content;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
