package com.nd.smartcan.appfactory.dataProvider.outInterface;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

/**
 * Told when a key-value provider publishes a new value for a key it watches.
 */
public interface IKvDataObserver {
    void onChange(KvDataProviderBase provider, String key, String value);
}
