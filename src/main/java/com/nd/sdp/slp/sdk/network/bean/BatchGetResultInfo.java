/*
 * Jackson-mapped wrapper for a batch response that holds a list of per-item results; Jackson
 * ignores unknown JSON fields.
 */
package com.nd.sdp.slp.sdk.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchGetResultInfo {
    private List<BatchGetResultItemInfo> results;

    public List<BatchGetResultItemInfo> getResults() {
        return results;
    }

    public void setResults(List<BatchGetResultItemInfo> results) {
        this.results = results;
    }
}
