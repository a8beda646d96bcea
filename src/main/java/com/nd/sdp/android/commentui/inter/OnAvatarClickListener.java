/*
 * Called when an avatar is tapped, with that user's uid.
 */
package com.nd.sdp.android.commentui.inter;

import android.content.Context;

/**
 * 头像点击
 */
public interface OnAvatarClickListener {

    void onClick(Context context, long uid);
}
