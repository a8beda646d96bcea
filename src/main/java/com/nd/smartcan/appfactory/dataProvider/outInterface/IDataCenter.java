package com.nd.smartcan.appfactory.dataProvider.outInterface;

/**
 * The app's registry of key-value providers, by provider name.
 */
public interface IDataCenter {
    void addKvDataProvider(IKvDataProvider provider);

    IKvDataProvider getKvProvider(String providerName);
}
