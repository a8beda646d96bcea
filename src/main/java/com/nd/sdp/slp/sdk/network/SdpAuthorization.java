/*
 * Copies the headers that ClientResource produces for a URL onto an OkHttp request builder,
 * re-encoding values that decode to multi-byte text. It then adds an Authorization header, in
 * either a simple user-id form or a MAC string.
 */
package com.nd.sdp.slp.sdk.network;

import android.text.TextUtils;

import com.nd.sdp.slp.common.SlpSdkConstant;
import com.nd.sdp.slp.common.utils.SdpAuthorizationUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.List;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.Request;

import org.apache.http.Header;

@Deprecated
public class SdpAuthorization {

    protected static void addAuthorization(String url, String reqMode,
                                           Request.Builder requestBuilder) {
        ClientResource client = new ClientResource(url);
        List<Header> headers = client.getHeader();

        String value;
        for (Header header : headers) {
            value = header.getValue();
            try {
                String decodeValue = URLDecoder.decode(value, "utf-8");
                // Fewer chars than bytes means multi-byte characters. On a UTF-8 default charset,
                // "%E4%B8%AD" decodes to 1 char of 3 bytes and is re-encoded, while "a%20b"
                // decodes to 3 chars of 3 bytes and keeps its raw value.
                if (decodeValue.length() != decodeValue.getBytes().length) {
                    value = URLEncoder.encode(decodeValue, "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // This runs in finally, so a malformed value such as "50%" is still added,
                // unchanged.
                requestBuilder.addHeader(header.getName(), value);
            }
        }
        String mac = getMACContent(url, reqMode);

        // Simple mode needs a logged-in user. Otherwise the MAC value is sent, and an empty MAC
        // still produces an empty Authorization header.
        if (SlpSdkConstant.GAEA_AUTH_SIMPLE_ENABLED && (UCManager.getInstance().getCurrentUser() != null)) {
            requestBuilder.addHeader("Authorization", "USER user_id=\"" + UCManager.getInstance().getCurrentUser().getUserId() + "\"");
        } else {
            if (!TextUtils.isEmpty(mac)) {
                requestBuilder.addHeader("Authorization", mac);
            } else {
                requestBuilder.addHeader("Authorization", "");
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static String getMACContent(String url, String reqMode) {
        return SdpAuthorizationUtils.getMACContent(url, reqMode);
    }

}
