/*
 * Holds one comment service and one interaction service for the process, both created with the
 * enum constant, so every caller of INSTANCE gets the same two objects.
 */
package com.nd.sdp.android.commentui.business;

import com.nd.sdp.android.commentui.business.server.CommentInteractionServiceExt;
import com.nd.sdp.android.commentui.business.server.CommentServiceExt;

/**
 * 评论与互动服务的入口
 */
public enum CommentManager {
    INSTANCE;

    private final CommentServiceExt mCommentServiceExt = new CommentServiceExt();
    private final CommentInteractionServiceExt mInteractionService = new CommentInteractionServiceExt();

    public CommentServiceExt getCommentServiceExt() {
        return mCommentServiceExt;
    }

    public CommentInteractionServiceExt getInteractionService() {
        return mInteractionService;
    }
}
