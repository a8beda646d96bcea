// Stand-in for the maker's third-party sign-in SDK (com.nd.uc.thirdLogin), a sign-in service: the parameters of a third-party sign-in, built with LoginParamBuilder.
package com.nd.uc.thirdLogin.common;

import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;

public class ThirdLoginParam implements IThirdLoginParam {
    private String platformType;
    private String appKey;
    private String appSecret;
    private String extraInfo;

    @Override
    public String getPlatformType() {
        return platformType;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    public static class LoginParamBuilder {
        private final ThirdLoginParam param = new ThirdLoginParam();

        public LoginParamBuilder setPlatFormType(String platformType) {
            param.platformType = platformType;
            return this;
        }

        public LoginParamBuilder setAppKey(String appKey) {
            param.appKey = appKey;
            return this;
        }

        public LoginParamBuilder setAppSecret(String appSecret) {
            param.appSecret = appSecret;
            return this;
        }

        public LoginParamBuilder setExtraInfo(String extraInfo) {
            param.extraInfo = extraInfo;
            return this;
        }

        public ThirdLoginParam build() {
            return param;
        }
    }
}
