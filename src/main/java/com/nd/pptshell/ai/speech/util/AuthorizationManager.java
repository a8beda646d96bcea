package com.nd.pptshell.ai.speech.util;

/**
 * The evaluation engines' authorization check. The list of authorized keys and the service that
 * grants them are not in the tree, and no key is made for them here: every key is refused, as the
 * engines' callers then report ("authorization failed, contact the administrator").
 */
public final class AuthorizationManager {
    private AuthorizationManager() {
    }

    public static boolean authorization(String authKey) {
        return false;
    }
}
