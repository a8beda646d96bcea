/*
 * Implements ApiRepositoryCmp with four scoped providers, one for each repository. Each getter
 * forwards to its provider.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.uc.account.internal.net.OtherApiRepository;
import com.nd.uc.account.internal.net.PersonUserApiRepository;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * One instance of each repository, made on first request (the authentication repository asks the NdUcCmp, which is
 * built after this component).
 */
public final class DaggerApiRepositoryCmp implements ApiRepositoryCmp {
    /**
     * ScopedProvider runs the constructor on the first get() and returns that same object
     * afterwards, so each component instance holds at most one repository of each kind; two built
     * components would hold separate ones.
     */
    private final Provider<AuthenticationApiRepository> authenticationApiRepositoryProvider = ScopedProvider.create(AuthenticationApiRepository::new);
    /**
     * Laziness matters here as well: AccountApiRepository looks up NdUcDagger.instance's NdUcCmp
     * in a field initializer, so that lookup waits until the first getAccountApiRepository() call.
     */
    private final Provider<AccountApiRepository> accountApiRepositoryProvider = ScopedProvider.create(AccountApiRepository::new);
    private final Provider<OtherApiRepository> otherApiRepositoryProvider = ScopedProvider.create(OtherApiRepository::new);
    private final Provider<PersonUserApiRepository> personUserApiRepositoryProvider = ScopedProvider.create(PersonUserApiRepository::new);

    private DaggerApiRepositoryCmp() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public AuthenticationApiRepository getAuthenticationManager() {
        return authenticationApiRepositoryProvider.get();
    }

    @Override
    public AccountApiRepository getAccountApiRepository() {
        return accountApiRepositoryProvider.get();
    }

    @Override
    public OtherApiRepository getOtherApiRepository() {
        return otherApiRepositoryProvider.get();
    }

    @Override
    public PersonUserApiRepository getPersonUserApiRepository() {
        return personUserApiRepositoryProvider.get();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The component needs no modules or dependencies, so build() cannot fail.
         */
        public ApiRepositoryCmp build() {
            return new DaggerApiRepositoryCmp();
        }
    }
}
