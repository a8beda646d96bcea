package com.nd.smartcan.appfactory.component;

import android.app.Activity;

/**
 * The caller of goPageForResult: the page opens from its activity, and the result comes back to its
 * onActivityResult with this request code.
 */
public interface ICallBackListener {
    Activity getActivityContext();

    int getRequestCode();
}
