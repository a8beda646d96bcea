// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service that this app reaches only in its migrated mode (off): builds the extra parameters of its calls.
package com.nd.uc.account;

import java.util.HashMap;
import java.util.Map;

public final class OtherParamsBuilder {
    private final Map<String, Object> params = new HashMap<>();

    public static OtherParamsBuilder create() {
        return new OtherParamsBuilder();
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
