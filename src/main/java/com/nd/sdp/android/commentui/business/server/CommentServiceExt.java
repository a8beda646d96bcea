/*
 * Wraps the CmtIrt comment service for creating, listing, deleting and reporting comments, and for
 * the at-me list. Results are converted into CommentInfo by the static extendComment, which
 * CommentInteractionServiceExt also uses. Conversion copies the SDK comment, sets a timestamp from
 * its op time or the current time, and attaches a new counter object. The list conversions keep
 * server order, take the total count from the server response and return null for a null input.
 * Service DaoExceptions propagate to the caller.
 */
package com.nd.sdp.android.commentui.business.server;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtReportComment;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.bean.CommentInfoList;
import com.nd.sdp.android.commentui.business.ObjectExtOption;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 朋友评评论包装类：评论服务包装类
 */
public class CommentServiceExt {

    public CommentServiceExt() {
    }

    /**
     * 发表评论
     * @param bizType
     * @param objectType
     * @param parentObjectUid
     * @param parentObjectId
     * @param content
     * @throws DaoException
     */
    public CommentInfo createComment(String bizType, String objectType,long objectUid ,String objectId, String content, String addition, long parentObjectUid, String parentObjectId, String parentObjectType, long orgId, long vOrgId,String scopeType,String scopeId)
            throws DaoException {
        // Builds the request bean; the client type is the device string from
        // CommentMicroBlogTask.getSourceFrom.
        CmtIrtPostComment irtComment = new CmtIrtPostComment();
        irtComment.setContent(content);
        irtComment.setObjectId(objectId);
        irtComment.setObjectUid(objectUid);
        irtComment.setBizType(bizType);
        irtComment.setObjectType(objectType);
        irtComment.setClientType(CommentMicroBlogTask.getSourceFrom());
        irtComment.setAddition(addition);

        irtComment.setParentObjectType(parentObjectType);
        irtComment.setParentObjectUid(parentObjectUid);
        irtComment.setParentObjectId(parentObjectId);
        irtComment.setScopeId(scopeId);
        irtComment.setScopeType(scopeType);

        CmtIrtComment cmtIrtComment = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                .createComment(irtComment,orgId, vOrgId);
        ObjectExtOption option = ObjectExtOption.buildDefaultOption();
        // The created comment is converted with the default option, so the caller gets a
        // CommentInfo, or null if the service returned nothing.
        return CommentServiceExt.extendComment(cmtIrtComment, option);
    }

    /**
     * 获取微博评论列表
     * @param bizType
     * @param objectType
     * @param ownerId
     * @param limit
     * @param orgId
     * @param vOrgId
     * @throws DaoException
     */
    public CommentInfoList getObjectCommentList(final String bizType, final String objectType,  long ownerId, final int limit, long orgId, long vOrgId)
            throws DaoException {
        ObjectExtOption option = ObjectExtOption.buildDefaultOption();
        // Asks for comments in "DESC" order, then converts them with the default option.
        CmtIrtCommentList obj = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().getCommentList(bizType, objectType, ownerId, limit, true, "DESC", orgId, vOrgId);
        return extendCommentList(obj, option);
    }

    public CommentInfo deleteComment(String bizType, final String objectType,long objectUid ,  long id) throws DaoException {
        // The service result is discarded, and a new empty CommentInfo is returned so callers get
        // a non-null value on success. A failure surfaces only as a DaoException.
        CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().deleteComment(bizType, objectType,objectUid,  id);

        //删除后返回一个空的评论对象
        CommentInfo commentInfo = new CommentInfo();
        return commentInfo;
    }

    /**
     * 获取@微博列表
     * @param sinceId
     * @param limit
     * @param mOrgId
     * @param mVOrgId
     * @param option
     * @throws DaoException
     */
    public CommentInfoList getAtMeCommentList(final long sinceId, final int limit, long mOrgId, long mVOrgId, ObjectExtOption option)
            throws DaoException {
        // Only COMMENT objects in the MICROBLOG biz type are requested.
        List<String> objectTypeList = new ArrayList<>();
        objectTypeList.add("COMMENT");
        CmtIrtInterActionList tmp = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService().getAtMeObjectList("MICROBLOG", objectTypeList, sinceId, limit,true, mOrgId, mVOrgId);
        return extendAtMeCommentList(tmp, option);
    }

