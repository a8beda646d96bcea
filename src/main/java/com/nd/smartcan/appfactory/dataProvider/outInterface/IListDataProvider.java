package com.nd.smartcan.appfactory.dataProvider.outInterface;

/**
 * List data that a component offers to the others through the data center.
 */
public interface IListDataProvider {
    String getProviderName();
}
