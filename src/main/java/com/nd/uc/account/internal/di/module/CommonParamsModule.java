/*
 * Holds the ConfigurationParams given at construction and returns that same object on every
 * request. A null passed in is stored as given, because nothing here checks it.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the SDK's settings to the common component.
 */
@Module
public class CommonParamsModule {

    private final ConfigurationParams mConfigurationParams;

    public CommonParamsModule(ConfigurationParams configurationParams) {
        mConfigurationParams = configurationParams;
    }

    @Provides
    public ConfigurationParams getConfigurationParams() {
        return mConfigurationParams;
    }
}
