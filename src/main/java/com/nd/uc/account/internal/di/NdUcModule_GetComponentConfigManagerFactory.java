/*
 * Adapts NdUcModule's ComponentConfigManager method to Dagger's Factory interface, so a component
 * can obtain the manager through get() without calling the module itself.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.ComponentConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetComponentConfigManagerFactory implements Factory<ComponentConfigManager> {
    private final NdUcModule module;

    public NdUcModule_GetComponentConfigManagerFactory(NdUcModule module) {
        this.module = module;
    }

    @Override
    public ComponentConfigManager get() {
        // Every call asks the module again; a null answer becomes a NullPointerException with this
        // message instead of reaching the caller.
        return Preconditions.checkNotNull(
                module.getComponentConfigManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ComponentConfigManager> create(NdUcModule module) {
        return new NdUcModule_GetComponentConfigManagerFactory(module);
    }
}
