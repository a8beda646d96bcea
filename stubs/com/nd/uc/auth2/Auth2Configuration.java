// Stand-in for the maker's second-authentication SDK (com.nd.uc.auth2): its settings, the authentications by type.
package com.nd.uc.auth2;

import java.util.HashMap;
import java.util.Map;

public final class Auth2Configuration {
    final Map<Integer, IAuthentication> authentications;
    final String appId;
    final String baseUrl;

    private Auth2Configuration(Builder builder) {
        authentications = new HashMap<>(builder.authentications);
        appId = builder.appId;
        baseUrl = builder.baseUrl;
    }

    public static final class Builder {
        private final Map<Integer, IAuthentication> authentications = new HashMap<>();
        private String appId;
        private String baseUrl;

        public Builder addAuthentication(int type, IAuthentication authentication) {
            authentications.put(type, authentication);
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Auth2Configuration build() {
            return new Auth2Configuration(this);
        }
    }
}
