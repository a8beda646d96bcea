package com.nd.smartcan.appfactory.dataProvider.outInterface;

/**
 * The app's registry of the key-value and list providers that components offer to each other, by provider name.
 */
public interface IDataCenter {
    void addKvDataProvider(IKvDataProvider provider);

    IKvDataProvider getKvProvider(String providerName);

    void addListDataProvider(IListDataProvider provider);
}
