// Stand-in for the maker's REST client (com.nd.smartcan.core): sends the HTTP request with OkHttp and maps the JSON answer with Jackson.
package com.nd.smartcan.core.restful;

import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.core.security.SecurityDelegate;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkClientImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request to one URL. The URL may hold arguments as ${name} or {name}: bindArgument values
 * first, then global ones (bindGlobalArgument, GlobalHttpConfig); an argument bound nowhere stays
 * as written (percent-encoded, as a URL carries "$", "{" and "}"). addField(name, value) builds a JSON object body; addField(entity) gives the whole
 * body (a String is sent as it is, anything else as JSON). A 2xx answer is returned as text or
 * read into the given class; any other answer throws ResourceException with its Status and the
 * server's error body; a failure before an answer throws it with a connector Status.
 * The option "_maf_biz_context" (a biz context id) adds the context's header values. The network interceptors
 * registered with SecurityDelegate see each request before it is sent, and may answer it themselves.
 */
public class ClientResource {
    /** Method codes of RequestDelegateImpl. */
    static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Pattern ARGUMENT = Pattern.compile("\\$?\\{([A-Za-z0-9_.\\-]+)\\}");
    private static final Map<String, Object> sGlobalArguments = new ConcurrentHashMap<>();
    private static final OkHttpClient sClient = new OkHttpClient();

    private final String mUri;
    private final String mTraceId = UUID.randomUUID().toString();
    private final Map<String, Object> mArguments = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, Object> mFields = new LinkedHashMap<>();
    private final Map<String, Object> mOptions = new LinkedHashMap<>();
    private Object mEntity;
    private int mConnectionTimeout = -1;
    private int mReadTimeout = -1;
    private int mRetryAttempts;
    private int mRetryDelay;

    public ClientResource(String uri) {
        mUri = uri;
    }

    /** A resource whose server is checked against the given CA; the platform's trust store and TLS stand in. */
    public ClientResource(String uri, String caCertificate, String protocol) {
        this(uri);
    }

    public static void bindGlobalArgument(String name, Object value) {
        if (value == null) {
            sGlobalArguments.remove(name);
        } else {
            sGlobalArguments.put(name, value);
        }
    }

    static Object getGlobalArgument(String name) {
        return sGlobalArguments.get(name);
    }

    public void bindArgument(String name, Object value) {
        mArguments.put(name, value);
    }

    public void bindArgument(Map<String, ?> arguments) {
        if (arguments != null) {
            mArguments.putAll(arguments);
        }
    }

    public void addField(String name, Object value) {
        mFields.put(name, value);
    }

    /** The whole body: a String as it is, any other object as JSON. */
    public void addField(Object entity) {
        mEntity = entity;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public void setCustomRequestHead(String name, String value) {
        addHeader(name, value);
    }

    public void setOptions(Map<String, ?> options) {
        mOptions.clear();
        if (options != null) {
            mOptions.putAll(options);
        }
    }

    public Map<String, Object> getOptions() {
        return mOptions;
    }

    public void setConnectionTimeout(int millis) {
        mConnectionTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        mReadTimeout = millis;
    }

    public void setRetryAttempts(int attempts) {
        mRetryAttempts = attempts;
    }

    public void setRetryDelay(int millis) {
        mRetryDelay = millis;
    }

    public String getTraceId() {
        return mTraceId;
    }

    /** The URL with its arguments filled in. */
    public String getURI() {
        Matcher m = ARGUMENT.matcher(mUri);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Object value = mArguments.containsKey(m.group(1)) ? mArguments.get(m.group(1)) : sGlobalArguments.get(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null
                    ? m.group().replace("$", "%24").replace("{", "%7B").replace("}", "%7D") : String.valueOf(value)));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The headers this request sends besides those the body brings. */
    public List<Header> getHeader() {
        List<Header> headers = new ArrayList<>();
        for (Map.Entry<String, String> e : requestHeaders().entrySet()) {
            headers.add(new BasicHeader(e.getKey(), e.getValue()));
        }
        return headers;
    }

    public String get() throws ResourceException {
        return send("GET", null, String.class);
    }

    public <T> T get(Class<T> resultClass) throws ResourceException {
        return send("GET", null, resultClass);
    }

    public String post() throws ResourceException {
        return send("POST", null, String.class);
    }

    public <T> T post(Class<T> resultClass) throws ResourceException {
        return send("POST", null, resultClass);
    }

    public String post(Object entity) throws ResourceException {
        return send("POST", entity, String.class);
    }

    public <T> T post(Object entity, Class<T> resultClass) throws ResourceException {
        return send("POST", entity, resultClass);
    }

    public String put() throws ResourceException {
        return send("PUT", null, String.class);
    }

    public <T> T put(Class<T> resultClass) throws ResourceException {
        return send("PUT", null, resultClass);
    }

    public String put(Object entity) throws ResourceException {
        return send("PUT", entity, String.class);
    }

    public <T> T put(Object entity, Class<T> resultClass) throws ResourceException {
        return send("PUT", entity, resultClass);
    }

    public String patch() throws ResourceException {
        return send("PATCH", null, String.class);
    }

    public <T> T patch(Class<T> resultClass) throws ResourceException {
        return send("PATCH", null, resultClass);
    }

    public String patch(Object entity) throws ResourceException {
        return send("PATCH", entity, String.class);
    }

    public <T> T patch(Object entity, Class<T> resultClass) throws ResourceException {
        return send("PATCH", entity, resultClass);
    }

    public String delete() throws ResourceException {
        return send("DELETE", null, String.class);
    }

    public <T> T delete(Class<T> resultClass) throws ResourceException {
        return send("DELETE", null, resultClass);
    }

    private Map<String, String> requestHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Accept-Language", ClientResourceUtils.getAppMafAcceptLanguage());
        Object bizContextId = mOptions.get("_maf_biz_context");
        IBizContext bizContext = bizContextId == null ? null : BizContextManager.getInstance().getBizContext(String.valueOf(bizContextId));
        if (bizContext != null) {
            headers.putAll(bizContext.getValues(BizConstant.BizFlag.ADD_HTTP_HEADER));
        }
        headers.putAll(mHeaders);
        return headers;
    }

