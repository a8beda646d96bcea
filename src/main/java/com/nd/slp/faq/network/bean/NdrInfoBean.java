package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * The query sent to the resource (NDR) service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NdrInfoBean implements Serializable {

    private String filter;

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
