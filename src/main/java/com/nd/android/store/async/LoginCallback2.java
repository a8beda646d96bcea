package com.nd.android.store.async;

/**
 * Told when the user is signed in (and the checks that wait for it are done).
 */
public interface LoginCallback2 {
    void onSuccess();
}
