package com.nd.smartcan.appfactory.businessInterface;

/**
 * Told how the shell's work after sign-in (AppFactory.afterLogin) went.
 */
public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
