/*
 * Implements CommonCmp by reading the ConfigurationParams held in a CommonParamsModule. Context
 * and account type are read from those params on every call, not cached. The builder requires both
 * the module and an NdUcCmp before build() succeeds.
 */
package com.nd.uc.account.internal.di.cmp;

import android.content.Context;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.NdUcCmp;
import com.nd.uc.account.internal.di.module.CommonParamsModule;
import com.nd.uc.account.internal.util.HttpSecurityHelper;

import dagger.internal.Preconditions;

public final class DaggerCommonCmp implements CommonCmp {
    private final CommonParamsModule commonParamsModule;
    /**
     * Created once with the component, so every getHttpSecurityHelper() call on this component
     * returns the same helper.
     */
    private final HttpSecurityHelper httpSecurityHelper = new HttpSecurityHelper();

    private DaggerCommonCmp(Builder builder) {
        this.commonParamsModule = builder.commonParamsModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ConfigurationParams getConfigurationParams() {
        return commonParamsModule.getConfigurationParams();
    }

    @Override
    public Context getContext() {
        return getConfigurationParams().getContext();
    }

    @Override
    public String getAccountType() {
        return getConfigurationParams().getAccountType();
    }

    /**
     * Reads the device clock on each call, so two calls can return different milliseconds.
     */
    @Override
    public long getFixedTime() {
        return System.currentTimeMillis();
    }

    @Override
    public HttpSecurityHelper getHttpSecurityHelper() {
        return httpSecurityHelper;
    }

    public static final class Builder {
        private CommonParamsModule commonParamsModule;
        private NdUcCmp ndUcCmp;

        private Builder() {
        }

        /**
         * Missing either setter call gives an IllegalStateException; passing null to a setter
         * gives a NullPointerException at once.
         */
        public CommonCmp build() {
            if (commonParamsModule == null) {
                throw new IllegalStateException("commonParamsModule must be set");
            }
            if (ndUcCmp == null) {
                throw new IllegalStateException("ndUcCmp must be set");
            }
            return new DaggerCommonCmp(this);
        }

        public Builder commonParamsModule(CommonParamsModule commonParamsModule) {
            this.commonParamsModule = Preconditions.checkNotNull(commonParamsModule);
            return this;
        }

        public Builder ndUcCmp(NdUcCmp ndUcCmp) {
            this.ndUcCmp = Preconditions.checkNotNull(ndUcCmp);
            return this;
        }
    }
}
