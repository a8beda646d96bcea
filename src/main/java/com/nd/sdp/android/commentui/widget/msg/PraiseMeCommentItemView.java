/*
 * A list item for praise on one of the user's comments. It shows the user who praised, the praise
 * time, and the praised comment's content, or an empty string when that comment is missing.
 * Binding from a string does nothing.
 */
package com.nd.sdp.android.commentui.widget.msg;

import android.content.Context;

import com.nd.sdp.android.commentui.bean.CommentInterActionExt;

/**
 * 赞我的评论：赞的人、时间与被赞的评论
 */
public class PraiseMeCommentItemView extends BaseMsgItemView<CommentInterActionExt> {

    public PraiseMeCommentItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView(String data) {
    }

    @Override
    public void bindView(CommentInterActionExt info) {
        // t is set even for null info, and the views are left as they were.
        t = info;
        if (info != null) {
            show(info.getUid(), info.getDisplayName(), info.getLTimestamp(),
                    info.getCommentInfo() == null ? "" : info.getCommentInfo().getContent());
        }
    }
}
