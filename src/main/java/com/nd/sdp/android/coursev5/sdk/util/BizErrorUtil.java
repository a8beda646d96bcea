package com.nd.sdp.android.coursev5.sdk.util;

import java.util.Map;

import retrofit.RetrofitError;

public class BizErrorUtil {

    private static final String URL_IS_BLACK = "URL_IS_BLACK";

    /**
     * Whether the service refused the address as black-listed: its error body's code ends in URL_IS_BLACK.
     */
    public static boolean isUrlIsBlack(Throwable throwable) {
        if (!(throwable instanceof RetrofitError) || ((RetrofitError) throwable).getResponse() == null) {
            return false;
        }
        try {
            Object body = ((RetrofitError) throwable).getBodyAs(Map.class);
            return body instanceof Map && String.valueOf(((Map<?, ?>) body).get("code")).endsWith(URL_IS_BLACK);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
