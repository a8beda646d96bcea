// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: its settings, built with IConfigurationBuilder and applied with init.
package com.nd.uc.account.interfaces;

import android.content.Context;

public interface IConfiguration {
    void init();

    interface IConfigurationBuilder {
        IConfigurationBuilder withAppId(String appId);

        IConfigurationBuilder withAccountType(String accountType);

        IConfigurationBuilder withBaseUrl(String baseUrl);

        IConfigurationBuilder withContext(Context context);

        IConfigurationBuilder withAgreementBaseUrl(String agreementBaseUrl);

        IConfiguration build();
    }
}
