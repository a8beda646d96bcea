// Stand-in for the maker's second-authentication SDK (com.nd.uc.auth2): one kind of authentication (password, device).
package com.nd.uc.auth2;

import android.app.Activity;

public interface IAuthentication {
    void updateAuth(Activity activity, String arg1, String arg2, IUpdateAuthCallback callback);
}
