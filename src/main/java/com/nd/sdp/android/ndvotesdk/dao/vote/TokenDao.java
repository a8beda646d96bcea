/*
 * Requests a token string by posting a TokenRequestEntity to the vote service's token path, with
 * the caller's business context attached.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.dao.BasicRestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.cshelper.TokenRequestEntity;

import java.util.Map;

/**
 * 获取Token Dao
 */
public class TokenDao extends BasicRestDao<String> {

    public String getToken(String bizContext, TokenRequestEntity entity) throws DaoException {
        Map<String, Object> headers = getOptions(bizContext);
        // The body is returned as a plain String, and the full path is built here because
        // getResourceUri supplies none.
        return super.post(VoteRequireUrl.getResourceUri("/cs/tokens"), entity, null, String.class, headers);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}
