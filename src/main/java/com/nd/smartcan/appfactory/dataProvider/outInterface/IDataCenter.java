package com.nd.smartcan.appfactory.dataProvider.outInterface;

import java.util.List;

/**
 * The shell's registry of the data providers that components offer to each other, by provider name.
 */
public interface IDataCenter {
    void addKvDataProvider(IKvDataProvider provider);

    IKvDataProvider getKvProvider(String providerName);

    /** The providers that answer queries under this filter name. */
    List<IKvDataProvider> queryKvProviderByFilter(String filter);
    void addListDataProvider(IListDataProvider provider);
}
