package com.nd.smartcan.appfactory.dataProvider.outInterface;

/**
 * The shell's registry of the data providers that components offer to each other, by provider name.
 */
public interface IDataCenter {
    void addKvDataProvider(IKvDataProvider provider);

    IKvDataProvider getKvProvider(String providerName);

    void addListDataProvider(IListDataProvider provider);
}
