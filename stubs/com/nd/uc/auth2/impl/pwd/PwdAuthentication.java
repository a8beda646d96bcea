// Stand-in for the maker's second-authentication SDK (com.nd.uc.auth2), a sign-in service: the password
// authentication, which the signed-in session already holds.
package com.nd.uc.auth2.impl.pwd;

import android.app.Activity;

import com.nd.uc.auth2.IAuthentication;
import com.nd.uc.auth2.IUpdateAuthCallback;

public class PwdAuthentication implements IAuthentication {
    @Override
    public void updateAuth(Activity activity, String arg1, String arg2, IUpdateAuthCallback callback) {
        callback.onSuccess();
    }
}
