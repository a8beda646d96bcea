/*
 * Background task that posts one comment described by a PostParam through
 * CommentServiceExt.createComment and reports the outcome on completion. doInBackground stores any
 * DaoException in the inherited mDaoException and returns null on failure. onPostExecute then uses
 * the null or non-null result either to send a local refresh broadcast or to send a status event
 * plus a notification, depending on the PostParam flags. getSourceFrom builds a device description
 * from the manufacturer and model, caches it in a static field, and createComment uses it as the
 * client type.
 */
package com.nd.sdp.android.commentui.business.server;

import android.content.Context;
import android.os.Build;

import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.bean.PostParam;
import com.nd.sdp.android.commentui.business.CommentManager;
import com.nd.sdp.android.commentui.task.WbAsyncTask;
import com.nd.sdp.android.commentui.utils.comment.BroadcastHelper;
import com.nd.sdp.android.commentui.utils.comment.CommentUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 朋友评 评论业务线程。
 */
public class CommentMicroBlogTask extends WbAsyncTask<Void, Void, CommentInfo> {

    /**
     * Status codes passed to CommentUtils.sendCommentPostStatus for success and failure.
     */
    public static final String COMMENT_POST_STATUS_CODE_SUCCESS = "0";
    public static final String COMMENT_POST_STATUS_CODE_FAIL = "2";
    private static final String TAG = "PostTweetService";

    private PostParam mPostParam;
    private String mObjectId;

    public CommentMicroBlogTask(Context context, PostParam postParam) {
        super(context);
        mPostParam = postParam;
        // Read once at construction, so postParam must be non-null.
        mObjectId = mPostParam.getObjectId();
    }

    @Override
    protected CommentInfo doInBackground(Void... params) {
        CommentInfo cmtIrtComment = null;
        try {
            cmtIrtComment = CommentManager.INSTANCE.getCommentServiceExt().createComment(mPostParam.getBizType(),
                    mPostParam.getObjectType(), mPostParam.getObjectUid(), mObjectId, mPostParam.getContent(),
                    mPostParam.getAdditionJson(),mPostParam.getParentObjectUid(),mPostParam.getParentObjectId(),mPostParam.getParentObjectType(),mPostParam.getOrgId(),mPostParam.getvOrgId()
            ,mPostParam.getScopeType(),mPostParam.getScopeId());
            // Cleared on success so a stale error is not reported with a successful result.
            mDaoException = null;
        } catch (DaoException e) {
            // On failure the result stays null, which onPostExecute treats as the failure signal.
            mDaoException = e;
        }
        return cmtIrtComment;
    }

    @Override
    protected void onPostExecute(CommentInfo cmtIrtComment) {
        super.onPostExecute(cmtIrtComment);
        // The broadcast flag takes precedence; if both flags are set the event path is skipped,
        // and if neither is set nothing is reported.
        if (mPostParam.isNeedCommentBroadcast()) {
            if (cmtIrtComment != null) { //服务器端返回成功后，发送刷新界面请求。
                BroadcastHelper.sendRefreshLocalMicroblogCommentBroadcast(mContext, cmtIrtComment,
                        mPostParam.getLocalCreateAt());
            } else {
                // On failure the broadcast is still sent, with a null comment and the same local
                // creation time as in the success branch.
                CommentUtils.commentPostFailNotify(mContext, mDaoException);
                //服务器端返回成功后，未成功，发送刷新界面请求。
                BroadcastHelper.sendRefreshLocalMicroblogCommentBroadcast(mContext, null,
                        mPostParam.getLocalCreateAt());
            }
        } else if (mPostParam.isIsTriggerEvent()) {
            if (cmtIrtComment != null) {
                // If JSON conversion fails, the warning is logged and an empty string is sent
                // while the status is still reported as success.
                String jsonStr = "";
                try {
                    jsonStr = ClientResourceUtils.turnObjectToJsonParams(cmtIrtComment);
                } catch (ResourceException e) {
                    Logger.w(TAG, e.getMessage());
                }

                CommentUtils.sendCommentPostStatus(mContext, COMMENT_POST_STATUS_CODE_SUCCESS,
                        jsonStr,mPostParam.getObjectId(),mPostParam.getObjectType(),mDaoException);
                CommentUtils.commentPostSuccessNotify(mContext);
            } else {
                CommentUtils.sendCommentPostStatus(mContext,COMMENT_POST_STATUS_CODE_FAIL,
                        "",mPostParam.getObjectId(),mPostParam.getObjectType(),mDaoException);
                CommentUtils.commentPostFailNotify(mContext,mDaoException);
            }
        }
        // The context reference is dropped after reporting, so the task must not use mContext
        // after this point.
        mContext = null;
    }

    /**
     * Computed lazily on first use and kept for the life of the process.
     */
    private static String sSourceFrom = null;

    public static String getSourceFrom() {

        if (sSourceFrom == null) {
            StringBuilder sb = new StringBuilder();
            String mModel = android.os.Build.MODEL; // 手机型号
            String mBrand = android.os.Build.MANUFACTURER;// 手机品牌

            // Case-sensitive check that avoids repeating the brand. For example, manufacturer
            // "Acme" with model "Acme X1" gives "Acme X1", and with model "X1" gives "Acme X1".
            if (!mModel.contains(mBrand)) {
                sb.append(mBrand);
                sb.append(" ");
            }
            sb.append(mModel);
            sSourceFrom = sb.toString();
        }
        return sSourceFrom;
    }

}
