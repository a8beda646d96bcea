/*
 * Dagger component implementation that hands out the seven internal managers, each created once
 * per component instance. The Builder supplies an NdUcModule, a new one if none is given.
 * initialize wraps each module factory in a ScopedProvider, which caches the first instance
 * produced. Every getter then returns that cached manager, so all callers of one DaggerNdUcCmp
 * share the same objects and their state. A second component built from the builder gets its own
 * separate set.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.AccountManager;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.ComponentConfigManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.PersonAccountManager;
import com.nd.uc.account.internal.SessionManager;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * One provider per manager, all assigned once in initialize and never changed afterwards.
 */
public final class DaggerNdUcCmp implements NdUcCmp {
    private Provider<AuthenticationManager> getAuthenticationManagerProvider;
    private Provider<SessionManager> getSessionManagerProvider;
    private Provider<AccountManager> getAccountManagerProvider;
    private Provider<OtherManager> getOtherManagerProvider;
    private Provider<ComponentConfigManager> getComponentConfigManagerProvider;
    private Provider<OrgManager> getOrgManagerProvider;
    private Provider<PersonAccountManager> getPersonAccountManagerProvider;

    /**
     * Private, so instances come only from Builder.build, which guarantees a non-null module.
     */
    private DaggerNdUcCmp(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for a component backed by a default NdUcModule.
     */
    public static NdUcCmp create() {
        return builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each factory depends only on the module, so the order of these assignments carries no
        // dependency. ScopedProvider makes the module method run at most once per component.
        this.getOrgManagerProvider = ScopedProvider.create(NdUcModule_GetOrgManagerFactory.create(builder.ndUcModule));

        this.getAccountManagerProvider = ScopedProvider.create(NdUcModule_GetAccountManagerFactory.create(builder.ndUcModule));

        this.getAuthenticationManagerProvider = ScopedProvider.create(NdUcModule_GetAuthenticationManagerFactory.create(builder.ndUcModule));

        this.getSessionManagerProvider = ScopedProvider.create(NdUcModule_GetSessionManagerFactory.create(builder.ndUcModule));

        this.getOtherManagerProvider = ScopedProvider.create(NdUcModule_GetOtherManagerFactory.create(builder.ndUcModule));

        this.getComponentConfigManagerProvider = ScopedProvider.create(NdUcModule_GetComponentConfigManagerFactory.create(builder.ndUcModule));

        this.getPersonAccountManagerProvider = ScopedProvider.create(NdUcModule_GetPersonAccountManagerFactory.create(builder.ndUcModule));
    }

    @Override
    public OrgManager getOrgManager() {
        // The first call builds the OrgManager through the module, and later calls return that
        // same object.
        return getOrgManagerProvider.get();
    }

    @Override
    public AccountManager getAccountManager() {
        return getAccountManagerProvider.get();
    }

    @Override
    public AuthenticationManager getAuthenticationManager() {
        return getAuthenticationManagerProvider.get();
    }

    @Override
    public SessionManager getSessionManager() {
        return getSessionManagerProvider.get();
    }

    @Override
    public OtherManager getOtherManager() {
        return getOtherManagerProvider.get();
    }

    @Override
    public ComponentConfigManager getComponentConfigManager() {
        return getComponentConfigManagerProvider.get();
    }

    @Override
    public PersonAccountManager getPersonAccountManager() {
        // Returns the shared PersonAccountManager, whose current-user field is therefore shared by
        // every caller of this component.
        return getPersonAccountManagerProvider.get();
    }

    public static final class Builder {
        private NdUcModule ndUcModule;

        private Builder() {
        }

        public NdUcCmp build() {
            // Falls back to a fresh default module when ndUcModule was never called.
            if (ndUcModule == null) {
                this.ndUcModule = new NdUcModule();
            }
            return new DaggerNdUcCmp(this);
        }

        public Builder ndUcModule(NdUcModule ndUcModule) {
            // A null module is rejected here rather than later during build.
            this.ndUcModule = Preconditions.checkNotNull(ndUcModule);
            return this;
        }
    }
}
