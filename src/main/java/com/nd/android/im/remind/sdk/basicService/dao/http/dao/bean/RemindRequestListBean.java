/*
 * Wrapper for a JSON object whose items array is read into RemindRequestBean elements, with
 * unknown keys ignored. The list starts empty, so a body without items gives an empty list, and
 * getItems returns that same list, not a copy.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindRequestListBean implements Serializable {
    @JsonProperty("items")
    @JsonDeserialize(contentAs =RemindRequestBean.class)
    private List<RemindRequestBean> mItems = new ArrayList<RemindRequestBean>();

    public RemindRequestListBean(){

    }

    public List<RemindRequestBean> getItems() {
        return mItems;
    }
}
