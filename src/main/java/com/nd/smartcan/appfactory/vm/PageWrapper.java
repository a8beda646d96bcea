package com.nd.smartcan.appfactory.vm;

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
}
