// Stand-in for the maker's second-authentication SDK (com.nd.uc.auth2), a sign-in service: it hands a renewal to the
// authentication registered for its type.
package com.nd.uc.auth2;

import android.app.Activity;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

public final class Auth2Manager {
    private static final Auth2Manager INSTANCE = new Auth2Manager();
    private volatile Auth2Configuration configuration;

    public static Auth2Manager getInstance() {
        return INSTANCE;
    }

    public void init(Auth2Configuration configuration) {
        this.configuration = configuration;
    }

    public String getAppId() {
        return configuration == null ? null : configuration.appId;
    }

    public String getBaseUrl() {
        return configuration == null ? null : configuration.baseUrl;
    }

    public void updateAuth(Activity activity, int type, String arg1, String arg2, IUpdateAuthCallback callback) {
        IAuthentication authentication = configuration == null ? null : configuration.authentications.get(type);
        if (authentication == null) {
            callback.onFailed(new ResourceException(new Status(Status.CONNECTOR_ERROR_UNKNOWN.getCode(), "no authentication of type " + type)));
            return;
        }
        authentication.updateAuth(activity, arg1, arg2, callback);
    }
}
