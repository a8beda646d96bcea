// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): the interaction settings of an
// object: whether a setting is in use.
package com.nd.android.cmtirt.bean.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CmtIrtConfig {
    @JsonProperty("use_flag")
    private int useFlag;

    /** 1 when the setting is in use (for COMMENTSWITCH: the object's owner may close it to comments). */
    public int getUseFlag() {
        return useFlag;
    }
}
