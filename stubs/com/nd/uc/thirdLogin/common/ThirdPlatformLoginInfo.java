// Stand-in for the maker's third-party sign-in SDK (com.nd.uc.thirdLogin), a sign-in service: what a platform answered after its sign-in, built with LoginInfoBuilder.
package com.nd.uc.thirdLogin.common;

import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;

public class ThirdPlatformLoginInfo implements IThirdPlatformLoginInfo {
    private String userId;
    private String accessToken;

    @Override
    public String getUserID() {
        return userId;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    public static class LoginInfoBuilder {
        private final ThirdPlatformLoginInfo info = new ThirdPlatformLoginInfo();

        public ThirdPlatformLoginInfo build() {
            return info;
        }
    }
}
