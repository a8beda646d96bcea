/*
 * Base for the vote REST DAOs, turning a business-context string into the request option map that
 * each subclass passes with its calls.
 */
package com.nd.sdp.android.ndvotesdk.dao;

import com.nd.smartcan.frame.dao.RestDao;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础Dao
 */
public abstract class BasicRestDao<T> extends RestDao<T> {

    protected Map<String, Object> getOptions(String bizContext) {
        // A null or whitespace-only context returns null, so the request carries no context entry
        // at all.
        if (isEmpty(bizContext)) {
            return null;
        }

        Map<String, Object> headers = new HashMap<>();
        headers.put("_maf_biz_context", bizContext);
        return headers;
    }

    protected boolean isEmpty(String bizContext) {
        return bizContext == null || bizContext.trim().length() == 0;
    }


}
