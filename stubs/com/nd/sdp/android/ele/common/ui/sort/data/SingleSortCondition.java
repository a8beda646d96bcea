// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): a sort by one value.
package com.nd.sdp.android.ele.common.ui.sort.data;

public class SingleSortCondition {
    private String key;
    private String value;
    private String text;

    public SingleSortCondition setKey(String key) {
        this.key = key;
        return this;
    }

    public SingleSortCondition setValue(String value) {
        this.value = value;
        return this;
    }

    public SingleSortCondition setText(String text) {
        this.text = text;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
