/*
 * Wraps NdUcModule.getOrgManager() as a Dagger Factory. Each get() calls the module anew and turns
 * a null result into a NullPointerException; create() and the constructor both just bind the given
 * module.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.OrgManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetOrgManagerFactory implements Factory<OrgManager> {
    private final NdUcModule module;

    public NdUcModule_GetOrgManagerFactory(NdUcModule module) {
        this.module = module;
    }

    @Override
    public OrgManager get() {
        return Preconditions.checkNotNull(
                module.getOrgManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrgManager> create(NdUcModule module) {
        return new NdUcModule_GetOrgManagerFactory(module);
    }
}
