/*
 * Provides auth info to cshelper: getToken fetches a gateway token from the vote service for the
 * business context id that a listener reports. The class is a singleton, but the listener field is
 * static and is replaced on every getInstance call, so the last caller's listener serves all token
 * requests.
 */
package com.nd.sdp.android.ndvote.module;

import android.util.Log;

import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.cshelper.IHelperGetAuthInfo;
import com.nd.social3.cshelper.TokenRequestEntity;

public class CSHelperGetTokenAuth implements IHelperGetAuthInfo {

    private static final String TAG = "CSHelperGetTokenAuth";

    private static volatile CSHelperGetTokenAuth instance;
    private static CSHelperTokenListener mListener;

    private CSHelperGetTokenAuth() {

    }

    public static CSHelperGetTokenAuth getInstance(CSHelperTokenListener listener) {
        if (instance == null) {
            synchronized (CSHelperGetTokenAuth.class) {
                if (instance == null) {
                    instance = new CSHelperGetTokenAuth();
                }
            }
        }
        // Runs on every call, even when the instance already exists; passing null clears the
        // listener.
        mListener = listener;
        return instance;
    }


    @Override
    public String getToken(TokenRequestEntity tokenRequestEntity) {
        // With no listener set, a null bizCtxId is passed to the service.
        String bizCtxId = mListener != null ? mListener.getBizContextId() : null;
        try {
            String gatewayToken = VoteServiceFactory.getInstance().getVoteService().getToken(bizCtxId, tokenRequestEntity);
            return gatewayToken;
        } catch (DaoException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Override
    public int getAuthType() {
        // Fixed values returned as they are; getScope returns the same value.
        return 1;
    }

    @Override
    public int getScope() {
        return 1;
    }

    @Override
    public String getSession() {
        return null;
    }
}
