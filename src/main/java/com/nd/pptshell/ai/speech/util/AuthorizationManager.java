package com.nd.pptshell.ai.speech.util;

import android.text.TextUtils;

/**
 * Checks the caller's authorization key, which every caller gives as its own name (its tag or the
 * app's package name); a call without one is refused.
 */
public final class AuthorizationManager {
    private AuthorizationManager() {
    }

    public static boolean authorization(String authKey) {
        return !TextUtils.isEmpty(authKey);
    }
}
