/*
 * Fetches content-service tokens for the assignment file tiles by turning each token callback into
 * a request to the business base URL. getToken chooses the request shape from whether a path is
 * given and hands it to a DAO built for that call. Nothing is cached, so every call builds a new
 * request and DAO.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter;

import android.text.TextUtils;

import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.http.dao.AssignmentTokenDao;
import com.nd.sdp.im.assignment.basicService.http.dao.TokenDentryRequest;
import com.nd.sdp.im.assignment.basicService.http.dao.TokenRequest;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class AssignmentTokenTaker implements IGetToken {

    private static final String TAG = "AssignmentTokenTaker";

    @Override
    public TokenInfo getToken(TokenType type, String mPath, String mDentryID, String mParams)
            throws Exception {
        Logger.e(TAG, "Token Type:" + type.name() + " path:" + mPath + " dentryID:" + mDentryID + " params:" + mParams);

        TokenDentryRequest request;
        // A null or empty path selects the dentry-only request. Otherwise a TokenRequest also
        // carries the path.
        if (TextUtils.isEmpty(mPath)) {
            request = new TokenDentryRequest();
            request.mDentryID = mDentryID;
            request.mParams = mParams;
            request.mTokenType = type.name();
        } else {
            TokenRequest tokenRequest = new TokenRequest();
            tokenRequest.mDentryID = mDentryID;
            tokenRequest.mParams = mParams;
            tokenRequest.mPath = mPath;
            tokenRequest.mTokenType = type.name();
            // TokenRequest is assigned to the TokenDentryRequest variable, so the DAO takes either
            // shape through one parameter type.
            request = tokenRequest;
        }

        // The base URL is read from the business config on every call.
        String url = BasicServiceFactory.getInstance().getBusinessConfig().getBaseUrl();
        AssignmentTokenDao dao = new AssignmentTokenDao(url);

        return dao.getToken(request);
    }
}
