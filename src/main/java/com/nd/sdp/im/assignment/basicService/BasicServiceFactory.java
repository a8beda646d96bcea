/*
 * Process-wide singleton that lazily builds and caches the assignment module's business config,
 * HTTP service and per-user preference store. The HTTP service takes its base URL from the
 * business config, and the preference store's name contains the current user id. Both are fixed at
 * first use. onDestroy drops all three so that the next access rebuilds them from fresh config and
 * user data.
 */
package com.nd.sdp.im.assignment.basicService;

import com.nd.sdp.im.assignment.basicService.config.AssignmentSpConfig;
import com.nd.sdp.im.assignment.basicService.config.BusinessConfig;
import com.nd.sdp.im.assignment.basicService.http.HttpServiceImpl;
import com.nd.sdp.im.assignment.basicService.http.IHttpService;

public class BasicServiceFactory {

    private static final BasicServiceFactory ourInstance = new BasicServiceFactory();

    public static BasicServiceFactory getInstance() {
        return ourInstance;
    }

    private IHttpService mHttpService = null;
    private BusinessConfig mBusinessConfig = null;
    private AssignmentSpConfig mSpConfig = null;

    private BasicServiceFactory() {
    }

    /**
     * The method itself is synchronized, so the check and the construction run under one lock. The
     * base URL is read only once and kept until onDestroy.
     */
    public synchronized IHttpService getHttpService() {
        if(mHttpService == null) {
            synchronized (this) {
                if(mHttpService == null) {
                    mHttpService = new HttpServiceImpl(getBusinessConfig().getBaseUrl());
                }
            }
        }
        return mHttpService;
    }

    public synchronized AssignmentSpConfig getSpConfig() {
        if(mSpConfig == null) {
            synchronized (this) {
                if(mSpConfig == null) {
                    // User id 42 gives "im_assignment_42". Without a logged-in user, getUserID
                    // returns 0 and every such session shares one store.
                    String spName = "im_assignment_" + getBusinessConfig().getUserID();
                    mSpConfig = new AssignmentSpConfig(spName);
                }
            }
        }
        return mSpConfig;
    }


    public synchronized BusinessConfig getBusinessConfig() {
        if(mBusinessConfig == null) {
            synchronized (this) {
                if(mBusinessConfig == null) {
                    mBusinessConfig = new BusinessConfig();
                }
            }
        }
        return mBusinessConfig;
    }

    /**
     * Only clears references; the next getter call rebuilds each object.
     */
    public synchronized void onDestroy() {
        mSpConfig = null;
        mBusinessConfig = null;
        mHttpService = null;
    }

}
