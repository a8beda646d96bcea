/*
 * Describes one REST call as a subclass. Class annotations supply the URL, the HTTP method and the
 * cache switch with its valid length. Instance fields marked with RestfulFieldProvider are sorted
 * by type into bind arguments, query parameters or the request field. HttpUtil.execute reads each
 * getter on every call and uses getRequestKey to find and store cached results.
 */
package com.nd.android.component.mafnet;

import android.net.Uri;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.CacheProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.cache.CacheHelp;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.smartcan.commons.util.security.MD5;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类：包含所有restful请求的公共定义
 */
public class BaseRequest {
    /**
     * @return 获取该请求的url，由类注解provider 本地反射调用
     */
    public String getUrl() {
        // Stays empty when the subclass has no UrlProvider or the class lookup fails, so only the
        // query string would remain as the URL.
        String url = "";
        Class obj;
        try {
            // The class is looked up again by its own name; a ClassNotFoundException is only
            // printed and the default is returned.
            obj = Class.forName(this.getClass().getName());
            if (obj.isAnnotationPresent(UrlProvider.class)) {
                UrlProvider annotation = (UrlProvider) obj.getAnnotation(UrlProvider.class);
                url = annotation.url();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * @return 获取当前请求所属的HttpType，由类注解provider，本地反射调用
     */
    public HttpType getHttpType() {
        Class obj;
        try {
            obj = Class.forName(this.getClass().getName());
            if (obj.isAnnotationPresent(ApiProvider.class)) {
                ApiProvider annotation = (ApiProvider) obj.getAnnotation(ApiProvider.class);
                return annotation.type();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Requests without ApiProvider are sent as GET.
        return HttpType.GET;
    }

    /**
     * @return 该请求是否支持缓存机制开关：默认不支持缓存数据
     */
    public boolean isCache() {
        Class obj;
        try {
            obj = Class.forName(this.getClass().getName());
            if (obj.isAnnotationPresent(CacheProvider.class)) {
                CacheProvider annotation = (CacheProvider) obj.getAnnotation(CacheProvider.class);
                return annotation.cache();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Without CacheProvider caching is off, so HttpUtil skips both caches.
        return false;
    }

    /**
     * @return 获取该请求缓存的有效期：默认缓存无效
     */
    public int getCacheValidLength() {
        Class obj;
        try {
            obj = Class.forName(this.getClass().getName());
            if (obj.isAnnotationPresent(CacheProvider.class)) {
                CacheProvider annotation = (CacheProvider) obj.getAnnotation(CacheProvider.class);
                return annotation.validLength();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @return 该请求的唯一标识
     */
    public String getRequestKey() {

        // The key is the MD5 of the URL followed by the JSON of every field, so two instances with
        // equal URL and field values share one cache entry. If serialization fails, jsonStr stays
        // empty and the key depends on the URL alone.
        ObjectMapper mapper = new ObjectMapper();
        // Fields only: the getters include this one, which would serialize itself without end.
        mapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        String jsonStr = "";
        try {
            jsonStr = mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        Log.d("getRequestKey", "jsonStr=" + jsonStr);
        return MD5.getMD5(getUrl() + jsonStr);
    }

    /**
     * @return map map类型，精细到属性的bindArgument定义
     * 注意：如果存在继承关系，父类的公共定义属性将不被检测
     */
    public Map<String, Object> getBindMap() {
        // Only fields declared on the runtime class are scanned. Each non-ignored BIND field is
        // added under its name, null values included.
        Map<String, Object> map = new HashMap<String, Object>();

        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                RestfulFieldProvider fieldProvider = field.getAnnotation(RestfulFieldProvider.class);
                Object obj = field.get(this);

                if (null != fieldProvider && !fieldProvider.ignoreField() &&
                        fieldProvider.type() == FieldType.BIND) {
                    map.put(field.getName(), obj);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    /**
     * 删除该请求对应的缓存
     */
    public void deleteCache() {
        CacheHelp.delCache(getRequestKey());
    }

    /**
     * @return 将该类内参数定义字符串化，value经过Uri.encode()编码
     */
    public String getParamsString() {
        StringBuilder resultBuilder = new StringBuilder();

        Field[] fields = this.getClass().getDeclaredFields();

        // Joins name=value pairs of non-ignored PARAMS fields with &; for example, fields page=2
        // and q="a b" give page=2&q=a%20b. The order follows getDeclaredFields, which the JVM does
        // not promise to keep.
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];

            try {
                field.setAccessible(true);

                RestfulFieldProvider fieldProvider = field.getAnnotation(RestfulFieldProvider.class);
                Object obj = field.get(this);

                if (null != fieldProvider && !fieldProvider.ignoreField() &&
                        fieldProvider.type() == FieldType.PARAMS) {
                    // The separator goes only between pairs, so an empty result means no query
                    // string and HttpUtil leaves the URL unchanged.
                    if (resultBuilder.length() != 0) {
                        resultBuilder.append("&");
                    }

                    resultBuilder.append(field.getName());
                    resultBuilder.append("=");
                    // Concatenation turns a null value into the text null before encoding.
                    resultBuilder.append(Uri.encode(obj + ""));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return resultBuilder.toString();
    }

    /**
     * @return object 对象类型，表示可以直接使用field添加，
     * 如果存在completeField属性，即表示为完整field对象实现，
     * 无需进行合并重组; 无completeField时，需要将根据属性返回组成map
     */
    public Object getFieldObj() {
        StringBuilder resultBuilder = new StringBuilder();

        Field[] fields = this.getClass().getDeclaredFields();

        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];

            try {
                field.setAccessible(true);
                RestfulFieldProvider fieldProvider = field.getAnnotation(RestfulFieldProvider.class);
                Object obj = field.get(this);
                // A field with no RestfulFieldProvider is still added, so plain fields of the
                // subclass go into the request field too.
                if (null == fieldProvider) {
                    map.put(field.getName(), obj);
                    continue;
                }
                if (!fieldProvider.ignoreField() &&
                        fieldProvider.type() == FieldType.FIELD) {
                    // A completeField value is returned alone at once, dropping whatever the map
                    // has gathered or would gather from later fields.
                    if (fieldProvider.completeField()) {
                        return obj;
                    }

                    map.put(field.getName(), obj);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The map is returned even when empty, so the result is null only when a completeField
        // value is null.
        return map;
    }
}
