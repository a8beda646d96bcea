package com.nd.android.component.mafnet;

import com.nd.smartcan.frame.command.RequestCommand;

import java.util.HashMap;

/**
 * 统一请求单个对象RequestCommand
 * 该对象封装请求体，具体业务使用方增加mafnet包依赖
 *
 * @param <T>
 */
public class HttpCmd<T> extends RequestCommand<T> {
    private BaseRequest baseRequest;
    private Class<T> resultClass;
    /**
     * Stays null with the two-argument constructor. HttpUtil skips headers that are null or empty.
     */
    private HashMap<String, String> headers;

    /**
     * 创建请求
     *
     * @param baseRequest 请求实体参数封装类，具体业务使用方定义
     * @param resultClass 请求返回类型，通过泛型反参数化而来
     */
    public HttpCmd(BaseRequest baseRequest, Class<T> resultClass) {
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
    public HttpCmd(BaseRequest baseRequest, HashMap<String, String> headers, Class<T> resultClass) {
        this.baseRequest = baseRequest;
        this.resultClass = resultClass;
        this.headers = headers;
    }

    /**
     * 请求实现，调用HttpUtil.execute完成请求
     */
    @Override
    public T execute() throws Exception {
        // Runs synchronously, including the memory and database cache lookups.
        return HttpUtil.execute(baseRequest, headers, resultClass);
    }
}
