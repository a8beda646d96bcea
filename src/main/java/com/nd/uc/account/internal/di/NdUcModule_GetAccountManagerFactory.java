/*
 * Dagger factory that asks NdUcModule for its AccountManager on every get() call and adds no
 * caching of its own.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetAccountManagerFactory implements Factory<AccountManager> {
    private final NdUcModule module;

    public NdUcModule_GetAccountManagerFactory(NdUcModule module) {
        this.module = module;
    }

    @Override
    public AccountManager get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(
                module.getAccountManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountManager> create(NdUcModule module) {
        return new NdUcModule_GetAccountManagerFactory(module);
    }
}
