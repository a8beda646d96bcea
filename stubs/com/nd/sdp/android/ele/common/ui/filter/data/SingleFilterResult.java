// Stands in for the maker's e-learning sort and filter bar (com.nd.sdp.android.ele.common.ui): a filter's key and the values
// chosen for it.
package com.nd.sdp.android.ele.common.ui.filter.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SingleFilterResult {
    private final String key;
    private final List<String> valueList;

    public SingleFilterResult(String key, String... values) {
        this.key = key;
        this.valueList = new ArrayList<>(Arrays.asList(values));
    }

    public String getKey() {
        return key;
    }

    public List<String> getValueList() {
        return valueList;
    }
}
