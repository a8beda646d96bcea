/*
 * Routes eligible HTTP requests from the smartcan network stack through MixGateway instead of
 * sending them directly. intercept first checks eligibility: the gateway is running, the client
 * has no SSL factory, the URL has no extra "//", Accept asks for JSON, and the body is JSON or
 * absent. It then converts the request into a RequestX and lets MixGateway.filter decide whether
 * the gateway should be used. Gateway replies are rebuilt as Apache HttpResponse objects. On
 * failure, SecurityDelegate decides whether to throw or to resend the original request through
 * chain.proceed.
 */
package com.nd.sdp.android.mixgateway.biz;

import android.text.TextUtils;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkClientImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.sdp.android.mixgateway.MixGateway;
import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.exeception.InternalException;
import com.nd.sdp.android.mixgateway.gateway.ErrorX;
import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.sdp.android.mixgateway.gateway.ResponseX;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.impl.io.EmptyInputStream;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import rx.Observable;
import rx.functions.Func2;

/**
 * 拦截器，用于与 smartcan 的 IExtendedRequestDelegate 协作和拦截特殊的逻辑处理
 */
public class MixGatewayInterceptor implements Interceptor {
    private static final String TAG = "MixGatewayInterceptor";

    @Override
    public HttpResponse intercept(Chain chain) throws ResourceException {
        Logger.d(TAG, "start intercept");
        NetworkRequest networkRequest = chain.getNetworkRequest();
        NetworkClient networkClient = chain.getNetworkClient();
        IExtendedRequestDelegate extendedRequestDelegate = chain.getExtendedRequestDelegate();
        //检查是否支持聚合网关
        if (!isSupportMixGateway(networkClient, networkRequest)) {
            return chain.proceed(networkRequest);
        }
        RequestX requestX = convertToRequestX(networkRequest);
        //是否需要走聚合网关,如果不需要,则继续系统原有流程
        if (!MixGateway.instance().filter(requestX)) {
            return chain.proceed(networkRequest);
        }
        try {
            HttpResponse response = performMixGatewayRequest(requestX);
            // After a successful gateway call, tracing headers are copied from the RequestX back
            // onto the original request. Only Pinpoint-ProxyApp is checked; SpanID and TraceID are
            // copied along with it.
            if (requestX.getHeaders().get("Pinpoint-ProxyApp") != null) {
                networkRequest.addHeader("Pinpoint-ProxyApp", requestX.getHeaders().get("Pinpoint-ProxyApp"));
                networkRequest.addHeader("Pinpoint-SpanID", requestX.getHeaders().get("Pinpoint-SpanID"));
                networkRequest.addHeader("Pinpoint-TraceID", requestX.getHeaders().get("Pinpoint-TraceID"));
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "HttpResponse handleRequest, performMixGatewayRequest fail. e = " + e.getMessage());
            if (networkRequest != null && !TextUtils.isEmpty(networkRequest.getUrl())) {
                Logger.d(TAG, "intercept, exception url:" + networkRequest.getUrl());
            }
            // handleGatewayException either only logs or throws a ResourceException. When it
            // throws, a handleError result of 1 means retry, so the exception is swallowed and the
            // request goes out the normal way; any other result rethrows. Exceptions that are not
            // GatewayException fall straight through to the resend.
            try {
                handleGatewayException(e);
            } catch (ResourceException re) {
                //如果需要重试,则不抛出
                if (1 != SecurityDelegate.getInstance().handleError(extendedRequestDelegate, re)) {
                    throw re;
                }
                Logger.e(TAG, "continue request");
            }
            //交给智能组件处理
            SecurityDelegate.getInstance().finalHandleBeforeSend(extendedRequestDelegate);

            return chain.proceed(networkRequest);
        }

    }

    private boolean isSupportMixGateway(NetworkClient networkClient, NetworkRequest networkRequest) {
        // 是否开启了聚合网关
        if (!MixGateway.instance().isRunning()) {
            return false;
        }
        //是不是https请求
        if (isSslRequest(networkClient)) {
            return false;
        }
        //忽略 ://的情况
        if ((networkRequest.getUrl().lastIndexOf("//") > 8)) {
            return false;
        }
        //如果header不为 application/json,则不吃到聚合网关后面
        //如果body不为application/json,则穿不到聚合网关去.
        return isAcceptJson(networkRequest.getHeaders()) && isBodyJsonOrNull(networkRequest);
    }

