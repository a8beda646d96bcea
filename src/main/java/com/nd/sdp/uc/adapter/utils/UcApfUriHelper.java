package com.nd.sdp.uc.adapter.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * Keeps a login page address that asks for a particular sign-in (login_type, as a third-party sign-in
 * handed over by another app) until the login page takes it with consumeUri.
 */
public final class UcApfUriHelper {
    private static String sPendingUri;

    private UcApfUriHelper() {
    }

    /**
     * Keeps the address when it asks for a sign-in type. Returns whether the address has been dealt with
     * here, so that no login page is to be opened for it; the login page is still to open and take it.
     */
    public static synchronized boolean doApfUri(Context context, PageUri uri) {
        if (uri.getParamHaveURLDecoder("login_type") != null) {
            sPendingUri = uri.getPageUrl();
        }
        return false;
    }

    /** The kept address, once; null when there is none. */
    public static synchronized String consumeUri() {
        String uri = sPendingUri;
        sPendingUri = null;
        return uri;
    }
}
