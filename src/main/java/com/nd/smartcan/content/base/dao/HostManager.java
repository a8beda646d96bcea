/*
 * Resolves a Host object for a service name through two cache levels: a 200-entry LruCache in
 * memory, backed by the CS_HOSTS SharedPreferences file. It fetches from the server on a miss or
 * when forced. Cache keys are built from the base URL, the service name and, under some settings,
 * the device IP, and are then hashed. Concurrent fetches for one key are coalesced: the first
 * caller registers a lock in lockMap and goes to the network, while later callers wait on that
 * lock for up to 60 seconds and then reread the cache. A config change can wipe the persisted file
 * or blank single entries.
 */
package com.nd.smartcan.content.base.dao;

import android.text.TextUtils;
import android.util.LruCache;

import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.bean.ConfigChange;
import com.nd.smartcan.content.base.bean.Host;
import com.nd.smartcan.content.base.exception.CsNetworkException;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.base.utils.NetworkUtils;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class HostManager {

    private static final String TAG = HostManager.class.getSimpleName();
    /** CS_HOSTS SharedPreference文件名 */
    private static final String SP_NAME_CS_HOSTS = "CS_HOSTS";
    /** 等待服务器host response超时时间. */
    private static final int WAITING_EXPIRE_TIME = 60000;
    /**
     * Eager singleton, so every caller shares memoryCache and lockMap.
     */
    private static final HostManager instance = new HostManager();
    /**
     * description: k-v host数据一级缓存.
     */
    private final LruCache<String, Host> memoryCache = new LruCache<String, Host>(200);
    /**
     * Holds a lock object for each cache key whose fetch is in flight; it is read and written only
     * while holding the monitor of this.
     */
    private Map<String, Object> lockMap = new WeakHashMap<>();

    private HostManager() {
    }

    public static HostManager getInstance() {
        return instance;
    }

    /**
     * 根据serviceName获取Host请求的Url
     * @param serviceName 目标服务名
     */
    private String getUrlByServiceName(String serviceName) {
        // A null serviceName throws NullPointerException here. An empty name gives the bare
        // "hosts" URL with no query.
        if (serviceName.equals("")) {
            return GlobalHttpConfig.getArgument("ContentBaseUrl") + "hosts";
        } else {
            // Names in Utils.serviceNameSet go to ContentGlobalUrl and all others to
            // ContentBaseUrl. For example, a name "abc" not in the set gives ContentBaseUrl +
            // "hosts?serviceName=abc".
            if (Utils.serviceNameSet.contains(serviceName)) {
                return GlobalHttpConfig.getArgument("ContentGlobalUrl") + "hosts?" + "serviceName" + "=" + serviceName;
            } else {
                return GlobalHttpConfig.getArgument("ContentBaseUrl") + "hosts?" + "serviceName" + "=" + serviceName;
            }
        }
    }

    /** 不卡线程的返回Host对象 */
    public Host getHostOnlyCache(final String serviceName) {
        final String cacheKey = generateCacheKeyByServiceName(serviceName);
        Host host = readFromCache(cacheKey);
        // A miss returns null at once and starts a background fetch; once it succeeds, a later
        // call hits the cache. Fetch failures are only printed.
        if (host == null) {    // 缓存未命中，开子线程去尝试刷新host
            ExecutorsHelper.instance().getNetworkExecutor().execute(()->
            {
                try {
                    requestFromNet(serviceName, cacheKey);
                } catch (CsNetworkException e) {
                    e.printStackTrace();
                }
            });
            return null;
        } else {    // 缓存命中
            return host;
        }
    }

    /**
     * 根据serviceName获取Host对象.
     * @param isForce 是否强制刷新Host
     */
    public Host getHost(String serviceName, boolean isForce) throws CsNetworkException {
        String cacheKey = generateCacheKeyByServiceName(serviceName);
        Host host;
        // A forced call skips both cache levels but still joins the coalescing in requestFromNet.
        // If another fetch is in flight, it waits and returns that fetch's freshly cached result.
        if (!isForce) {    // 需要尝试缓存
            host = readFromCache(cacheKey);
            if (host != null) {
                return host;
            }
        }
        return requestFromNet(serviceName, cacheKey);
    }

    /** 从服务器获取Host对象 */
    private Host requestFromNet(String serviceName, String cacheKey) throws CsNetworkException {
        Object lock;
        // The lookup and registration happen atomically, so exactly one caller per key sees null.
        // That caller becomes the fetcher and does not wait.
        synchronized (this) {
            lock = lockMap.get(cacheKey);
            if (lock == null) {
                // 首个请求者登记锁对象，自己不等待
                lockMap.put(cacheKey, new Object());
            }
        }
        if (null != lock) {
            synchronized (lock) {
                try {
                    boolean pending;
                    // Rechecks that the lock is still registered. If the fetcher already finished
                    // and removed it, the notifyAll has already happened, so waiting would sleep
                    // the full 60000 ms for nothing.
                    synchronized (this) {
                        pending = lockMap.get(cacheKey) == lock;
                    }
                    if (pending) {
                        // Returns on notifyAll, on timeout or on a spurious wakeup. In every case
                        // the cache is reread next.
                        lock.wait(WAITING_EXPIRE_TIME);
                    }
                    Host ret = readFromCache(cacheKey);//优先从缓存里读
                    // If the cache is still empty (the fetch failed or the wait timed out), this
                    // caller falls through and makes its own request.
                    if (ret != null) {
                        return ret;
                    }
                } catch (InterruptedException e) {
                    // An interrupt is printed and also falls through to the network request.
                    e.printStackTrace();
                }
            }
        }
        String url = getUrlByServiceName(serviceName);
        Logger.i(TAG, "获取Host，url：" + url);
        Host host;
        // The finally block releases waiters even when requestHost throws. The CsNetworkException
        // still propagates, and nothing is cached in that case.
        try {
            host = requestHost(url);
            cacheHost(cacheKey, host);
        } finally {
            notifyAllAndRemoveLockObject(cacheKey);
        }
        return host;
    }

    /**
     * Removes the lock under this first, then notifies while holding the lock's own monitor, as
     * notifyAll requires.
     */
    private void notifyAllAndRemoveLockObject(String cacheKey) {
        Object cacheLock;
        synchronized (this) {
            cacheLock = lockMap.remove(cacheKey);
        }
        if (cacheLock != null) {
            synchronized (cacheLock) {
                cacheLock.notifyAll();
            }
        }
    }

    private SharedPreferencesUtil getSharedPreferencesUtil() {
        return new SharedPreferencesUtil(AppContextUtils.getContext(), SP_NAME_CS_HOSTS);
    }

    /**
     * 从缓存中读取Host数据.
     * @param cacheKey 缓存键
     * @return Host对象，缓存中没有时为null
     */
    private Host readFromCache(String cacheKey) {
        //先从memory cache中读一次
        Host cachedHost = memoryCache.get(cacheKey);
        // A memory hit skips the preferences read and the JSON parse.
        if (cachedHost != null) {//说明memory cache中有
            return cachedHost;
        }
        SharedPreferencesUtil sharedPreferencesUtil = getSharedPreferencesUtil();
        String jsonString = sharedPreferencesUtil.getString(cacheKey, "");
        // A missing key returns the default "" and counts as a miss.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            Host result = ClientResourceUtils.stringToObj(jsonString, Host.class);
            // Promotes the parsed host into memory so the next read for this key skips parsing.
            memoryCache.put(cacheKey, result);
            return result;
        } catch (ResourceException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * description : 缓存host信息.
     * @param cacheKey 缓存键
     * @param host 待缓存的Host
     */
    private void cacheHost(String cacheKey, Host host) {
        try {
            // The memory put comes before serialization. If serialization throws, the host stays
            // cached in memory but is not persisted.
            memoryCache.put(cacheKey, host);
            String value = ClientResourceUtils.turnObjectToJsonParams(host);
            SharedPreferencesUtil sharedPreferencesUtil = getSharedPreferencesUtil();
            sharedPreferencesUtil.applyPutString(cacheKey, value);
        } catch (ResourceException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 向服务器请求Host对象.
     * @param url 请求地址
     */
    private Host requestHost(String url) throws CsNetworkException {
        CsRequest request = new CsRequest(url);
        try {
            Host host = request.request(0, Host.class);
            // A response whose data is null counts as a failure, the same as a null response.
            if ((null == host) || (null == host.getData())) {
                throw new CsNetworkException();
            }
            return host;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CsNetworkException();
        }
    }

    /**
     * 根据serviceName获取缓存键.
     * @param serviceName 目标服务名
     * @return 存储Host信息的键
     */
    private String generateCacheKeyByServiceName(String serviceName) {
        // Always uses ContentBaseUrl, even for names that getUrlByServiceName routes to
        // ContentGlobalUrl. For a base "B" and a name "x", the input is "Bhosts?serviceName=x"
        // before any IP is appended and the result is hashed by Md5.encodeByMD5.
        StringBuilder builder = new StringBuilder(GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        if (serviceName.equals("")) {
            builder.append("hosts?");
        } else {
            builder.append("hosts?");
            builder.append("serviceName");
            builder.append("=");
            builder.append(serviceName);
        }
        // When canReadIp is true and openCdnDownload is false, the IP is appended. A changed IP
        // then yields a different key, and entries stored under the old key are not read.
        if (CsBaseManager.canReadIp() && !CsBaseManager.openCdnDownload()) {
            builder.append(NetworkUtils.getIP());
        }
        return Md5.encodeByMD5(builder.toString());
    }

    /**
     * Clears only the persisted file; memoryCache keeps its entries.
     */
    private void clearCache() {
        getSharedPreferencesUtil().clear();
    }

    public void modifyCacheByConfig(ConfigChange configChange) {
        SharedPreferencesUtil sharedPreferencesUtil = getSharedPreferencesUtil();
        // Neither branch touches memoryCache, so entries already in memory keep being returned
        // until they are evicted. Each listed key is built with the current IP, so only entries
        // under that IP are blanked.
        if (configChange.getAll().isHosts()) {
            sharedPreferencesUtil.applyClear();
        } else if (!CollectionUtils.isEmpty(configChange.getHosts())) {
            for (String hostsServiceName : configChange.getHosts()) {
                sharedPreferencesUtil.applyPutString(generateCacheKeyByServiceName(hostsServiceName), null);
            }
        }
    }
}
