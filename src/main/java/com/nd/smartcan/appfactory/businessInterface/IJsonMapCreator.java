package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * A generated configuration table that builds one map (G_app_app, G_zhCN_pages_pages, G_app_routes, ...).
 */
public interface IJsonMapCreator {
    Map<String, Object> createMap();
}
