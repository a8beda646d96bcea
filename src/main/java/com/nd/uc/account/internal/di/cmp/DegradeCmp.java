package com.nd.uc.account.internal.di.cmp;

import dagger.Component;

/**
 * The SDK's degraded mode, which this app never enters: it provides nothing.
 */
@Component(dependencies = CommonCmp.class)
public interface DegradeCmp {
}
