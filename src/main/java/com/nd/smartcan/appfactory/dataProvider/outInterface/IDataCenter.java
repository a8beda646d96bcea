package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;

/**
 * The app's registry of key-value providers, by provider name.
 */
public interface IDataCenter {
    void addKvDataProvider(IKvDataProvider provider);

    IKvDataProvider getKvProvider(String providerName);

    /** The providers that answer queries under this filter name. */
    List<IKvDataProvider> queryKvProviderByFilter(String filter);
}
