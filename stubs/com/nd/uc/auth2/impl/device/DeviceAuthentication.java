// Stand-in for the maker's second-authentication SDK (com.nd.uc.auth2), a sign-in service: the device
// authentication, which this device already holds.
package com.nd.uc.auth2.impl.device;

import android.app.Activity;

import com.nd.uc.auth2.IAuthentication;
import com.nd.uc.auth2.IUpdateAuthCallback;

public class DeviceAuthentication implements IAuthentication {
    @Override
    public void updateAuth(Activity activity, String arg1, String arg2, IUpdateAuthCallback callback) {
        callback.onSuccess();
    }
}
