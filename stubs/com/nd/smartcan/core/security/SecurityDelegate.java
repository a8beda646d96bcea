// Stand-in for the maker's request security hub (com.nd.smartcan.core): before-send handlers, and the MAC signature of the signed-in user.
package com.nd.smartcan.core.security;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SecurityDelegate {
    private static final SecurityDelegate INSTANCE = new SecurityDelegate();
    private final List<BeforeSendHandler> mHandlers = new CopyOnWriteArrayList<>();

    private SecurityDelegate() {
    }

    public static SecurityDelegate getInstance() {
        return INSTANCE;
    }

    public void addBeforeSendHandler(BeforeSendHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void deleteBeforeSendHandler(BeforeSendHandler handler) {
        mHandlers.remove(handler);
    }

    /** Runs every before-send handler on the request. */
    public void finalHandleBeforeSend(IRequestDelegate request) throws ResourceException {
        for (BeforeSendHandler handler : mHandlers) {
            handler.handle(request);
        }
    }

    /** 1 when the request should be sent again; no handler here asks for that. */
    public int handleError(IExtendedRequestDelegate request, ResourceException e) {
        return 0;
    }

    /** The MAC JSON (access_token, nonce, mac) of the signed-in user for the request. */
    public String calculateMACContent(final int method, final String host, final String uri, boolean autoRefresh) {
        return UCManager.getInstance().getMACContent(new IRequestDelegate() {
            @Override
            public String getURI() {
                return uri;
            }

            @Override
            public String getHost() {
                return host;
            }

            @Override
            public int getMethod() {
                return method;
            }

            @Override
            public void setRequestHead(String name, String value) {
            }
        }, autoRefresh);
    }

    private final List<com.nd.smartcan.core.http.Interceptor> mNetworkInterceptors = new CopyOnWriteArrayList<>();

    /** Adds a network interceptor, in place of an earlier one of the same class (its provider created again). */
    public void registerNetworkInterceptor(com.nd.smartcan.core.http.Interceptor interceptor) {
        if (interceptor != null) {
            mNetworkInterceptors.removeIf(old -> old.getClass() == interceptor.getClass());
            mNetworkInterceptors.add(interceptor);
        }
    }

    /** The network interceptors that every request of ClientResource runs through, in order. */
    public List<com.nd.smartcan.core.http.Interceptor> getNetworkInterceptors() {
        return mNetworkInterceptors;
    }
}
