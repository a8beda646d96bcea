/*
 * Wraps an HTTP client so callers send GET and POST requests and get back objects parsed from
 * JSON, with an optional disk-cache fallback when an HTTP error occurs. Instances are kept per key
 * in a static map, and each one routes requests and default-header changes to a delegate client,
 * which is the instance itself unless the key is the default one. Each request first asks the
 * registered cache rules whether its url-and-params key is cacheable, then calls the delegate
 * synchronously, parses the body, and stores a non-null result on disk. When the call throws, the
 * error may be toasted, and if a rule matched, an HttpException is answered from the disk cache
 * when possible.
 */
package com.nd.cloud.base.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.cloud.base.util.GlobalToast;
import com.nd.cloud.base.util.JsonDiskCache;
import com.nd.cloud.base.util.JsonUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonHttpClient extends CloudHttpClient {

    private static final boolean DEFAULT_TOAST = true;
    /**
     * Per-key instances shared across the process; it is only read or written inside the
     * synchronized getInstance methods.
     */
    private static HashMap<String, JsonHttpClient> sInstanceCache = new HashMap<String, JsonHttpClient>();

    /**
     * Client that actually sends requests and receives header changes; it starts as this instance
     * and is replaced only for the default key.
     */
    private CloudHttpClient mCloudHttpClient;

    private static final String KEY_DEFAULT_INSTANCE = "default";

    protected JsonHttpClient(Context ctx) {
        super(ctx);
        // Pointing the delegate at itself makes requests go through the inherited syncGet and
        // syncPost.
        mCloudHttpClient = JsonHttpClient.this;
    }

    protected JsonHttpClient() {
        this(AppFactory.instance().getApplicationContext());
    }

    @Deprecated
    public static JsonHttpClient getInstance() {
        return getInstance(KEY_DEFAULT_INSTANCE);
    }

    /**
     * Returns the stored instance for the key, or creates one on the application context, so
     * repeated calls with the same key share one object and its cache rules.
     */
    public static synchronized JsonHttpClient getInstance(String key) {
        JsonHttpClient instance = sInstanceCache.get(key);
        if (null == instance) {
            instance = new JsonHttpClient();
            sInstanceCache.put(key, instance);
            if (KEY_DEFAULT_INSTANCE.equals(key)) {
                // For the default key, requests and header changes go to the client returned by
                // CloudHttpClient.getInstance(null) instead of this object.
                instance.mCloudHttpClient = CloudHttpClient.getInstance(null);
            }
        }
        return instance;
    }

    /**
     * Same as getInstance(String) but builds a new instance on the given context; the context has
     * no effect if an instance for the key already exists.
     */
    public static synchronized JsonHttpClient getInstance(Context ctx, String key) {
        JsonHttpClient instance = sInstanceCache.get(key);
        if (null == instance) {
            instance = new JsonHttpClient(ctx);
            sInstanceCache.put(key, instance);
            if (KEY_DEFAULT_INSTANCE.equals(key)) {
                instance.mCloudHttpClient = CloudHttpClient.getInstance(null);
            }

        }
        return instance;
    }

    @Override
    public void setDefaultHeader(Map<String, String> defaultHeader) {
        super.setDefaultHeader(defaultHeader);
        // Header changes are applied to this object and also to a separate delegate; the identity
        // check stops the call from recursing into this same override when the delegate is this
        // object.
        if (JsonHttpClient.this != mCloudHttpClient) {
            mCloudHttpClient.setDefaultHeader(defaultHeader);
        }
    }

    @Override
    public void addDefaultHeader(String key, String value) {
        super.addDefaultHeader(key, value);
        if (JsonHttpClient.this != mCloudHttpClient) {
            mCloudHttpClient.addDefaultHeader(key, value);
        }
    }

    @Override
    public void removeDefaultHeader(String key) {
        super.removeDefaultHeader(key);
        if (JsonHttpClient.this != mCloudHttpClient) {
            mCloudHttpClient.removeDefaultHeader(key);
        }
    }

    @Override
    public boolean containDefaultHeader(String key) {
        // Asks only the delegate, which also receives every header set through these overrides.
        return mCloudHttpClient.containDefaultHeader(key);
    }

    public <T> T get(final String url, Class<T> returnType) throws IOException {
        return get(url, returnType, true);
    }

    public <T> T get(final String url, Class<T> returnType, boolean toast) throws IOException {
        return get(url, null, returnType, toast);
    }

    public <T> T get(final String url, final Map<String, String> params, Class<T> returnType) throws IOException {
        return get(url, params, returnType, true);
    }

    /**
     * Full GET form that the shorter overloads call, with params defaulting to null and toast to
     * true. The cache rule is looked up before the request, so the same rule decides both the
     * fallback and the save.
     */
    public <T> T get(final String url, final Map<String, String> params, Class<T> returnType, boolean toast) throws IOException {
        T result;
        CacheRule getCacheAble = cacheAble(REQ_TYPE.GET, url, params);
        String resp;
        try {
            // body().string() reads the whole response into memory; an IOException from either
            // sending or reading lands in the catch.
            resp = mCloudHttpClient.syncGet(url, params).body().string();
        } catch (IOException e) {
            // The toast comes before the cache fallback, so the user sees the error message even
            // when cached data is returned.
            toast(toast, e);
            // Without a matching rule the error goes straight to the caller; with one, useCache
            // either returns cached data or rethrows.
            if (null == getCacheAble) {
                throw e;
            } else {
                result = useCache(getCacheAble, e, url, params, returnType);
                return result;
            }
        }
        // An empty body yields null and is not cached, so an earlier cached value stays in place.
        if (TextUtils.isEmpty(resp)) {
            result = null;
        } else {
            result = JsonUtil.deserialize(returnType, resp);
            // saveCache does nothing when no rule matched or the parsed value is null.
            saveCache(getCacheAble, url, params, result);
        }
        return result;
    }

    public <T> List<T> getList(final String url, Class<T> returnType) throws IOException {
        return getList(url, null, returnType, true);
    }

    public <T> List<T> getList(final String url, Class<T> returnType, boolean toast) throws IOException {
        return getList(url, null, returnType, toast);
    }

    public <T> List<T> getList(final String url, final Map<String, String> params, Class<T> returnType) throws IOException {
        return getList(url, params, returnType, true);
    }

    /**
     * List counterpart of get with the same cache and toast flow, but the body is parsed as a JSON
     * array and the fallback reads a cached array.
     */
    public <T> List<T> getList(final String url, final Map<String, String> params, final Class<T> returnType, boolean toast) throws IOException {
        List<T> result;
        CacheRule getCacheAble = cacheAble(REQ_TYPE.GET, url, params);
        String resp;
        try {
            resp = mCloudHttpClient.syncGet(url, params).body().string();
        } catch (IOException e) {
            toast(toast, e);
            if (null == getCacheAble) {
                throw e;
            } else {
                result = useListCache(getCacheAble, e, url, params, returnType);
                return result;
            }
        }
        if (TextUtils.isEmpty(resp)) {
            // Returns null on an empty body without caching anything.
            return null;
        } else {
            result = JsonUtil.deserializeArray(returnType, resp);
            saveCache(getCacheAble, url, params, result);
        }
        return result;
    }

    public <T> T post(final String url, Object body, Class<T> returnType) throws IOException {
        return post(url, null, body, returnType, true);
    }

    public <T> T post(final String url, Object body, Class<T> returnType, boolean toast) throws IOException {
        return post(url, null, body, returnType, toast);
    }

    public <T> T post(final String url, final Map<String, String> params, Object body, Class<T> returnType) throws IOException {
        return post(url, params, body, returnType, true);
    }

    /**
     * POST form used by the shorter overloads. A null body is sent as an empty string; any other
     * body is serialized with JsonUtil, which writes dates in the /Date(...)/ form. Result
     * handling matches get, with the rule chosen for REQ_TYPE.POST.
     */
    public <T> T post(final String url, final Map<String, String> params, Object body, Class<T> returnType, boolean toast) throws IOException {
        T result;
        CacheRule postCacheAble = cacheAble(REQ_TYPE.POST, url, params);
        String reqBody = "";
        if (null != body) {
            reqBody = JsonUtil.serialize(body);
        }
        String resp;
        try {
            resp = mCloudHttpClient.syncPost(url, params, reqBody).body().string();
        } catch (IOException e) {
            toast(toast, e);
            if (null == postCacheAble) {
                throw e;
            } else {
                result = useCache(postCacheAble, e, url, params, returnType);
                return result;
            }
        }
        if (TextUtils.isEmpty(resp)) {
            result = null;
        } else {
            result = JsonUtil.deserialize(returnType, resp);
            saveCache(postCacheAble, url, params, result);
        }
        return result;
    }

    public <T> List<T> postList(final String url, Object body, Class<T> returnType) throws IOException {
        return postList(url, null, body, returnType, true);
    }

    public <T> List<T> postList(final String url, Object body, Class<T> returnType, boolean toast) throws IOException {
        return postList(url, null, body, returnType, toast);
    }

    public <T> List<T> postList(final String url, final Map<String, String> params, Object body, Class<T> returnType) throws IOException {
        return postList(url, params, body, returnType, true);
    }

    /**
     * List counterpart of post: the response is parsed as a JSON array and the fallback reads a
     * cached array.
     */
    public <T> List<T> postList(final String url, final Map<String, String> params, Object body, Class<T> returnType, boolean toast) throws IOException {
        List<T> result;
        CacheRule postCacheAble = cacheAble(REQ_TYPE.POST, url, params);
        String reqBody = "";
        if (null != body) {
            reqBody = JsonUtil.serialize(body);
        }
        String resp;
        try {
            resp = mCloudHttpClient.syncPost(url, params, reqBody).body().string();
        } catch (IOException e) {
            toast(toast, e);
            if (null == postCacheAble) {
                throw e;
            } else {
                result = useListCache(postCacheAble, e, url, params, returnType);
                return result;
            }
        }
        if (TextUtils.isEmpty(resp)) {
            result = null;
        } else {
            result = JsonUtil.deserializeArray(returnType, resp);
            saveCache(postCacheAble, url, params, result);
        }
        return result;
    }

    /**
     * Always prints the stack trace; a toast with the exception message appears only when the flag
     * is set and the failure is an HttpException, never for other IOExceptions.
     */
    private void toast(boolean toast, IOException e) {
        e.printStackTrace();
        if (toast && e instanceof HttpException) {
            GlobalToast.showToast(AppFactory.instance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Writes to the shared JsonDiskCache under the joinParams key of url and params, the same key
     * that useCache and useListCache read, so a later failed call with equal url and params finds
     * this value.
     */
    private void saveCache(CacheRule cacheRule, String url, final Map<String, String> params, Object resp) throws IOException {
        if (cacheRule != null && resp != null) {
            String key = joinParams(url, params);
            JsonDiskCache.getInstance(AppFactory.instance().getApplicationContext()).put(key, resp);
        }
    }

    /**
     * Only an HttpException is answered from cache; any other IOException is rethrown. The cached
     * object goes to the rule, which may return it, replace it or return null, and a null from
     * either the cache or the rule rethrows the original error.
     */
    private <T> T useCache(CacheRule cacheRule, IOException e, String url, final Map<String, String> params, Class<T> returnType) throws IOException {
        if (e instanceof HttpException) {
            String key = joinParams(url, params);
            T result = JsonDiskCache.getInstance(AppFactory.instance().getApplicationContext()).get(key, returnType);
            if (result != null) {
                result = (T) cacheRule.useCache(key, result, e);
                if (result != null) {
                    return result;
                }
            }
        }
        throw e;
    }

    private <T> List<T> useListCache(CacheRule cacheRule, IOException e, String url, final Map<String, String> params, Class<T> returnType) throws IOException {
        if (e instanceof HttpException) {
            String key = joinParams(url, params);
            List<T> result = JsonDiskCache.getInstance(AppFactory.instance().getApplicationContext()).getArray(key, returnType);
            // Unlike useCache, the rule's return value is handed back even when it is null; only a
            // missing cache entry rethrows.
            if (result != null) {
                result = (List<T>) cacheRule.useCache(key, result, e);
                return result;
            }
        }
        throw e;
    }

    public enum REQ_TYPE {
        GET, POST
    }

    /**
     * Decides for each request whether its url-and-params key is cacheable and, after an HTTP
     * failure, what to return from the cached value.
     */
    public interface CacheRule {
        <T> T useCache(String key, Object resp, IOException e);

        boolean cacheAble(REQ_TYPE reqType, String key);
    }

    /**
     * Rules are keyed by class name, so at most one rule per class is held.
     */
    private HashMap<String, CacheRule> mCacheRules = new HashMap<String, CacheRule>();

    /**
     * A second rule of an already registered class is ignored, even if it is a different object
     * with other settings; there is no way to remove a rule.
     */
    public void addCacheRule(CacheRule getCacheRule) {
        if (!mCacheRules.containsKey(getCacheRule.getClass().getName())) {
            mCacheRules.put(getCacheRule.getClass().getName(), getCacheRule);
        }
    }

    /**
     * Returns the first rule that accepts the request type and key, or null. When several rules
     * accept, the winner depends on HashMap iteration order, not on the order in which rules were
     * added.
     */
    private CacheRule cacheAble(REQ_TYPE reqType, String url, final Map<String, String> params) {
        String key = joinParams(url, params);
        for (CacheRule cacheRule : mCacheRules.values()) {
            if (cacheRule.cacheAble(reqType, key)) {
                return cacheRule;
            }
        }
        return null;
    }
}
