// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): a choice of a single-choice
// filter: its text and value.
package com.nd.sdp.android.ele.common.ui.filter.data;

public class ConditionTreeNode {
    private String text;
    private String value;

    public ConditionTreeNode setText(String text) {
        this.text = text;
        return this;
    }

    public ConditionTreeNode setValue(String value) {
        this.value = value;
        return this;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
