package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;
import java.util.Map;

/**
 * Key-value data that a component offers to the others through the data center.
 */
public interface IKvDataProvider {
    String getProviderName();

    List<String> getProviderFilter();

    String getString(String key);

    Float getFloat(String key) throws NumberFormatException;

    Integer getInt(String key) throws NumberFormatException;

    Long getLong(String key) throws NumberFormatException;

    void upDate(String key, String value);

    void upDate(Map<String, String> map);

    /** Watches one key: the observer is told each new value of it. */
    void addObserver(String key, IKvDataObserver observer);

    void removeObserver(IKvDataObserver observer);
}
