package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;
import java.util.Map;

/**
 * A named source of key-value data that one component offers to the others through the data center.
 */
public interface IKvDataProvider {
    String getProviderName();

    List<String> getProviderFilter();

    String getString(String key);

    Integer getInt(String key) throws NumberFormatException;

    Float getFloat(String key) throws NumberFormatException;

    Long getLong(String key) throws NumberFormatException;

    void upDate(Map<String, String> map);

    void upDate(String key, String value);

    /** Watches one key; the observer hears each value published for it. */
    void addObserver(String key, IKvDataObserver observer);

    void removeObserver(IKvDataObserver observer);
}
