// Stand-in for the maker's skin SDK (com.nd.android.skin): told how loading after sign-in went.
package com.nd.android.skin.listener;

public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
