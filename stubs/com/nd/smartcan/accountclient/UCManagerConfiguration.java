// Stand-in for the maker's sign-in service settings (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient;

import rx.functions.Func2;

public class UCManagerConfiguration {
    private final String mProtocolUpdateUrl;
    private final String mAppId;
    private final String mNducBaseUrl;
    private final Func2<String, String, Boolean> mCheckSensitiveWord;

    private UCManagerConfiguration(Builder builder) {
        mProtocolUpdateUrl = builder.mProtocolUpdateUrl;
        mAppId = builder.mAppId;
        mNducBaseUrl = builder.mNducBaseUrl;
        mCheckSensitiveWord = builder.mCheckSensitiveWord;
    }

    public String getAppId() {
        return mAppId;
    }

    public static class Builder {
        private String mProtocolUpdateUrl;
        private String mAppId;
        private String mNducBaseUrl;
        private Func2<String, String, Boolean> mCheckSensitiveWord;

        public Builder withProtocolUpdateUrl(String url) {
            mProtocolUpdateUrl = url;
            return this;
        }

        public Builder withAppId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder withNducBaseUrl(String url) {
            mNducBaseUrl = url;
            return this;
        }

        /** (input, scene code) -> whether the input holds a sensitive word. */
        public Builder setOnCheckSensitiveWordFunc2(Func2<String, String, Boolean> check) {
            mCheckSensitiveWord = check;
            return this;
        }

        public UCManagerConfiguration build() {
            return new UCManagerConfiguration(this);
        }
    }
}
