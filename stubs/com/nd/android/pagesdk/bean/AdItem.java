// Stands in for the maker's page and advert SDK (com.nd.android.pagesdk): one advert: its picture and the
// address it opens.
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdItem implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("image")
    private String image;
    @JsonProperty("url")
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
