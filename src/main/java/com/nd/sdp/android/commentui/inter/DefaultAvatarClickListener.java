/*
 * Default avatar tap handler: passes the context and the tapped user's uid to
 * CommentActivityUtils.onAvatarClickGoPage.
 */
package com.nd.sdp.android.commentui.inter;

import android.content.Context;

import com.nd.sdp.android.commentui.utils.comment.CommentActivityUtils;

public class DefaultAvatarClickListener implements OnAvatarClickListener {

    @Override
    public void onClick(Context context, long uid) {
        CommentActivityUtils.onAvatarClickGoPage(context, uid);
    }
}
