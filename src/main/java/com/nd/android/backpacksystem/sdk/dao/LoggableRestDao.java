/*
 * Base for the SDK's DAOs that times each put, get and post it overrides. Each override takes the
 * current time, delegates to the same RestDao method, then passes a URL and the start time to
 * SdkLog.writeLog before returning the result unchanged. Overrides that take an explicit URL log
 * that URL, and those taking only an entity or params log getResourceUri(). A call that throws
 * DaoException writes no log entry, since logging runs only after super returns.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.backpacksystem.sdk.util.SdkLog;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public abstract class LoggableRestDao<T> extends RestDao<T>{
    @Override
    protected <R> R put(String url, Object entity, Map<String, Object> params, Class<R> clazz) throws DaoException {
        long startTime = System.currentTimeMillis();
        R r = super.put(url, entity, params, clazz);
        SdkLog.writeLog(url, startTime);
        return r;
    }

    @Override
    public <R> R put(T t, Map<String, Object> params, Class<R> clazz) throws DaoException {
        long startTime = System.currentTimeMillis();
        R r = super.put(t, params, clazz);
        // The entity form has no URL argument, so the subclass's resource URI template is logged.
        SdkLog.writeLog(getResourceUri(), startTime);
        return r;
    }

    @Override
    public String put(T t, Map<String, Object> params) throws DaoException {
        long startTime = System.currentTimeMillis();
        String s = super.put(t, params);
        SdkLog.writeLog(getResourceUri(), startTime);
        return s;
    }

    @Override
    protected <R> R get(String url, Map<String, Object> params, Class<R> clazz) throws DaoException {
        long startTime = System.currentTimeMillis();
        R r = super.get(url, params, clazz);
        // The logged URL is the string passed in, still holding any ${...} placeholders rather
        // than the filled values.
        SdkLog.writeLog(url, startTime);
        return r;
    }

    @Override
    protected <R> R get(String url, Map<String, Object> params, TypeReference<R> typeRef) throws DaoException {
        long startTime = System.currentTimeMillis();
        R r = super.get(url, params, typeRef);
        SdkLog.writeLog(url, startTime);
        return r;
    }

    @Override
    public T get(Map<String, Object> params) throws DaoException {
        long startTime = System.currentTimeMillis();
        T t = super.get(params);
        SdkLog.writeLog(getResourceUri(), startTime);
        return t;
    }

    @Override
    public <R> R post(T t, Map<String, Object> params, Class<R> clazz) throws DaoException {
        long startTime = System.currentTimeMillis();
        R r = super.post(t, params, clazz);
        SdkLog.writeLog(getResourceUri(), startTime);
        return r;
    }

    @Override
    protected <R> R post(String url, Object entity, Map<String, Object> params, Class<R> clazz) throws DaoException {
        long startTime = System.currentTimeMillis();
        R r = super.post(url, entity, params, clazz);
        SdkLog.writeLog(url, startTime);
        return r;
    }

    @Override
    public String post(T t, Map<String, Object> params) throws DaoException {
        long startTime = System.currentTimeMillis();
        String s = super.post(t, params);
        SdkLog.writeLog(getResourceUri(), startTime);
        return s;
    }
}
