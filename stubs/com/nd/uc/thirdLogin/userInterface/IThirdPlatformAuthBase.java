// Stand-in for the maker's third-party sign-in SDK (com.nd.uc.thirdLogin), a sign-in service: a platform's sign-in, as its own SDK does it.
package com.nd.uc.thirdLogin.userInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.uc.thirdLogin.common.ThirdLoginParam;

public interface IThirdPlatformAuthBase {
    void doAuth(Activity activity, IThirdPlatformLoginListener listener);

    void doLogoutSync(Context context, IThirdPlatformLoginInfo info);

    IThirdPlatformLoginInfo getLoginInfo();

    void handleIntent(Activity activity, ThirdLoginParam param);

    void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
