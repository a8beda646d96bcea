package com.nd.sdp.uc.adapter.utils;

import android.content.Context;

/**
 * Told when the work after a sign-in (UcComponentUtils.afterLogin) is done.
 */
public interface OnAfterLoginListener {
    void onAfterLogin(Context context);
}
