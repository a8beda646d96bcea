/*
 * Extracts a server error code from a failed Retrofit call. getErrorResponseBean reads an
 * HttpException's error body as text and parses it with Gson into an ErrorResponseBean.
 * getSdpNativeCode returns that bean's code, or UNKNOWN when no bean results. Any other throwable,
 * a missing response, or a read or parse failure gives null from the bean lookup.
 */
package com.nd.sdp.slp.sdk.network.utils;

import com.google.gson.Gson;
import com.nd.sdp.slp.sdk.network.ErrorResponseBean;
import com.nd.sdp.slp.sdk.network.okhttp.ResponseBodyUtil;

import retrofit2.Response;
import retrofit2.HttpException;

/**
 * 类说明：获取错误码工具类
 *
 */
@Deprecated
public final class SdpErrorCodeUtil {

    private SdpErrorCodeUtil() {
        // Throwing here blocks instantiation even through reflection.
        throw new IllegalAccessError("Can not access this method.");
    }

    /**
     * Token过期
     */
    @Deprecated
    public static final String UC_TOKEN_EXPIRED = "UC/AUTH_TOKEN_EXPIRED";

    /**
     * Token和场景不匹配
     */
    @Deprecated
    public static final String UC_INVALID_TOKEN = "UC/AUTH_INVALID_TOKEN";

    /**
     * 非法的时间戳
     */
    @Deprecated
    public static final String UC_INVALID_TIMESTAMP = "UC/AUTH_INVALID_TIMESTAMP";

    /**
     * 重放攻击
     */
    @Deprecated
    public static final String UC_NONCE_INVALID = "UC/NONCE_INVALID";

    /**
     * 无访问权限
     */
    @Deprecated
    public static final String ACCESS_DENIED = "WAF/ACCESS_DENIED";

    /**
     * 未知的错误类型
     */
    @Deprecated
    public static final String UNKNOWN = "UNKNOWN";

    /**
     * URL 找不到
     */
    @Deprecated
    public static final String URI_NOT_FOUND = "WAF/URI_NOT_FOUND";

    /**
     * 问题不存在
     */
    @Deprecated
    public static final String QUESTION_NOT_EXIST = "FEP/QUESTION_NOT_EXIST";


    @Deprecated
    public static String getSdpNativeCode(Throwable e) {
        ErrorResponseBean errorResponseBean = getErrorResponseBean(e);
        // A parsed bean's code is returned as it is; UNKNOWN is used only when no bean could be
        // built.
        return errorResponseBean != null ? errorResponseBean.getCode() : UNKNOWN;
    }

    @Deprecated
    public static ErrorResponseBean getErrorResponseBean(Throwable e) {
        try {
            if (e instanceof HttpException) {
                HttpException t = (HttpException) e;
                Response response = t.response();
                if (response != null) {
                    // Only the error body is read, because a failed Retrofit response carries its
                    // payload there rather than in body().
                    String responseBodyContent = ResponseBodyUtil.getResponseBodyContent(response.errorBody());
                    return new Gson().fromJson(responseBodyContent, ErrorResponseBean.class);
                }
            }
        } catch (Exception ignored) {

        }
        // Reached for any throwable other than HttpException, for a missing response, and after
        // any exception during reading or parsing, which is swallowed.
        return null;
    }
}
