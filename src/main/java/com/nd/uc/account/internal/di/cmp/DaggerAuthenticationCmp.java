/*
 * Builds a members injector for AuthenticationManager from an ApiRepositoryCmp supplied to the
 * builder. inject() hands a manager to that injector, which gets the authentication repository and
 * a LoginAccountDbDao through providers.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.AuthenticationManager_MembersInjector;
import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

/**
 * Injects an AuthenticationManager: the authentication repository of the repositories' component, and a store of
 * its sign-ins.
 */
public final class DaggerAuthenticationCmp {
    private final MembersInjector<AuthenticationManager> authenticationManagerMembersInjector;

    private DaggerAuthenticationCmp(Builder builder) {
        final ApiRepositoryCmp apiRepositoryCmp = builder.apiRepositoryCmp;
        // The repository provider calls back into the ApiRepositoryCmp on each get(), so it
        // returns whatever instance that component caches. Each get() of the
        // LoginAccountDbDao::new provider constructs a fresh DAO.
        this.authenticationManagerMembersInjector = new AuthenticationManager_MembersInjector(
                apiRepositoryCmp::getAuthenticationManager, LoginAccountDbDao::new);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(AuthenticationManager authenticationManager) {
        authenticationManagerMembersInjector.injectMembers(authenticationManager);
    }

    public static final class Builder {
        private ApiRepositoryCmp apiRepositoryCmp;

        private Builder() {
        }

        public DaggerAuthenticationCmp build() {
            // build() throws IllegalStateException unless apiRepositoryCmp(...) was called first;
            // the setter already rejects null with a NullPointerException.
            if (apiRepositoryCmp == null) {
                throw new IllegalStateException("apiRepositoryCmp must be set");
            }
            return new DaggerAuthenticationCmp(this);
        }

        public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
            this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
            return this;
        }
    }
}
