// Stand-in for the maker's global URL arguments (com.nd.smartcan.frame): ${name} values that every ClientResource fills in.
package com.nd.smartcan.frame.dao;

import com.nd.smartcan.core.restful.ClientResource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GlobalHttpConfig {
    private static final Map<String, Object> sArguments = new ConcurrentHashMap<>();

    private GlobalHttpConfig() {
    }

    public static void bindArgument(String name, Object value) {
        if (value == null) {
            unBindArgument(name);
            return;
        }
        sArguments.put(name, value);
        ClientResource.bindGlobalArgument(name, value);
    }

    public static Object getArgument(String name) {
        return sArguments.get(name);
    }

    public static void unBindArgument(String name) {
        sArguments.remove(name);
        ClientResource.bindGlobalArgument(name, null);
    }
}