    private CommentInfoList extendAtMeCommentList(CmtIrtInterActionList cmtIrtInterActionList, ObjectExtOption option) {
        // A null list gives null; a non-null list must have non-null items, because
        // getItems().size() is called directly.
        if (cmtIrtInterActionList == null) {
            return null;
        }
        List<CmtIrtInterAction> interActions = cmtIrtInterActionList.getItems();
        int count = interActions.size();
        List<CommentInfo> cmtIrtComments = new ArrayList<>(count);
        CmtIrtComment irtComment;
        CommentInfo commentExt = null;
        for (int i = 0; i < count; i++) {
            irtComment = interActions.get(i).getComment();
            // An interaction without a comment still gets a blank CommentInfo, so its interaction
            // id, uid and time are kept in the list.
            if (irtComment == null) {
                commentExt = new CommentInfo();
            } else {
                commentExt = extendComment(irtComment, option);
            }

            if (commentExt != null) {
                commentExt.setIrtId(interActions.get(i).getIrtId());
                commentExt.setIrtUid(interActions.get(i).getUid());
                // A missing op time falls back to the current time.
                Date date = interActions.get(i).getOpTime();
                if (date == null) {
                    date = new Date();
                }
                commentExt.setIrtTimesAmp(date.getTime());
                cmtIrtComments.add(commentExt);
            }
        }
        CommentInfoList cmtIrtCommentList = new CommentInfoList();
        // The total comes from the server response, not from the number of converted items.
        cmtIrtCommentList.setCount(cmtIrtInterActionList.getCount());
        cmtIrtCommentList.setItems(cmtIrtComments);
        return cmtIrtCommentList;
    }

    public static CommentInfo extendComment(CmtIrtComment cmtIrtComment, ObjectExtOption option) {
        // The option is validated first, even when the comment is null.
        ObjectExtOption.checkOptionIsValid(option);
        CommentInfo commentExt;
        if (cmtIrtComment != null) {
            commentExt = new CommentInfo();
            commentExt.copyFromSuper(cmtIrtComment);

            // The op time is read from the copy made by copyFromSuper, which is why the copy must
            // happen first.
            Date date = commentExt.getOpTime();
            if (date == null) {
                date = new Date();
            }
            commentExt.setLTimestamp(date.getTime());

            // Each converted comment gets a newly constructed counter rather than one from the
            // server.
            commentExt.setObjectCount(new CmtIrtObjectCounter());
        } else {
            commentExt = null;
        }

        return commentExt;
    }

    public CommentInfoList extendCommentList(CmtIrtCommentList cmtIrtCommentList, ObjectExtOption option)
            throws DaoException {
        ObjectExtOption.checkOptionIsValid(option);
        CommentInfoList cmtIrtCommentListExt;
        if (cmtIrtCommentList != null) {
            List<CmtIrtComment> cmtIrtComments = cmtIrtCommentList.getItems();
            List<CommentInfo> cmtIrtCommentExts = new ArrayList<>();
            int count = cmtIrtComments.size();
            CmtIrtComment cmtIrtComment;
            CommentInfo commentExt;
            for (int i = 0; i < count; i++) {
                cmtIrtComment = cmtIrtComments.get(i);
                commentExt = extendComment(cmtIrtComment, option);
                if (commentExt != null) {
                    cmtIrtCommentExts.add(commentExt);
                }
            }

            cmtIrtCommentListExt = new CommentInfoList();
            cmtIrtCommentListExt.setCount(cmtIrtCommentList.getCount());
            cmtIrtCommentListExt.setItems(cmtIrtCommentExts);
        } else {
            cmtIrtCommentListExt = null;
        }

        return cmtIrtCommentListExt;
    }

    /**
     * 举报评论
     * @param cmtIrtPostReportComment
     * @param mOrgId
     * @param mVOrgId
     * @throws DaoException
     */
    public CmtIrtReportComment reportComment(CmtIrtPostReportComment cmtIrtPostReportComment, long mOrgId, long mVOrgId) throws DaoException{
        // Passes the request straight to the service with the caller's org ids.
        return CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().reportComment(cmtIrtPostReportComment,mOrgId,mVOrgId);
    }

}
