/*
 * Called when an @mention in comment text is tapped (given a uid) or when a link is tapped (given
 * a url).
 */
package com.nd.sdp.android.commentui.inter;

import android.content.Context;

/**
 * 内容中的@与链接点击
 */
public interface OnContentClickListener {

    void onClickAt(Context context, long uid);

    void onClickUrl(Context context, String url);
}
