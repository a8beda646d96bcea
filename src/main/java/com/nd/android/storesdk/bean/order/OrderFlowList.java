/*
 * Holds a Jackson-mapped reply with a "code" string and a "traces" list of OrderFlow entries; only
 * getters are declared, so both keep their mapped values.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

public class OrderFlowList implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("code")
    private String code;

    @JsonProperty("traces")
    private List<OrderFlow> traces;

    public String getCode() {
        return code;
    }

    public List<OrderFlow> getTraces() {
        return traces;
    }
}
