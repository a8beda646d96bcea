package com.nd.uc.account.internal.util;

import android.net.Uri;

import com.nd.smartcan.accountclient.UCUtil;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.uc.account.internal.CurrentUser;
import com.nd.uc.account.internal.bean.entity.MacContent;
import com.nd.uc.account.internal.di.NdUcDagger;

import java.util.Map;

/**
 * Who a request to the sign-in server goes out as: nobody, or the SDK's signed-in person, org or guest user,
 * whose MAC signature of the request's method (POST unless given) and address it carries.
 */
public final class AuthUtil {

    private AuthUtil() {
    }

    public static Map<String, Object> getNoAuthOption() {
        return UCUtil.getNoAuthOption();
    }

    public static void addNoneAuthHeader(ClientResource clientResource) {
        clientResource.setOptions(getNoAuthOption());
    }

    public static void addPersonAuthHeader(ClientResource clientResource) {
        addAuthHeader(clientResource, "person", "POST");
    }

    public static void addOrgAuthHeader(ClientResource clientResource) {
        addAuthHeader(clientResource, "org", "POST");
    }

    public static void addGuestAuthHeader(ClientResource clientResource) {
        addAuthHeader(clientResource, "guest", "POST");
    }

    /** Signs the request as the SDK's signed-in user of the account type, when there is one. */
    public static void addAuthHeader(ClientResource clientResource, String accountType, String method) {
        addNoneAuthHeader(clientResource);
        CurrentUser user = NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().getCurrentUserByAccountType(accountType);
        if (user != null) {
            String url = clientResource.getURI();
            MacContent mac = NdUcDagger.instance.getCommonCmp().getHttpSecurityHelper().getMacContent(method, url, Uri.parse(url).getHost(), null, user);
            clientResource.addHeader("Authorization", String.format("MAC id=\"%s\",nonce=\"%s\",mac=\"%s\"", mac.getAccessToken(), mac.getNonce(), mac.getMac()));
        }
    }
}
