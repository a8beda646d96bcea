// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): one handpicked object and when its
// heat was last updated.
package com.nd.android.cmtirt.bean.filter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtHandPickInfo {
    @JsonProperty("object_id")
    private String id;
    @JsonProperty("update_time")
    private long updateTime;

    public String getId() {
        return id;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
