package com.nd.uc.account.internal.net;

import com.nd.uc.account.internal.di.NdUcDagger;

/**
 * Where the SDK's other calls go.
 */
public class OtherApiRepository {

    /** The host that signs in a third-party platform's users: the sign-in server itself. */
    public String getThirdProxyHost(String thirdPlatType) {
        return NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl();
    }
}
