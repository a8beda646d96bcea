/*
 * Holds a session id and key given up front and always reports the session as normal, so a
 * SessionResult can be built from known values.
 */
package com.nd.sdp.uc.adapter.auth;

import com.nd.smartcan.accountclient.model.SessionResult;

public class ASessionResult extends SessionResult {

    private String mSessionId;
    private String mSessionKey;

    public ASessionResult(String sessionId, String sessionKey) {
        mSessionId = sessionId;
        mSessionKey = sessionKey;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public String getSessionKey() {
        return mSessionKey;
    }

    @Override
    public int getOpCount() {
        throw new UnsupportedOperationException("请使用isNormal");
    }

    @Override
    public boolean isNormal() {
        return true;
    }
}
