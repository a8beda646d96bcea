/*
 * Dagger factory that produces PersonAccountManager by calling the module's provider method each
 * time get is invoked. DaggerNdUcCmp wraps it in a ScopedProvider so the call happens only once
 * per component.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.PersonAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetPersonAccountManagerFactory implements Factory<PersonAccountManager> {
    private final NdUcModule module;

    public NdUcModule_GetPersonAccountManagerFactory(NdUcModule module) {
        this.module = module;
    }

    @Override
    public PersonAccountManager get() {
        // Turns a null from the module into an immediate failure with this message, because the
        // provider isn't @Nullable.
        return Preconditions.checkNotNull(
                module.getPersonAccountManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by DaggerNdUcCmp.initialize to build the factory around the
     * component's module.
     */
    public static Factory<PersonAccountManager> create(NdUcModule module) {
        return new NdUcModule_GetPersonAccountManagerFactory(module);
    }
}
