package com.nd.uc.account.internal.util;

import android.net.Uri;
import android.util.Base64;

import com.nd.uc.account.internal.CurrentUser;
import com.nd.uc.account.internal.bean.entity.MacContent;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request as a signed-in user: the MAC (HMAC-SHA256 under the user's MAC key, Base64) of
 * "nonce\nMETHOD\nrequest URI\nhost\n", the nonce being the user's server time and a random part.
 */
public class HttpSecurityHelper {

    public MacContent getMacContent(String method, String url, String host, String body, CurrentUser currentUser) {
        String nonce = currentUser.getServiceTime() + ":" + UUID.randomUUID().toString().substring(0, 8);
        Uri uri = Uri.parse(url);
        String requestUri = uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
        String text = nonce + "\n" + method.toUpperCase() + "\n" + requestUri + "\n" + host + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(currentUser.getMacToken().getMacKey().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return new MacContent(currentUser.getMacToken().getAccessToken(), nonce,
                    Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
