// Stand-in for the maker's third-party sign-in SDK (com.nd.uc.thirdLogin), a sign-in service: the parameters of a third-party sign-in.
package com.nd.uc.thirdLogin.userInterface;

public interface IThirdLoginParam {
    String getPlatformType();

    String getAppKey();

    String getExtraInfo();
}
