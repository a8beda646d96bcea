// Stand-in for the maker's sign-in session (com.nd.smartcan.accountclient): the stand-in's sessions never ask for a captcha.
package com.nd.smartcan.accountclient.model;

public class SessionResult {
    private final String mSessionId;
    private final String mSessionKey;

    protected SessionResult() {
        this(null, null);
    }

    public SessionResult(String sessionId, String sessionKey) {
        mSessionId = sessionId;
        mSessionKey = sessionKey;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getSessionKey() {
        return mSessionKey;
    }

    /** Normal sessions need no captcha. */
    public boolean isNormal() {
        return true;
    }

    /** Operations done in this session. */
    public int getOpCount() {
        return 0;
    }
}
