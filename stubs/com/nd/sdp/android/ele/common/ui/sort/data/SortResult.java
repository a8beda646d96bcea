// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): the sort chosen: its key and value.
package com.nd.sdp.android.ele.common.ui.sort.data;

public class SortResult {
    private final String key;
    private final String value;

    public SortResult(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
