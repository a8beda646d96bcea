// Stand-in for the maker's cached data access (com.nd.smartcan.frame): RestDao reads whose answers are kept in memory
// under the DAO's namespace until they expire or the cache is cleared.
package com.nd.smartcan.frame.dao;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A read's boolean (needMakeEffect, omitLocalData) asks for the server's answer even when a fresh
 * cached one exists; without it a fresh cached answer is used. Listener reads give the cached
 * answer first (if any), then the server's when the cached one is missing, stale or omitted, then
 * done(); a failure gives onException, then done(). A list page's "__start" and "__count"
 * arguments come from the page and the define's page size.
 */
public abstract class CacheDao<T> extends RestDao<T> {
    private static final Map<String, Entry> CACHE = new ConcurrentHashMap<>();
    private static final Pattern ARGUMENT = Pattern.compile("\\$\\{([A-Za-z0-9_.\\-]+)\\}");
    private Api mApi = new Api(getClass().getName());
    private DetailDataLayer<T> mDetailLayer;
    private ListDataLayer<T> mListLayer;

    static final class Entry {
        final String mJson;
        final long mExpiresAt;

        Entry(String json, long expiresAt) {
            mJson = json;
            mExpiresAt = expiresAt;
        }

        boolean isFresh() {
            return mExpiresAt == 0 || System.currentTimeMillis() < mExpiresAt;
        }
    }

    public Api getApi() {
        return mApi;
    }

    public void setApi(Api api) {
        mApi = api;
    }

    protected DataSourceDefine newDetailDefine() {
        return new DataSourceDefine();
    }

    protected DataSourceDefine newListDefine() {
        return new DataSourceDefine();
    }

    protected DataSourceDefine getDefaultDetailDefine() {
        return newDetailDefine().withApi(getResourceUri());
    }

    protected DataSourceDefine getDefaultListDefine() {
        return newListDefine().withApi(getResourceUri());
    }

    protected synchronized DetailDataLayer<T> getDefaultDetailDataLayer() {
        if (mDetailLayer == null) {
            mDetailLayer = new DetailDataLayer<>(this, getDefaultDetailDefine());
        }
        return mDetailLayer;
    }

    protected synchronized ListDataLayer<T> getDefaultListDataLayer() {
        if (mListLayer == null) {
            mListLayer = new ListDataLayer<>(this, getDefaultListDefine());
        }
        return mListLayer;
    }

    /** A hook to bind more arguments to a read's layer. */
    public void bindParam(IDataLayer dataLayer) {
    }

    // ---- reads of one item

    /** Reads one item through the default detail define (a fresh cached answer first). */
    @Override
    public T get(Map<String, Object> params) throws DaoException {
        return get(params, false);
    }

    public T get(Map<String, Object> params, boolean needMakeEffect) throws DaoException {
        return get(getDefaultDetailDataLayer(), params, needMakeEffect);
    }

    protected T get(DetailDataLayer<T> layer, Map<String, Object> params, boolean needMakeEffect) throws DaoException {
        return get(layer, params, needMakeEffect, null);
    }

    protected T get(DetailDataLayer<T> layer, Map<String, Object> params, boolean needMakeEffect, Map<String, Object> options) throws DaoException {
        layer.reset();
        bindParam(layer.getDataLayer());
        layer.applyParam(params);
        layer.setOptions(options);
        return layer.get(needMakeEffect);
    }

