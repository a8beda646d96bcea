/*
 * Fetches how many more votes the user may publish, as a PublishLimitConfig, from the resource
 * built by getResourceUri.
 */
package com.nd.sdp.android.ndvotesdk.dao;

import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.PublishLimitConfig;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 展示发布剩余次数Dao
 */
public class PublishLimitDao extends BasicRestDao<PublishLimitConfig> {

    public PublishLimitConfig get(String bizContext) throws DaoException {
        // A null URI falls back to the resource URI below, and the business context goes along as
        // the only option.
        return super.get(null, getOptions(bizContext));
    }

    @Override
    protected String getResourceUri() {
        return VoteRequireUrl.getResourceUri("remain");
    }

}
