// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): a sort that a second click turns
// between its up and down values (down first).
package com.nd.sdp.android.ele.common.ui.sort.data;

public class SwitchSortCondition {
    private String key;
    private String text;
    private String switchUpValue;
    private String switchDownValue;

    public SwitchSortCondition setKey(String key) {
        this.key = key;
        return this;
    }

    public SwitchSortCondition setText(String text) {
        this.text = text;
        return this;
    }

    public SwitchSortCondition setSwitchUpValue(String value) {
        this.switchUpValue = value;
        return this;
    }

    public SwitchSortCondition setSwitchDownValue(String value) {
        this.switchDownValue = value;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public String getSwitchUpValue() {
        return switchUpValue;
    }

    public String getSwitchDownValue() {
        return switchDownValue;
    }
}
