/*
 * Holds one provider for each injected field of AuthenticationManager. injectMembers asks each
 * provider for a value and writes it into the given instance's fields, so the instance must be
 * constructed before it is injected.
 */
package com.nd.uc.account.internal;

import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of an AuthenticationManager from its component's providers.
 */
public final class AuthenticationManager_MembersInjector implements MembersInjector<AuthenticationManager> {
    private final Provider<AuthenticationApiRepository> mAuthenticationApiRepositoryProvider;
    private final Provider<LoginAccountDbDao> mLoginAccountDaoProvider;

    /**
     * The providers are stored as given and are not called until injectMembers runs.
     */
    public AuthenticationManager_MembersInjector(Provider<AuthenticationApiRepository> authenticationApiRepositoryProvider,
                                                 Provider<LoginAccountDbDao> loginAccountDaoProvider) {
        this.mAuthenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
        this.mLoginAccountDaoProvider = loginAccountDaoProvider;
    }

    @Override
    public void injectMembers(AuthenticationManager instance) {
        // Each call asks the providers again, so whether instances are shared across managers
        // depends on the providers, not on this class.
        instance.mAuthenticationApiRepository = mAuthenticationApiRepositoryProvider.get();
        instance.mLoginAccountDao = mLoginAccountDaoProvider.get();
    }
}
