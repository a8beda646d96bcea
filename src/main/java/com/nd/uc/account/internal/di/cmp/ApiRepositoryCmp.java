/*
 * Declares a singleton-scoped component with no modules or dependencies that exposes four request
 * repositories; DaggerApiRepositoryCmp implements it by building each repository with its
 * no-argument constructor.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.uc.account.internal.net.OtherApiRepository;
import com.nd.uc.account.internal.net.PersonUserApiRepository;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The SDK's requests to the sign-in server, one repository each kind.
 */
@Singleton
@Component
public interface ApiRepositoryCmp {
    AuthenticationApiRepository getAuthenticationManager();

    AccountApiRepository getAccountApiRepository();

    OtherApiRepository getOtherApiRepository();

    PersonUserApiRepository getPersonUserApiRepository();
}
