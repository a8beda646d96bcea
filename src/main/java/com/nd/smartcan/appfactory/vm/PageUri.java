package com.nd.smartcan.appfactory.vm;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A page address: protocol://componentId/pageName?param=value, as in "cmp://com.nd.social.collection/collection_main_page".
 */
public class PageUri {
    private final String protocol;
    private final String componentId;
    private final String pageName;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PageUri(String url) {
        String rest = url == null ? "" : url.trim();
        int scheme = rest.indexOf("://");
        protocol = scheme < 0 ? "" : rest.substring(0, scheme);
        rest = scheme < 0 ? rest : rest.substring(scheme + 3);
        int query = rest.indexOf('?');
        if (query >= 0) {
            for (String pair : rest.substring(query + 1).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
            rest = rest.substring(0, query);
        }
        int slash = rest.indexOf('/');
        componentId = slash < 0 ? rest : rest.substring(0, slash);
        pageName = slash < 0 ? "" : rest.substring(slash + 1);
    }

    public String getProtocol() {
        return protocol;
    }

    /** The component's id: namespace.name. */
    public String getPlugin() {
        return componentId;
    }

    public String getPageName() {
        return pageName;
    }

    /** The parameters as written in the address (not decoded); changes to it change the page. */
    public Map<String, String> getParam() {
        return params;
    }

    public Map<String, String> getParamHaveURLDecoder() {
        Map<String, String> decoded = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            decoded.put(entry.getKey(), Uri.decode(entry.getValue()));
        }
        return decoded;
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public String getPageUrl() {
        StringBuilder url = new StringBuilder(protocol).append("://").append(componentId);
        if (!pageName.isEmpty()) {
            url.append('/').append(pageName);
        }
        char separator = '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = '&';
        }
        return url.toString();
    }

    @Override
    public String toString() {
        return getPageUrl();
    }

    /** Adds each entry as a parameter, its value as text. */
    public void setParam(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
    }

    /** What follows the page's first path segment: "1001" in cmp://component/avatar/1001; empty when nothing does. */
    public String getPageSeq() {
        int slash = pageName.indexOf('/');
        return slash < 0 ? "" : pageName.substring(slash + 1);
    }

    /** The decoded value of one parameter, or null when the address has none of that name. */
    public String getParamHaveURLDecoder(String key) {
        String value = params.get(key);
        return value == null ? null : Uri.decode(value);
    }
}
