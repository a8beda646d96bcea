/*
 * Executes a BaseRequest synchronously on the calling thread. When the request enables caching,
 * the memory cache (CacheHelp) is checked first and the database (CacheDao) second, both by
 * request key, and a valid hit is returned without any network call. Otherwise the URL, query
 * string, bind map, request field and headers go into a ClientResource, which is sent with the
 * request's HTTP method. The result is then written to both caches with one start time.
 */
package com.nd.android.component.mafnet;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.component.mafnet.cache.CacheHelp;
import com.nd.android.component.mafnet.cache.CacheInfo;
import com.nd.android.component.mafnet.cache.TimeValidUtil;
import com.nd.android.component.mafnet.db.CacheDao;
import com.nd.android.component.mafnet.db.CacheData;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpUtil {
    /**
     * Read timeout in milliseconds, 45 seconds.
     */
    private static final int READ_TIMEOUT = 45 * 1000;

    /**
     * 参数是对象类型，对所支持的get/post/put/delete请求做出统一处理，该接口不进行线程分离，
     * 即同步执行
     *
     * @param baseRequest 请求实体参数封装类，具体业务使用方定义
     * @param resultClass 请求返回类型，通过泛型反参数化而来
     * @return 响应对象
     */
    public static <T> T execute(BaseRequest baseRequest, Class<T> resultClass)
            throws ResourceException {
        // Same as the three-argument form with no headers.
        return execute(baseRequest, null, resultClass);
    }

    /**
     * 参数是对象类型，对所支持的get/post/put/delete请求做出统一处理，该接口不进行线程分离，
     * 即同步执行
     *
     * @param baseRequest 请求实体参数封装类，具体业务使用方定义
     * @param headers     请求头参数
     * @param resultClass 请求返回类型，通过泛型反参数化而来
     * @return 响应对象
     */
    public static <T> T execute(BaseRequest baseRequest, HashMap<String, String> headers,
                                Class<T> resultClass)
            throws ResourceException {
        boolean isCache = baseRequest.isCache();

        // The key stays null when caching is off, and nothing below uses it then.
        String requestKey = null;
        if (isCache) {
            requestKey = baseRequest.getRequestKey();

            if (CacheHelp.hasCache(requestKey)) {
                // A valid memory hit is returned as is through an unchecked cast, without touching
                // the database.
                if (CacheHelp.isValid(requestKey)) {
                    CacheInfo cache = CacheHelp.getCache(requestKey);

                    try {
                        Log.i("CACHE", "response from cache=" + new
                                ObjectMapper().writeValueAsString(cache.getResult()));
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                    return (T) cache.getResult();
                } else {
                    // An expired memory entry is removed from both stores, and the request goes to
                    // the network without trying the database.
                    Log.i("CACHE", "cache invalid, delete old cache");
                    CacheHelp.delCache(requestKey);
                    CacheDao dao = new CacheDao();
                    dao.delete(requestKey);
                }
            } else {
                // On a memory miss the database row is checked. If it has expired it is deleted
                // and the request goes to the network.
                CacheDao dao = new CacheDao();
                CacheData cdata = dao.queryByRequestKey(requestKey);
                if (cdata != null) {
                    boolean valid = TimeValidUtil.isValid(cdata.getStartTime(),
                            cdata.getValidLength(), System.currentTimeMillis());
                    if (valid) {
                        Log.i("CACHE", "response from local_db=" + cdata.getResultJson());
                        Object result = null;
                        try {
                            result = new ObjectMapper().readValue(cdata.getResultJson(),
                                    resultClass);//JSON转换出错却并不影响框架运行可以忽略
                            // The database hit is promoted into memory with its stored start
                            // time, so the memory entry expires together with the database row.
                            CacheHelp.setCache(requestKey, new CacheInfo(cdata.getValidLength(),
                                    cdata.getStartTime(), result));
                            return (T) result;
                        } catch (IOException e) {
                            // A row that fails to parse is left in place, and the request falls
                            // through to the network, whose result is then saved with
                            // insertOrUpdate under the same key.
                            e.printStackTrace();
                        }
                    } else {
                        dao.delete(requestKey);
                    }
                }
            }
        }

        // All four request parts are read before the ClientResource is built. getFieldObj returns
        // a map even when empty, so addField runs unless a completeField value is null.
        Map<String, Object> map = baseRequest.getBindMap();
        Object obj = baseRequest.getFieldObj();

        String paramsStr = baseRequest.getParamsString();
        String url = baseRequest.getUrl();

        // For example, url /users with params page=2 becomes /users?page=2; with no params the URL
        // is used unchanged.
        if (!TextUtils.isEmpty(paramsStr)) {
            url = url + "?" + paramsStr;
        }

        ClientResource clientResource = new ClientResource(url);
        clientResource.setReadTimeout(READ_TIMEOUT);
        // Each header is added separately; a null or empty map adds none.
        if (null != headers && headers.size() > 0) {
            Iterator iterator = headers.keySet().iterator();
            while (null != iterator && iterator.hasNext()) {
                String key = (String) iterator.next();
                clientResource.addHeader(key, headers.get(key));
            }
        }
        if (null != map && !map.isEmpty()) {
            clientResource.bindArgument(map);
        }
        if (obj != null) {
            clientResource.addField(obj);
        }

        Log.d("HttpUtil execute", "uri=" + clientResource.getURI());

        T result = null;
        // Any ResourceException from the call propagates at once, so a failed request is never
        // cached. An HTTP type not listed here leaves result null.
        switch (baseRequest.getHttpType()) {
            case GET:
                result = clientResource.get(resultClass);
                break;
            case POST:
                result = clientResource.post(resultClass);
                break;
            case PUT:
                result = clientResource.put(resultClass);
                break;
            case DELETE:
                result = clientResource.delete(resultClass);
                break;
        }

        if (isCache) {
            int validLength = baseRequest.getCacheValidLength();
            CacheInfo cache = new CacheInfo(validLength, System.currentTimeMillis(), result);
            // Memory and database entries get the same start time and valid length, so they expire
            // together. If the result cannot be serialized to JSON, only the memory entry is kept.
            CacheHelp.setCache(requestKey, cache);

            CacheData cdata = new CacheData();
            cdata.setRequestKey(requestKey);
            cdata.setStartTime(cache.getStartTime());
            cdata.setValidLength(cache.getValidLength());

            try {
                cdata.setResultJson(new ObjectMapper().writeValueAsString(result));
                CacheDao dao = new CacheDao();
                dao.insertOrUpdate(cdata);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    /**
     * 获取请求的错误信息
     *
     * @param e ResourceException
     * @return 错误信息
     */
    public static String getExceptionInfo(ResourceException e) {
        // Returns an empty string for a null exception.
        String mes = "";

        if (null != e) {
            ExtraErrorInfo info = e.getExtraErrorInfo();
            if (null != info) {
                mes = info.getMessage();
            }

            if (TextUtils.isEmpty(mes)) {
                // Falls back to the cause's text, or the exception's own text when there is no
                // cause, when the server error info carries no message.
                mes = null != e.getCause() ? e.getCause().toString() : e.toString();
            }
        }
        return mes;
    }

}
