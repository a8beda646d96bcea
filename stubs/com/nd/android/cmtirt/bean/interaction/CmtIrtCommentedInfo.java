// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): whether the user has commented on an
// object.
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtCommentedInfo {
    @JsonProperty("object_id")
    private String objectId;
    @JsonProperty("commented")
    private boolean commented;

    public String getObjectId() {
        return objectId;
    }

    public boolean isCommented() {
        return commented;
    }
}
