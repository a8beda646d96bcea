package com.nd.uc.account.internal.di.cmp;

import android.content.Context;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.NdUcCmp;
import com.nd.uc.account.internal.di.module.CommonParamsModule;
import com.nd.uc.account.internal.util.HttpSecurityHelper;

import javax.inject.Singleton;

import dagger.Component;

/**
 * What the whole SDK shares: its settings and the request signer.
 */
@Singleton
@Component(dependencies = NdUcCmp.class, modules = CommonParamsModule.class)
public interface CommonCmp {
    ConfigurationParams getConfigurationParams();

    Context getContext();

    /** The account type whose sign-in is the current user. */
    String getAccountType();

    /** The time (milliseconds) the SDK takes for the server's while nobody is signed in: the device's clock. */
    long getFixedTime();

    HttpSecurityHelper getHttpSecurityHelper();
}
