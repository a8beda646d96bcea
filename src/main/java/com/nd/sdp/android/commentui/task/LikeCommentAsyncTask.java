/*
 * Likes or unlikes a comment on a background thread through the interaction service. Each pass
 * sends the request and counts it as a success if the reply is non-null or if the error code says
 * the state already matches. It then checks the comment's praised flag. The loop ends only when
 * that flag agrees with the action just sent; otherwise the action flips and another request goes
 * out.
 */
package com.nd.sdp.android.commentui.task;

import android.content.Context;

import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.business.CommentManager;
import com.nd.sdp.android.commentui.utils.comment.ErrMsgHelper;
import com.nd.smartcan.frame.exception.DaoException;

public class LikeCommentAsyncTask extends WbAsyncTask<Void, Void, Boolean> {

    public static final int ACTION_LIKE = 0;
    public static final int ACTION_UNLIKE = 1;

    private CommentInfo mTopicInfo;
    private int mAction;

    public LikeCommentAsyncTask(CommentInfo mTopicInfo, int action, Context mContext) {
        super(mContext);
        this.mTopicInfo = mTopicInfo;
        this.mAction = action;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        mTopicInfo.getObjectId();
        boolean isSuccess = false;
        boolean isEnd = false;
        while (!isEnd) {
            try {
                if (mAction == ACTION_LIKE) {
                    if (CommentManager.INSTANCE.getInteractionService()
                            .praiseComment(mTopicInfo.getUid(), mTopicInfo.getId(), mTopicInfo) != null) {
                        isSuccess = true;
                    }
                } else {
                    if (CommentManager.INSTANCE.getInteractionService()
                            .cancelPraiseComment(mTopicInfo.getId()) != null) {
                        isSuccess = true;
                    }
                }
            } catch (DaoException e) {
                //已经赞过或没赞过，当前状态即标识用户点赞状态，认为操作成功
                String errMsg = ErrMsgHelper.getDaoExceptionErrCode(e);
                if ((mAction == ACTION_LIKE && errMsg.equals("INTERACTION_INTERACTION_EXISTS"))
                        || (mAction == ACTION_UNLIKE && errMsg.equals("INTERACTION_INTERACTION_NOT_FOUND"))) {
                    isSuccess = true;
                }
            }

            // Example: ACTION_LIKE while isPraised() is false switches to ACTION_UNLIKE and sends
            // cancelPraiseComment on the next pass. Under ACTION_UNLIKE with isPraised() false,
            // the loop stops.
            if (mAction == ACTION_UNLIKE) {
                if (mTopicInfo.getObjectCount().isPraised()) {
                    mAction = ACTION_LIKE;
                } else {
                    isEnd = true;
                }
            } else if (mAction == ACTION_LIKE) {
                if (!mTopicInfo.getObjectCount().isPraised()) {
                    mAction = ACTION_UNLIKE;
                } else {
                    isEnd = true;
                }
            }


        }

        // Once any pass sets isSuccess, it stays true through the later passes.
        return isSuccess;
    }

    /**
     * Does not call super; this task uses the context-only constructor, so no progress dialog
     * exists to dismiss.
     */
    @Override
    protected void onPostExecute(Boolean result) {
    }
}
