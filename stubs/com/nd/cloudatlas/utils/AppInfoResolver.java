// Stands in for the maker's analytics SDK (com.nd.cloudatlas): the app key it reports under, which is the app factory's appid.
package com.nd.cloudatlas.utils;

import com.nd.smartcan.appfactory.AppFactory;

public final class AppInfoResolver {

    private AppInfoResolver() {
    }

    public static String getAppKey() {
        return AppFactory.instance().getEnvironment("appid", "");
    }
}
