// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): the user's unread praises.
package com.nd.android.cmtirt.bean.counter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtUnreadCounter implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("praise")
    private int praise;

    public int getPraise() {
        return praise;
    }
}
