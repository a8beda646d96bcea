package com.nd.app.factory.slp.student;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The main tab page starts its tabs' pages in place (LocalActivityManager); Android 15 first asks the package manager
 * whether such a page belongs to an SDK sandbox, a question that Robolectric's package manager cannot answer. This app
 * has no sandbox, so no page is one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
