// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): one user's interaction (a praise)
// with an object.
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtInterAction implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("uid")
    private long uid;

    public long getUid() {
        return uid;
    }

    @JsonProperty("op_time")
    private Date opTime;

    public Date getOpTime() {
        return opTime;
    }

    @JsonProperty("id")
    private long id;

    public long getId() {
        return id;
    }
}
