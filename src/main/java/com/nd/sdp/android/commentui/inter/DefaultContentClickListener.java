/*
 * Default content click handler whose @-mention and URL callbacks both do nothing.
 */
package com.nd.sdp.android.commentui.inter;

import android.content.Context;

public class DefaultContentClickListener implements OnContentClickListener {

    @Override
    public void onClickAt(Context context, long uid) {

    }

    @Override
    public void onClickUrl(Context context, String url) {

    }
}
