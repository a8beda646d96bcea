package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

/**
 * Base of the components' key-value providers.
 */
public abstract class KvDataProviderBase implements IKvDataProvider {
}
