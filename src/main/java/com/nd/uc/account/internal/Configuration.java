/*
 * A builder collects settings into one ConfigurationParams, and build wraps them in a
 * Configuration. init then starts the SDK in a set order: it binds the base URL as the global
 * BaseUrl argument, creates the Dagger component from the settings, and asks the authentication
 * manager from NdUcDagger to restore users who signed in earlier. init must therefore follow
 * build, and the component must exist before the manager is fetched.
 */
package com.nd.uc.account.internal;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.uc.account.interfaces.IConfiguration;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.NdUcDagger;

/**
 * The SDK's settings; init() sets the SDK up with them (once a process): its requests go to the base URL, and the
 * users signed in before are restored.
 */
public class Configuration implements IConfiguration {

    private final ConfigurationParams mParams;

    private Configuration(ConfigurationParams params) {
        mParams = params;
    }

    public static IConfigurationBuilder builder() {
        return new Builder();
    }

    @Override
    public void init() {
        // Bound first, so that any ${BaseUrl} address built afterwards resolves, including
        // CurrentUser's request paths.
        ClientResource.bindGlobalArgument("BaseUrl", mParams.getBaseUrl());
        // Created before the next line, which fetches the authentication manager through
        // NdUcDagger.
        NdUcDagger.instance.createCmp(mParams);
        NdUcDagger.instance.getIAuthenticationManager().initCurrentUser();
    }

    /**
     * Package-level hook that only writes a debug log once users are restored.
     */
    static void notifyAfterInitCurrentUserAction() {
        Logger.d("NdUc", "signed-in users restored");
    }

    private static class Builder implements IConfigurationBuilder {
        /**
         * build passes this same object and does not copy it, so a with call made on the builder
         * after build still changes the built Configuration's settings.
         */
        private final ConfigurationParams mParams = new ConfigurationParams();

        @Override
        public IConfigurationBuilder withAppId(String appId) {
            mParams.setAppId(appId);
            return this;
        }

        @Override
        public IConfigurationBuilder withAccountType(String accountType) {
            mParams.setAccountType(accountType);
            return this;
        }

        @Override
        public IConfigurationBuilder withBaseUrl(String baseUrl) {
            mParams.setBaseUrl(baseUrl);
            return this;
        }

        @Override
        public IConfigurationBuilder withContext(Context context) {
            mParams.setContext(context);
            return this;
        }

        @Override
        public IConfigurationBuilder withAgreementBaseUrl(String agreementBaseUrl) {
            mParams.setAgreementBaseUrl(agreementBaseUrl);
            return this;
        }

        @Override
        public IConfiguration build() {
            // Nothing here checks that the settings are complete; missing values stay unset in
            // ConfigurationParams.
            return new Configuration(mParams);
        }
    }
}
