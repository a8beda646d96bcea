// Stand-in for the maker's search widget SDK: its registry of search portals and providers. Starting a portal's
// search opens the search screen (SearchActivity), which asks the portal's providers.
package com.nd.sdp.android.common.search_widget;

import android.content.Context;
import android.content.Intent;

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
        context.startActivity(new Intent(context, SearchActivity.class).putExtra(SearchActivity.PORTAL, portal));
    }

    /** The provider classes of a portal's sources; a portal that nobody registered searches every provider. */
    List<Class<?>> getProviders(String portal) {
        List<Class<?>> providers = new ArrayList<>();
        for (String source : mPortals.containsKey(portal) ? mPortals.get(portal) : mProviders.keySet()) {
            if (mProviders.containsKey(source)) {
                providers.add(mProviders.get(source));
            }
        }
        return providers;
    }
}
