package com.nd.sdp.uc.adapter;

import android.content.Intent;

/**
 * Told the result of a page that PageManager started.
 */
public interface ActivityCallback {
    void onActivityResult(int resultCode, Intent data);
}
