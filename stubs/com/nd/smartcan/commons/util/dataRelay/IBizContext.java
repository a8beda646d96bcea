// Stand-in for the maker's business context (com.nd.smartcan.commons): values kept under an id that requests carry.
package com.nd.smartcan.commons.util.dataRelay;

import java.util.Map;

public interface IBizContext {
    String getId();

    String getValue(String key);

    void putValue(String key, String value, BizConstant.BizFlag flag);

    /** The values stored with the flag. */
    Map<String, String> getValues(BizConstant.BizFlag flag);
}
