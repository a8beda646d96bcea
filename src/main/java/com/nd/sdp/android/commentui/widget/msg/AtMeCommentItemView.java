/*
 * A list item for a comment that mentions the user. It binds a CommentInfo, parsed from a string
 * when needed, and shows the author, timestamp and content through BaseMsgItemView.show.
 */
package com.nd.sdp.android.commentui.widget.msg;

import android.content.Context;

import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.utils.comment.CommentUtils;

/**
 * @我的评论：@我的人、时间与评论内容
 */
public class AtMeCommentItemView extends BaseMsgItemView<CommentInfo> {

    private long mOrgId;
    private long mVorgId;

    public AtMeCommentItemView(Context context) {
        super(context);
    }

    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    public void setVorgId(long vorgId) {
        mVorgId = vorgId;
    }

    @Override
    public void bindView(String data) {
        // The string is parsed by CommentUtils.getCommentInfo, then bound through the CommentInfo
        // overload.
        bindView(CommentUtils.getCommentInfo(data));
    }

    @Override
    public void bindView(CommentInfo info) {
        // t is set even when info is null. The views then keep whatever they showed before.
        t = info;
        if (info != null) {
            show(info.getUid(), info.getDisplayName(), info.getIrtTimesAmp(), info.getContent());
        }
    }
}
