// Stand-in for the maker's third-party sign-in SDK (com.nd.uc.thirdLogin), a sign-in service: what a platform answers after its sign-in.
package com.nd.uc.thirdLogin.userInterface;

public interface IThirdPlatformLoginInfo {
    String getUserID();

    String getAccessToken();
}
