package com.nd.smartcan.appfactory.vm;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a component answers for one of its pages: the Activity or Fragment class that shows it, and the
 * extras it opens with (the page address's parameters and those set here).
 */
public class PageWrapper {
    private final String className;
    private final PageUri pageUri;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PageWrapper(String className) {
        this(className, null);
    }

    public PageWrapper(String className, PageUri pageUri) {
        this.className = className;
        this.pageUri = pageUri;
    }

    public String getClassName() {
        return className;
    }

    public PageUri getPageUri() {
        return pageUri;
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParam() {
        return params;
    }

    private Intent intent;

    /** Adds every entry of the map to the page's extras, as strings. */
    public void setParam(Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            params.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
    }

    /** The Intent this wrapper last built with getIntent(Context), or null before. */
    public Intent getIntent() {
        return intent;
    }

    /** An Intent for the page's class, with the page's extras. */
    public Intent getIntent(Context context) {
        intent = new Intent().setClassName(context, className);
        for (Map.Entry<String, String> param : params.entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        return intent;
    }
}
