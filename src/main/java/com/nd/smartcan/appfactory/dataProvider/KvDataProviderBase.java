package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

/**
 * The base of a component's key-value provider; onDestroy is called when its component goes.
 */
public abstract class KvDataProviderBase implements IKvDataProvider {
    public void onDestroy() {
    }
}
