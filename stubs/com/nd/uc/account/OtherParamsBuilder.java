// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: builds the extra parameters of its calls.
package com.nd.uc.account;

import java.util.HashMap;
import java.util.Map;

public final class OtherParamsBuilder {
    private final Map<String, Object> params = new HashMap<>();

    public static OtherParamsBuilder create() {
        return new OtherParamsBuilder();
    }

    /** A builder that starts from the given parameters (none when null). */
    public static OtherParamsBuilder createByMap(Map<String, Object> params) {
        OtherParamsBuilder builder = new OtherParamsBuilder();
        if (params != null) {
            builder.params.putAll(params);
        }
        return builder;
    }

    public OtherParamsBuilder withVerifyCode(String verifyCode) {
        params.put("verify_code", verifyCode);
        return this;
    }

    public OtherParamsBuilder withVerifyType(String verifyType) {
        params.put("verify_type", verifyType);
        return this;
    }

    public OtherParamsBuilder withCountryCode(String countryCode) {
        params.put("country_code", countryCode);
        return this;
    }

    public OtherParamsBuilder withAccountType(String accountType) {
        params.put("account_type", accountType);
        return this;
    }

    public Map<String, Object> build() {
        return params;
    }
}
