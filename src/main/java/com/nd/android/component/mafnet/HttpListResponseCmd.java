/*
 * Runs a BaseRequest through HttpUtil as a raw string and parses it with Jackson into a list of
 * resultClass, for responses whose body is a JSON array. Headers may be null, in which case
 * HttpUtil adds none.
 */
package com.nd.android.component.mafnet;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.HashMap;
import java.util.List;

/**
 * 统一请求多个对象RequestCommand
 * 该对象封装请求体，具体业务使用方增加mafnet包依赖
 *
 * @param <T>
 */
public class HttpListResponseCmd<T> extends RequestCommand<List<T>> {
    private BaseRequest baseRequest;
    private Class<T> resultClass;
    private HashMap<String, String> headers;

    /**
     * 创建请求
     *
     * @param baseRequest 请求实体参数封装类，具体业务使用方定义
     * @param resultClass 请求返回类型，通过泛型反参数化而来
     */
    public HttpListResponseCmd(BaseRequest baseRequest, Class<T> resultClass) {
        this.baseRequest = baseRequest;
        this.resultClass = resultClass;
    }

    /**
     * 创建带请求头的请求
     *
     * @param baseRequest 请求实体参数封装类，具体业务使用方定义
     * @param headers     请求头参数
     * @param resultClass 请求返回类型，通过泛型反参数化而来
     */
    public HttpListResponseCmd(BaseRequest baseRequest, HashMap<String, String> headers, Class<T> resultClass) {
        this.baseRequest = baseRequest;
        this.resultClass = resultClass;
        this.headers = headers;
    }

    /**
     * 请求实现，调用HttpUtil.execute获取字符串结果并解析为列表
     */
    @Override
    public List<T> execute() throws Exception {
        // With caching on, HttpUtil stores this raw string, so a cached copy is parsed again on
        // each call.
        String result = HttpUtil.execute(baseRequest, headers, String.class);

        // A null or empty body yields null, not an empty list. A body that is not a JSON array
        // makes readValue throw out of execute.
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        List<T> list = null;

        ObjectMapper mapper = new ObjectMapper();
        JavaType javaType = mapper.getTypeFactory().constructCollectionType(List.class, resultClass);
        list = (List<T>) mapper.readValue(result, javaType);

        return list;
    }
}
