package com.nd.smartcan.appfactory.dataProvider.outInterface;

/**
 * Where components register their key-value providers and find each other's by name.
 */
public interface IDataCenter {
    void addKvDataProvider(IKvDataProvider provider);

    /** The provider registered under this name, or null. */
    IKvDataProvider getKvProvider(String providerName);
}
