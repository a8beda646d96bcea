/*
 * Callback told when a user id is added to or removed from the blacklist, or when the list is
 * synced.
 */
package com.nd.android.im.remind.sdk.blacklist;

public interface BlacklistChangedListener {
    void onAdd(String userId);

    void onRemove(String userId);

    void onSync();
}