    private String body(Object entity) throws ResourceException {
        Object body = entity != null ? entity : mEntity != null ? mEntity : mFields.isEmpty() ? null : mFields;
        return body == null || body instanceof String ? (String) body : ClientResourceUtils.turnObjectToJsonParams(body);
    }

    private <T> T send(String method, Object entity, Class<T> resultClass) throws ResourceException {
        RequestDelegateImpl delegate = new RequestDelegateImpl(this, java.util.Arrays.asList(METHODS).indexOf(method));
        SecurityDelegate.getInstance().finalHandleBeforeSend(delegate);
        String body = body(entity);
        byte[] content = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        NetworkRequest request = new NetworkRequest(getURI(), delegate.getMethod(), method.equals("GET") ? null : new NetworkRequest.Output() {
            @Override
            public String mimeType() {
                return JSON.toString();
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(content);
            }
        });
        for (Map.Entry<String, String> e : requestHeaders().entrySet()) {
            if (e.getValue() != null) {
                request.addHeader(e.getKey(), e.getValue());
            }
        }
        // The registered network interceptors see the request first; the last link sends it.
        HttpResponse response = proceed(SecurityDelegate.getInstance().getNetworkInterceptors(), 0, request, delegate);
        String text;
        try {
            text = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (IOException e) {
            ResourceException failure = new ResourceException(Status.CONNECTOR_ERROR_UNKNOWN);
            failure.initCause(e);
            throw failure;
        }
        int code = response.getStatusLine().getStatusCode();
        if (code < 200 || code > 299) {
            throw new ResourceException(new Status(code, response.getStatusLine().getReasonPhrase()), ExtraErrorInfo.parse(text));
        }
        if (resultClass == String.class || resultClass == null) {
            return resultClass == null ? null : resultClass.cast(text);
        }
        return text.isEmpty() ? null : ClientResourceUtils.stringToObj(text, resultClass);
    }

    private HttpResponse proceed(List<Interceptor> interceptors, int index, NetworkRequest request,
                                 IExtendedRequestDelegate delegate) throws ResourceException {
        if (index == interceptors.size()) {
            return execute(request);
        }
        return interceptors.get(index).intercept(new Interceptor.Chain() {
            @Override
            public NetworkRequest getNetworkRequest() {
                return request;
            }

            @Override
            public NetworkClient getNetworkClient() {
                return new NetworkClientImpl(null);
            }

            @Override
            public IExtendedRequestDelegate getExtendedRequestDelegate() {
                return delegate;
            }

            @Override
            public HttpResponse proceed(NetworkRequest next) throws ResourceException {
                return ClientResource.this.proceed(interceptors, index + 1, next, delegate);
            }
        });
    }

    /** Sends the request over HTTP with OkHttp. */
    private HttpResponse execute(NetworkRequest request) throws ResourceException {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        for (Header header : request.getHeaders()) {
            builder.header(header.getName(), header.getValue());
        }
        RequestBody body = null;
        if (request.getOutput() != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                request.getOutput().writeTo(out);
            } catch (IOException e) {
                ResourceException failure = new ResourceException(Status.CONNECTOR_ERROR_UNKNOWN);
                failure.initCause(e);
                throw failure;
            }
            body = RequestBody.create(MediaType.parse(request.getOutput().mimeType()), out.toByteArray());
        }
        builder.method(METHODS[request.getMethod()], body);
        OkHttpClient.Builder client = sClient.newBuilder();
        if (mConnectionTimeout >= 0) {
            client.connectTimeout(mConnectionTimeout, TimeUnit.MILLISECONDS);
        }
        if (mReadTimeout >= 0) {
            client.readTimeout(mReadTimeout, TimeUnit.MILLISECONDS);
        }
        for (int attempt = 0; ; attempt++) {
            try (Response response = client.build().newCall(builder.build()).execute()) {
                ResponseBody responseBody = response.body();
                BasicHttpResponse answer = new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, response.code(), response.message()));
                answer.setEntity(new ByteArrayEntity(responseBody == null ? new byte[0] : responseBody.bytes()));
                return answer;
            } catch (IOException e) {
                if (attempt < mRetryAttempts) {
                    sleep(mRetryDelay);
                    continue;
                }
                Status status = e instanceof SocketTimeoutException ? Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT
                        : e instanceof ConnectException || e instanceof UnknownHostException
                        ? Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED : Status.CONNECTOR_ERROR_UNKNOWN;
                ResourceException failure = new ResourceException(status);
                failure.initCause(e);
                throw failure;
            }
        }
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(Math.max(0, millis));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
