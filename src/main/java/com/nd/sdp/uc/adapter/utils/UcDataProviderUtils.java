package com.nd.sdp.uc.adapter.utils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

/**
 * Offers single values of the sign-in component to the other components through the data center.
 */
public final class UcDataProviderUtils {
    private UcDataProviderUtils() {
    }

    /** Puts key=value in the provider of that name (made with that filter when it is not there yet). */
    public static void addKvDataProvider(String providerName, String filter, String key, String value) {
        IDataCenter dataCenter = AppFactory.instance().getIApfData().getDataCenter();
        IKvDataProvider provider = dataCenter.getKvProvider(providerName);
        if (provider == null) {
            provider = new UcKvDataProvider(providerName, filter);
            dataCenter.addKvDataProvider(provider);
        }
        provider.upDate(key, value);
    }
}
