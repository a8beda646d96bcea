/*
 * Wraps NdUcModule.getSessionManager() as a Dagger Factory for components that need the session
 * manager. Each get() calls the module anew and turns a null result into a NullPointerException
 * rather than returning it.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetSessionManagerFactory implements Factory<SessionManager> {
    private final NdUcModule module;

    public NdUcModule_GetSessionManagerFactory(NdUcModule module) {
        this.module = module;
    }

    @Override
    public SessionManager get() {
        return Preconditions.checkNotNull(
                module.getSessionManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SessionManager> create(NdUcModule module) {
        return new NdUcModule_GetSessionManagerFactory(module);
    }
}
