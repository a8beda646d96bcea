/*
 * Default reaction to taps inside comment text: tags do nothing, @-mentions open the page for the
 * mentioned uid, and URLs open in a web view screen.
 */
package com.nd.sdp.android.commentui.widget;

import android.content.Context;

import com.nd.sdp.android.commentui.utils.comment.CommentActivityUtils;

import utils.ContentUtils;

/**
 * 内容点击默认响应
 */
public class DefaultContentClickListener implements ContentUtils.IClickContentListener {

    @Override
    public void clickTag(Context context, String content) {
    }

    @Override
    public void clickAt(Context context, long uid) {
        // A null context makes the @-mention tap a no-op.
        if (context == null) return;
        CommentActivityUtils.onAtClickGoPage(context, uid);
    }

    @Override
    public void clickUrl(Context context, String url) {
        CommentActivityUtils.toWebviewActivity(context, url);
    }
}
