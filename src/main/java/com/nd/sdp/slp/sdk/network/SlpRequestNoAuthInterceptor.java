/*
 * Applies the same response handling as SlpRequestInterceptor, but the rebuilt request gets only
 * the app id header, with no authorization or role-type header. Error statuses still go to
 * SlpRequestErrorHandler. So a 401 without a body here still updates the server time, and a token
 * error code can still open the logout page.
 */
package com.nd.sdp.slp.sdk.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.sdp.slp.sdk.network.okhttp.ResponseBodyUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

@Deprecated
public class SlpRequestNoAuthInterceptor implements Interceptor {

    private static final String TAG = SlpRequestNoAuthInterceptor.class.getSimpleName();
    private static final String SDP_MEDIA_TYPE = "application";
    private static final String SDP_MEDIA_SUB_TYPE = "json";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();

        // The normalised URL is used both for the outgoing request and as the URL reported to the
        // error handler.
        String baseUrl = HttpUrl.parse(request.url().toString()).uri().toString();
        newBuilder.url(baseUrl);
        newBuilder.header("sdp-app-id", AppFactory.instance().getConfigManager().getEnvironment("appid"));

        Request newRequest = newBuilder.build();

        Response response = chain.proceed(newRequest);
        if (response.code() >= 400) {
            ResponseBody body = response.body();
            ErrorResponseBean errorResponseBean = null;

            // Encoded bodies, for example gzip, are skipped, so the handler receives null for
            // them.
            if (HttpHeaders.hasBody(response) && !bodyEncoded(response.headers())) {
                String content = ResponseBodyUtil.getResponseBodyContent(body);
                if (content != null) {
                    try {
                        errorResponseBean = new Gson().fromJson(content, ErrorResponseBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Runs for every status of 400 or above, even though this interceptor added no
            // credentials.
            SlpRequestErrorHandler.handleErrorResponse(baseUrl, response.code(), errorResponseBean);
        }

        return response;
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // Only an absent header or "identity" counts as a readable body.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
