/*
 * Top-level Jackson wrapper whose items array is read into Agreement objects; with NON_NULL, a
 * null list is omitted when written.
 */
package com.nd.sdp.uc.adapter.model.agreement;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgreementResponse {

    @JsonProperty("items")
    private List<Agreement> mItems;

    public List<Agreement> getItems() {
        return mItems;
    }
}
