/*
 * Key-value data provider that exposes this component's id and JS module class path to the
 * component platform, registered under one filter and a fixed provider name. Only getString
 * returns data; the numeric getters return null, and the update methods do nothing, so the values
 * are fixed.
 */
package com.nd.sdp.uc.adapter;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 暴露给组件平台的元素信息
 */
public class UcAdapterComponentIdProvider extends KvDataProviderBase {

    /**
     * provider filter
     */
    private static final String PROVIDER_FILTER = "com.nd.sdp.uc.provider.filter.SUBCOMPONENT";

    /**
     * provider key
     */
    private static final String PROVIDER_KEY_COMPONENT_ID = "uc_subcomponent_id";

    /**
     * js module provider key
     */
    private static final String PROVIDER_KEY_JS_MODULE__PATH = "uc_js_module";

    /**
     * provider name
     */
    private static final String PROVIDER_NAME = "com.nd.sdp.component.uc";

    /**
     * js module path
     */
    private static final String JS_MODULE__PATH = "com.nd.sdp.uc.adapter.js.UcJsInterface";

    /**
     * filter list
     */
    private final ArrayList<String> mFilterList = new ArrayList<>();

    /**
     * constructor
     */
    public UcAdapterComponentIdProvider() {
        // The filter list has a single entry added here, and getProviderFilter returns this same
        // list object each time.
        mFilterList.add(PROVIDER_FILTER);
    }

    @Override
    public List<String> getProviderFilter() {
        return mFilterList;
    }

    @Override
    public String getString(String key) {

        // Example: "uc_subcomponent_id" gives the component id, and "uc_js_module" gives the JS
        // interface class path. Any other key, including null (equals is called on the constant),
        // gets an empty string, not null.
        if (PROVIDER_KEY_COMPONENT_ID.equals(key)) {
            return "com.nd.sdp.uc_component";
        } else if (PROVIDER_KEY_JS_MODULE__PATH.equals(key)) {
            return JS_MODULE__PATH;
        }

        return "";
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        // Numeric lookups return null for every key, so callers must handle null instead of a
        // parsed number.
        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    /**
     * Updates are ignored, so the values served by getString never change at runtime.
     */
    @Override
    public void upDate(String key, String value) {
        //do nothing
    }

    @Override
    public void upDate(Map<String, String> map) {
        //do nothing
    }
}
