// Stand-in for the maker's search widget SDK: its registry of search portals and providers. The SDK's own
// search screen is not rebuilt: starting a portal's search logs the providers that it would ask.
package com.nd.sdp.android.common.search_widget;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public enum SearchManager {
    INSTANCE;

    private final Map<String, Class<?>> mProviders = new LinkedHashMap<>();
    private final Map<String, List<String>> mPortals = new LinkedHashMap<>();

    public void registerSearchProvider(String sourceCode, Class<?> providerClass) {
        mProviders.put(sourceCode, providerClass);
    }

    public void registerSearchPortal(String portal, List<String> sourceCodes) {
        mPortals.put(portal, new ArrayList<>(sourceCodes));
    }

    public void startSearchActivity(Context context, String portal) {
        List<String> sources = mPortals.containsKey(portal) ? mPortals.get(portal) : new ArrayList<>(mProviders.keySet());
        Log.i("SearchManager", "search " + portal + " in " + sources);
    }
}
