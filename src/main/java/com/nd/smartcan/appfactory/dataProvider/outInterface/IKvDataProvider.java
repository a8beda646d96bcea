package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;
import java.util.Map;

/**
 * A named source of key-value data that components offer each other through the data center.
 */
public interface IKvDataProvider {
    String getProviderName();

    void upDate(String key, String value);

    void upDate(Map<String, String> data);

    Integer getInt(String key);

    Long getLong(String key);

    Float getFloat(String key);

    String getString(String key);

    /** The names of the consumers that this provider answers. */
    List<String> getProviderFilter();
}