    public void get(final IDataRetrieveListener<T> listener, Map<String, Object> params, final boolean omitLocalData) {
        final DetailDataLayer<T> layer = getDefaultDetailDataLayer();
        layer.reset();
        bindParam(layer.getDataLayer());
        layer.applyParam(params);
        final Map<String, Object> args = new HashMap<>(layer.mParams);
        final Handler handler = handler(listener.getCallBackLooperHandler());
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Entry cached = omitLocalData ? null : cached("detail", layer.mDefine, args);
                    if (cached != null) {
                        final T data = parse(cached.mJson);
                        final boolean fresh = cached.isFresh();
                        handler.post(() -> listener.onCacheDataRetrieve(data, fresh));
                    }
                    if (cached == null || !cached.isFresh()) {
                        final T data = parse(fetch("detail", layer.mDefine, args, null, true).mJson);
                        handler.post(() -> listener.onServerDataRetrieve(data));
                    }
                } catch (final DaoException e) {
                    handler.post(() -> listener.onException(e));
                }
                handler.post(listener::done);
            }
        });
    }

    // ---- reads of list pages

    public List<T> list(Map<String, Object> params, boolean needMakeEffect) throws DaoException {
        ListDataLayer<T> layer = getDefaultListDataLayer();
        layer.reset();
        bindParam(layer.getDataLayer());
        layer.applyParam(params);
        return layer.retrieveData(needMakeEffect);
    }

    public void list(IListDataRetrieveListener<T> listener, Map<String, Object> params, boolean needMakeEffect) {
        list(listener, params, needMakeEffect, null);
    }

    public void list(IListDataRetrieveListener<T> listener, Map<String, Object> params, boolean needMakeEffect, Map<String, Object> options) {
        ListDataLayer<T> layer = getDefaultListDataLayer();
        layer.reset();
        bindParam(layer.getDataLayer());
        layer.applyParam(params);
        layer.setOptions(options);
        readPage(listener, layer, needMakeEffect);
    }

    /** The page after the last one read. */
    public void nextPage(IListDataRetrieveListener<T> listener) {
        nextPage(listener, getDefaultListDataLayer().mOptions);
    }

    public void nextPage(IListDataRetrieveListener<T> listener, Map<String, Object> options) {
        ListDataLayer<T> layer = getDefaultListDataLayer();
        layer.setOptions(options);
        layer.mPage++;
        readPage(listener, layer, false);
    }

    private void readPage(final IListDataRetrieveListener<T> listener, ListDataLayer<T> layer, final boolean omitLocalData) {
        final DataSourceDefine define = layer.mDefine;
        final Map<String, Object> args = layer.pageParams();
        final Map<String, Object> options = layer.mOptions;
        final Handler handler = handler(listener.getCallBackLooperHandler());
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Entry cached = omitLocalData ? null : cached("list", define, args);
                    if (cached != null) {
                        final Map<String, Object> extra = new HashMap<>();
                        final List<T> data = parseList(cached.mJson, extra);
                        final boolean fresh = cached.isFresh();
                        handler.post(() -> listener.onCacheDataRetrieve(data, extra, fresh));
                    }
                    if (cached == null || !cached.isFresh()) {
                        final Map<String, Object> extra = new HashMap<>();
                        final List<T> data = parseList(fetch("list", define, args, options, true).mJson, extra);
                        handler.post(() -> listener.onServerDataRetrieve(data, extra));
                    }
                } catch (final DaoException e) {
                    handler.post(() -> listener.onException(e));
                }
                handler.post(listener::done);
            }
        });
    }

    // ---- the cache

    public void clearCache() {
        clearDetailCache();
        clearListCache();
    }

    /** The same as clearCache: forgets every cached answer of this dao. */
    public void clear() {
        clearCache();
    }

    public void clearDetailCache() {
        clear("detail");
    }

    public void clearListCache() {
        clear("list");
    }

    private void clear(String kind) {
        String prefix = mApi.ns + "|" + kind + "|";
        for (Iterator<String> keys = CACHE.keySet().iterator(); keys.hasNext(); ) {
            if (keys.next().startsWith(prefix)) {
                keys.remove();
            }
        }
    }

    /** The define's URL with the params' arguments filled in (a null value as ""). */
    private static String url(DataSourceDefine define, Map<String, Object> params) {
        Matcher m = ARGUMENT.matcher(define.getApi());
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value = !params.containsKey(m.group(1)) ? m.group() : params.get(m.group(1)) == null ? "" : String.valueOf(params.get(m.group(1)));
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    private Entry cached(String kind, DataSourceDefine define, Map<String, Object> params) {
        return CACHE.get(mApi.ns + "|" + kind + "|" + new ClientResource(url(define, params)).getURI());
    }

    /** A fresh cached answer unless omitted, else the server's, which is then kept. */
    Entry fetch(String kind, DataSourceDefine define, Map<String, Object> params, Map<String, Object> options, boolean omitLocalData) throws DaoException {
        ClientResource resource = new ClientResource(url(define, params));
        resource.setOptions(options);
        String key = mApi.ns + "|" + kind + "|" + resource.getURI();
        Entry cached = CACHE.get(key);
        if (!omitLocalData && cached != null && cached.isFresh()) {
            return cached;
        }
        try {
            String json = resource.get();
            Entry entry = new Entry(json, define.getExpire() > 0 ? System.currentTimeMillis() + define.getExpire() * 1000L : 0);
            CACHE.put(key, entry);
            return entry;
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    T parse(String json) throws DaoException {
        return read(json, entityType());
    }

    /** The page's items; its other fields go into extra. */
    List<T> parseList(String json, Map<String, Object> extra) throws DaoException {
        if (json == null || json.isEmpty()) {
            return Collections.emptyList();
        }
        ObjectMapper mapper = Json2Std.getObectMapper();
        try {
            JsonNode node = mapper.readTree(json);
            JsonNode items = node.isArray() ? node : node.path("items");
            if (extra != null && node.isObject()) {
                ObjectNode rest = ((ObjectNode) node).deepCopy();
                rest.remove("items");
                extra.putAll(mapper.convertValue(rest, Map.class));
            }
            JavaType type = mapper.getTypeFactory().constructCollectionType(List.class, entityType());
            return items.isArray() ? mapper.<List<T>>convertValue(items, type) : Collections.<T>emptyList();
        } catch (IOException | IllegalArgumentException e) {
            throw new DaoException(e.getMessage());
        }
    }

    private static Handler handler(Handler given) {
        return given != null ? given : new Handler(Looper.getMainLooper());
    }
}
