/*
 * Abstract contract for a one-key login provider: it supplies an app id, returns phone info
 * through a listener, and opens the login authorization page, which reports through two separate
 * listeners.
 */
package com.nd.uc.thirdLogin;

import com.nd.uc.thirdLogin.userInterface.GetPhoneInfoListener;
import com.nd.uc.thirdLogin.userInterface.OneKeyLoginListener;
import com.nd.uc.thirdLogin.userInterface.OpenLoginAuthListener;

import java.util.Map;

public abstract class OneKeyLogin {

    public abstract String getAppId();

    public abstract void getPhoneInfo(GetPhoneInfoListener getPhoneInfoListener);

    public abstract void openLoginAuth(boolean isHidden, Map<String, Object> map, OpenLoginAuthListener openLoginAuthListener,
            OneKeyLoginListener oneKeyLoginListener);
}
