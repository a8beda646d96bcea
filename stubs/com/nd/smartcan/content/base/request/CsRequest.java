// Stand-in for the content-service SDK: a GET of the content service whose JSON answer is read into a class.
package com.nd.smartcan.content.base.request;

import com.google.gson.Gson;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.exception.CsNetworkException;

public class CsRequest {
    private final String mUrl;

    public CsRequest(String url) {
        mUrl = url;
    }

    /** Tries once, and again up to retryTimes more times while the request fails. */
    public <T> T request(int retryTimes, Class<T> type) throws CsNetworkException {
        for (int attempt = 0; ; attempt++) {
            try {
                return new Gson().fromJson(CsBaseManager.request("GET", mUrl, null), type);
            } catch (CsNetworkException e) {
                if (attempt >= retryTimes) {
                    throw e;
                }
            }
        }
    }
}
