/*
 * Dagger module that creates each internal manager with its no-argument constructor. Every
 * provider is @Singleton, so within the scoped NdUcCmp each method runs once and its result is
 * reused for all requests.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.AccountManager;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.ComponentConfigManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.PersonAccountManager;
import com.nd.uc.account.internal.SessionManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NdUcModule {
    @Provides
    @Singleton
    OrgManager getOrgManager() {
        return new OrgManager();
    }

    @Provides
    @Singleton
    AccountManager getAccountManager() {
        return new AccountManager();
    }

    @Provides
    @Singleton
    AuthenticationManager getAuthenticationManager() {
        return new AuthenticationManager();
    }

    @Provides
    @Singleton
    SessionManager getSessionManager() {
        return new SessionManager();
    }

    @Provides
    @Singleton
    OtherManager getOtherManager() {
        return new OtherManager();
    }

    @Provides
    @Singleton
    ComponentConfigManager getComponentConfigManager() {
        return new ComponentConfigManager();
    }

    /**
     * The new PersonAccountManager starts with no current user until a login method succeeds.
     */
    @Provides
    @Singleton
    PersonAccountManager getPersonAccountManager() {
        return new PersonAccountManager();
    }
}
