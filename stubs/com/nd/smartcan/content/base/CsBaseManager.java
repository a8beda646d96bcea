// Stand-in for the content-service SDK's base: where the content service is (the cscom component's
// ContentBaseUrl setting, which app.server points at the stand-in server) and its HTTP requests.
package com.nd.smartcan.content.base;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.content.base.exception.CsNetworkException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CsBaseManager {
    private static final String CS_COMPONENT_ID = "com.nd.sdp.library.cscom";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static IConfigBean settings() {
        return AppFactory.instance().getConfigManager().getServiceBean(CS_COMPONENT_ID);
    }

    /** Whether host lookups are kept per network address (setting "canReadIp" of cscom). */
    public static boolean canReadIp() {
        return settings().getPropertyBool("canReadIp", false);
    }

    /** Whether downloads go through the CDN address (setting "openCdnDownload" of cscom). */
    public static boolean openCdnDownload() {
        return settings().getPropertyBool("openCdnDownload", false);
    }

    /** The content service's address, ending in "/". */
    public static String baseUrl() {
        String url = settings().getProperty("ContentBaseUrl", "");
        return url.endsWith("/") ? url : url + "/";
    }

    /** Sends one request (a JSON body for PUT and POST) and answers the response body. */
    public static String request(String method, String url, String body) throws CsNetworkException {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.method(method, RequestBody.create(JSON, body));
        } else {
            request.method(method, null);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new CsNetworkException(method + " " + url + ": " + response.code());
            }
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            throw new CsNetworkException(method + " " + url + ": " + e.getMessage());
        }
    }
}