    /**
     * Detects HTTPS by reflection: reads NetworkClientImpl's private mSslSocketFactory and treats
     * any non-null value as an SSL client. Other client types, a missing field or refused access
     * all yield false.
     */
    private boolean isSslRequest(NetworkClient networkClient) {
        if (networkClient instanceof NetworkClientImpl) {
            Field sslSocketFactoryField;
            try {
                sslSocketFactoryField = NetworkClientImpl.class.getDeclaredField("mSslSocketFactory");
                sslSocketFactoryField.setAccessible(true);
                SSLSocketFactory sslSocketFactory = (SSLSocketFactory) sslSocketFactoryField.get(networkClient);
                if (sslSocketFactory != null) {
                    return true;
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Any non-null ResponseX becomes an HTTP/1.1 response carrying the gateway's status code and
     * description, each gateway header, and the body as a JSON entity.
     */
    private HttpResponse performMixGatewayRequest(RequestX requestX) throws GatewayException {
        Logger.i(TAG, "start performMixGatewayRequest");
        final ResponseX responseX = MixGateway.instance().request(requestX);
        if (responseX == null) {
            Logger.e(TAG, "HttpResponse performMixGatewayRequest: responseX is null, request => "
                    + requestX.toString());
            // The cause here is not an InternalException, so handleGatewayException only logs it
            // and intercept resends through the normal chain.
            throw new GatewayException(new NullPointerException("ResponseX is empty."));
        }
        BasicStatusLine responseStatusLine = new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1),
                responseX.getStatus(), responseX.getStatusDesc());
        BasicHttpResponse response = new BasicHttpResponse(responseStatusLine);
        if (!responseX.getHeaders().isEmpty()) {
            final Map<String, String> headers = responseX.getHeaders();
            for (String key : headers.keySet()) {
                Header header = new BasicHeader(key, headers.get(key));
                response.addHeader(header);
            }
        }
        BasicHttpEntity httpEntity = new BasicHttpEntity();
        if (responseX.getBody() == null) {
            httpEntity.setContent(EmptyInputStream.INSTANCE);
            httpEntity.setContentLength(0);
        } else {
            httpEntity.setContent(new ByteArrayInputStream(responseX.getBody().getBytes()));
            // The length is taken from the byte array, not the string, so multi-byte characters
            // are counted in bytes.
            httpEntity.setContentLength(responseX.getBody().getBytes().length);
        }
        httpEntity.setContentType("application/json;charset=UTF-8");
        response.setEntity(httpEntity);
        return response;
    }

    /**
     * Decides which gateway failures return to the normal flow. A GatewayException whose cause is
     * not an InternalException, or one flagged as a gateway error, is only logged, so the caller
     * resends directly. An InternalException cause on a non-gateway error is converted and thrown.
     * Any other exception type returns silently.
     */
    private void handleGatewayException(Exception e) throws ResourceException {
        //以下异常需要按原流程走
        if (e instanceof GatewayException) {
            if (!(e.getCause() instanceof InternalException) || ((GatewayException) e).isGatewayError()) {
                Logger.e(TAG, "聚合网关出错，请立即重试");
            } else{
                throw toResourceException(e);
            }
        }
    }

    /**
     * Only exact, case-sensitive matches count. The header name must be Accept, and the value must
     * be application/json or application/sdp+json, so application/json;charset=UTF-8 does not
     * qualify.
     */
    private boolean isAcceptJson(List<Header> headers) {
        if (headers == null) {
            Logger.i(TAG, "Header have no Accept = application/json");
            return false;
        }

        for (Header header : headers) {
            if ("Accept".equals(header.getName()) && ("application/json".equals(header.getValue())
                    || "application/sdp+json".equals(header.getValue()))) {
                return true;
            }
        }
        Logger.i(TAG, "Header have no Accept = application/json");
        return false;
    }
    
    /**
     * A request without a body is eligible. With a body, the MIME type must contain
     * application/json in any case, so application/json; charset=utf-8 passes.
     */
    private boolean isBodyJsonOrNull(NetworkRequest networkRequest) {
        if (hasOutput(networkRequest)) {
            if (networkRequest.getOutput().mimeType() != null &&
                    networkRequest.getOutput().mimeType().toLowerCase().contains("application/json")) {
                return true;
            }
            Logger.i(TAG, "mineType have no application/json");
            return false;
        }
        return true;
    }

    // POST, PUT and PATCH requests may carry a body
    private boolean hasOutput(NetworkRequest networkRequest) {
        // Codes 1, 2 and 7 are the ones mapToMethod turns into POST, PUT and PATCH. Other methods
        // are treated as bodiless even if an output is set.
        return ((networkRequest.getMethod() == 1
                || networkRequest.getMethod() == 2
                || networkRequest.getMethod() == 7)
                && networkRequest.getOutput() != null);
    }

    private RequestX convertToRequestX(NetworkRequest networkRequest) {
        final RequestX.Builder builder = new RequestX.Builder()
                .url(networkRequest.getUrl())
                .method(mapToMethod(networkRequest.getMethod()));
        if (networkRequest.getHeaders() != null && !networkRequest.getHeaders().isEmpty()) {
            // Folds the header list into one map with scan and keeps the last emission. For a
            // repeated header name only the final value survives; two Cookie headers, for example,
            // leave the second.
            HashMap<String, String> requestMap = Observable.from(networkRequest.getHeaders())
                    .scan(new HashMap<String, String>(), new Func2<HashMap<String, String>, Header, HashMap<String, String>>() {
                        @Override
                        public HashMap<String, String> call(HashMap<String, String> map, Header header) {
                            map.put(header.getName(), header.getValue());
                            return map;
                        }
                    })
                    .toBlocking().last();
            builder.headers(requestMap);
        }
        if (hasOutput(networkRequest)) {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                networkRequest.getOutput().writeTo(baos);
                final byte[] content = baos.toByteArray();
                builder.body(new String(content));
                builder.header("Content-Type", networkRequest.getOutput().mimeType());
                builder.header("Content-Length", String.valueOf(content.length));
            } catch (IOException e) {
                Logger.e(TAG, "RequestX convertToRequestX: " + e.getMessage());
                e.printStackTrace();
                if (networkRequest != null && !TextUtils.isEmpty(networkRequest.getUrl())) {
                    Logger.d(TAG, "RequestX convertToRequestX, exception url:" + networkRequest.getUrl());
                }
            }
        }
        return builder.create();
    }

    /**
     * Maps a gateway failure onto smartcan's ResourceException. An InternalException cause keeps
     * the gateway's status code and message. Otherwise the cause picks the status:
     * UnknownHostException means connection failed, SocketTimeoutException means timeout, and
     * anything else is unknown. An ErrorX, when present, is attached as ExtraErrorInfo with its
     * response body as JSON, and the original exception is kept as the cause.
     */
    public static ResourceException toResourceException(Exception exception) {
        if (exception instanceof GatewayException) {
            Status status;
            if (exception.getCause() instanceof InternalException) {
                status = new Status(((GatewayException) exception).getStatus().getCode(),
                        exception.getMessage());
            } else {
                Throwable throwable = exception.getCause();
                if (throwable instanceof UnknownHostException) {
                    status = Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED;
                } else if (throwable instanceof SocketTimeoutException) {
                    status = Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT;
                } else {
                    status = Status.CONNECTOR_ERROR_UNKNOWN;
                }
                LogHandler.d(TAG, "异常为：" + throwable.getMessage() + "，状态码为：" + status.getCode());
            }
            ExtraErrorInfo extraErrorInfo = null;
            ErrorX errorX = ((GatewayException) exception).getErrorX();
            if (errorX != null) {
                extraErrorInfo = new ExtraErrorInfo(errorX.getCode(), errorX.getMessage(), errorX.getRequestId(),
                        errorX.getHostId(), errorX.getServerTime(), null);
                extraErrorInfo.setJson(errorX.getResponseBody());
            }
            ResourceException resourceException = new ResourceException(status);
            resourceException.setExtraErrorInfo(extraErrorInfo);
            resourceException.initCause(exception);
            return resourceException;
        } else {
            exception.printStackTrace();
            Logger.w(TAG, "handle unknown exception");
            return new ResourceException(Status.CONNECTOR_ERROR_UNKNOWN);
        }
    }

    /**
     * Turns the NetworkRequest method code into the HTTP verb name. A code outside 0 to 7 gives
     * null, which is handed to the RequestX builder unchanged.
     */
    private String mapToMethod(int method) {
        switch (method) {
            case 0:
                return "GET";
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            case 4:
                return "HEAD";
            case 5:
                return "OPTIONS";
            case 6:
                return "TRACE";
            case 7:
                return "PATCH";
        }
        return null;
    }
}
