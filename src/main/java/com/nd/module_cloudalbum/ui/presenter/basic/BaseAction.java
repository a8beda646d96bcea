/*
 * Lets a component start an activity for a result only while its activity is alive, and logs an
 * error otherwise.
 */
package com.nd.module_cloudalbum.ui.presenter.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Base Action Class 处理不可执行Activity的情况封装
 */
public interface BaseAction {
    String TAG = "BaseAction";

    Context getContextAction();

    void startActivityForResultAction(Intent intent, int requestCode, Bundle options);

    boolean isActivityAlive();

    /**
     * Checks isActivityAlive first, so startActivityForResultAction is never called when it
     * returns false; in that case the request is dropped and only logged under TAG.
     */
    default void startActivityForResultInner(Intent intent, int requestCode, Bundle options) {

        if (isActivityAlive()) {
            startActivityForResultAction(intent, requestCode, options);
        } else {
            Log.e(TAG, "Can not execute startActivityForResult, Not attached to Activity.");
        }
    }

}
