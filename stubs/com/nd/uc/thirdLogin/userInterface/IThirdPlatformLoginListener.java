// Stand-in for the maker's third-party sign-in SDK (com.nd.uc.thirdLogin), a sign-in service: told how a third-party sign-in went.
package com.nd.uc.thirdLogin.userInterface;

public interface IThirdPlatformLoginListener {
    void onSuccess(IThirdPlatformLoginInfo info, int loginWay, IThirdLoginParam param);

    void onFail(int errorCode, int loginWay, IThirdLoginParam param);

    void onCancel(int loginWay, IThirdLoginParam param);
}
