/*
 * Uses the provider's onCreate, which Android runs when the app process starts, as an early hook:
 * it hands MixGateway a LazyConfig and registers MixGatewayInterceptor with SecurityDelegate, so
 * network requests can be routed through the gateway from then on. The provider serves no data;
 * every query and change method returns null or 0.
 */
package com.nd.sdp.android.mixgateway.biz;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.nd.sdp.android.mixgateway.MixGateway;
import com.nd.smartcan.core.security.SecurityDelegate;

public class ConfigProvider extends ContentProvider {
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        MixGateway.init(new LazyConfig());
        SecurityDelegate.getInstance().registerNetworkInterceptor(new MixGatewayInterceptor());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
