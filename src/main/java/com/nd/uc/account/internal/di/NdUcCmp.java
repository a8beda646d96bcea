/*
 * Declares the Dagger component that exposes the internal managers built by NdUcModule. The
 * @Singleton scope matches the module's @Singleton provider methods, so each getter yields one
 * shared instance per component.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.AccountManager;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.ComponentConfigManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.PersonAccountManager;
import com.nd.uc.account.internal.SessionManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The component is scoped to match the module's scoped providers, and Dagger requires that match
 * to compile.
 */
@Component(modules = NdUcModule.class)
@Singleton
public interface NdUcCmp {
    OrgManager getOrgManager();

    AccountManager getAccountManager();

    AuthenticationManager getAuthenticationManager();

    SessionManager getSessionManager();

    OtherManager getOtherManager();

    ComponentConfigManager getComponentConfigManager();

    PersonAccountManager getPersonAccountManager();
}
