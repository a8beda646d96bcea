/*
 * Wraps the CmtIrt interaction service for praise actions on comments and converts its beans into
 * the UI's Ext beans. Most calls fill in default type strings, read the virtual org ids from
 * GlobalSetting and pass DaoException straight through to the caller. The conversion helpers copy
 * each SDK item into a new Ext object in the same order. extendCommentInterAction also converts
 * each embedded comment through CommentServiceExt.extendComment. No state is kept between calls.
 */
package com.nd.sdp.android.commentui.business.server;

import android.text.TextUtils;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObject;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObjectList;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.sdp.android.commentui.GlobalSetting;
import com.nd.sdp.android.commentui.bean.CmtIrtInterCurUserObjectExt;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.bean.CommentInterActionExt;
import com.nd.sdp.android.commentui.business.ObjectExtOption;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 评论转发、点赞等扩展业务接口类
 */
public class CommentInteractionServiceExt {

    public CommentInteractionServiceExt() {
    }

    /**
     * 获取当前用户是否对当前评论的互动对象列表（list）默认包含点赞等
     *
     * @param objectId       对象名
     * @param objectType     为空时默认为 PRAISE 点赞
     * @param currentUserIds 为空时默认为 COMMENT 评论
     * @param limit
     * @param irtType
     * @return 扩展后的互动对象列表，无数据时为null
     */
    public List<CmtIrtInterCurUserObjectExt> getCmtIrtInterCurUserObjectList(String objectId, String objectType, List<String> currentUserIds, long limit, int irtType) throws DaoException {
        //如果为空，设置为默认的：COMMENT
        if (currentUserIds == null || currentUserIds.size() == 0) {
            // A null or empty list is replaced with a new list holding "COMMENT"; a non-empty
            // caller list is passed on as given.
            currentUserIds = new ArrayList<>();
            currentUserIds.add("COMMENT");
        }
        if (TextUtils.isEmpty(objectType)) {
            objectType = "PRAISE";
        }

        // Org ids come from GlobalSetting on every call rather than from parameters.
        long mVOrgId = GlobalSetting.getVirtualVOrgId();
        long mOrgId = GlobalSetting.getVirtualOrgId();
        CmtIrtInterCurUserObjectList starStatus = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService().
                getCmtIrtInterCurUserObjectList(objectId, objectType, currentUserIds, limit, irtType, mOrgId, mVOrgId);
        // The result is null when the service returns nothing or no items, so callers get null
        // rather than an empty list.
        return extendCmtIrtInterCurUserObjectList(starStatus);
    }

    /**
     * {@link com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObject} 转为 {@link CmtIrtInterCurUserObjectExt}列表
     *
     * @param src
     * @return 转换后的列表，无数据时为null
     */
    public List<CmtIrtInterCurUserObjectExt> extendCmtIrtInterCurUserObjectList
    (CmtIrtInterCurUserObjectList src) {
        // Null, missing items and empty items all give null.
        if (src == null || src.getItems() == null || src.getItems().isEmpty()) {
            return null;
        }
        List<CmtIrtInterCurUserObjectExt> irtInterCurUserObjects = new ArrayList<CmtIrtInterCurUserObjectExt>();
        for (CmtIrtInterCurUserObject irtInterCurUserObject : src.getItems()) {
            CmtIrtInterCurUserObjectExt irtInterCurUserObjectExt = new CmtIrtInterCurUserObjectExt();
            // Each source item is copied into its own new Ext object, keeping the server order.
            irtInterCurUserObjectExt.copyContent(irtInterCurUserObject);
            irtInterCurUserObjects.add(irtInterCurUserObjectExt);
        }
        return irtInterCurUserObjects;
    }

    /**
     * 获取点赞信息列表
     *
     * @param bizType                   业务类型：MICROBLOG微博
     * @param irtType                   交互类型 ：PRAISE 点赞
     * @param objectTypes
     * @param isExtendCurrentUserResult 是否扩展对于当前用户的是否已互动的结果
     * @param order                     排序类型
     * @param isCounter                 是否统计该对象被互动次数
     * @param offset
     * @param limit
     * @throws DaoException
     */
    public Map<String, Object> getCmtIrtPraiseInfoList(String bizType, String irtType, List<String>
            objectTypes, boolean isExtendCurrentUserResult, String order, boolean isCounter,
                                                       int offset, int limit)
            throws DaoException {
        // A blank bizType or irtType falls back to "MICROBLOG" and "PRAISE".
        if (TextUtils.isEmpty(bizType)) {
            bizType = "MICROBLOG";
        }
        if (TextUtils.isEmpty(irtType)) {
            irtType = "PRAISE";
        }


        long mVOrgId = GlobalSetting.getVirtualVOrgId();
        long mOrgId = GlobalSetting.getVirtualOrgId();
        // The service's map is returned unchanged; its keys are defined by the service.
        Map<String, Object> praiseInfoList = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService().
                getCmtIrtPraiseInfoList(bizType, irtType, objectTypes, isExtendCurrentUserResult,
                        order, isCounter, offset, limit,
                        mOrgId, mVOrgId);
        return praiseInfoList;
    }


    /**
     * 获取赞我列表
     *
     * @param bizType
     * @param objectTypes
     * @param sinceId
     * @param limit
     * @param mOrgId
     * @param mVOrgId
     * @param option
     * @throws DaoException
     */
    public CmtIrtInterActionList getPraiseMeCommentList(String bizType, List<String> objectTypes,
                                                        long sinceId, int limit, long mOrgId, long
                                                                mVOrgId,
                                                        ObjectExtOption option)
            throws DaoException {
        // Unlike the other calls in this class, the org ids here come from the caller rather than
        // GlobalSetting.
        CmtIrtInterActionList cmtIrtInterActionList = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .getPraiseMeObjectList(bizType, objectTypes, sinceId, limit, true, mOrgId, mVOrgId);
        return cmtIrtInterActionList;
    }


    /**
     * 扩展交互评论列表 {@link CommentInterActionExt}
     *
     * @param interActionList
     * @param option
     * @return 扩展后的列表，输入为空时为null
     */
    public static List<CommentInterActionExt> extendCommentInterAction(CmtIrtInterActionList interActionList, ObjectExtOption option) {
        // Null only when the list or its items are null; an empty item list gives an empty result,
        // unlike extendCmtIrtInterCurUserObjectList.
        if (interActionList == null || interActionList.getItems() == null) {
            return null;
        }
        List<CommentInterActionExt> cmtInterActionExts = new ArrayList<>();
        CommentInterActionExt commentInterAction = null;
        for (CmtIrtInterAction interAction : interActionList.getItems()) {
            commentInterAction = new CommentInterActionExt();
            // Every element receives the same list-level counter object.
            commentInterAction.setObjectCounter(interActionList.getObjectCounter());
            // extendComment validates option and returns null for a missing comment, so the
            // comment info can be null here.
            commentInterAction.setCommentInfo(CommentServiceExt.extendComment(interAction.getComment(), option));
            commentInterAction.copyFromSuper(interAction);
            // A missing op time falls back to the current time, so such an item gets a timestamp
            // of "now" instead of failing on null.
            Date date = interAction.getOpTime();
            if (date == null) {
                date = new Date();
            }
            commentInterAction.setLTimestamp(date.getTime());
            cmtInterActionExts.add(commentInterAction);
        }
        return cmtInterActionExts;
    }

    /**
     * 赞某个评论
     *
     * @param orgId
     * @param objectId
     * @param pareantCommentInfo
     * @throws DaoException
     */
    public CmtIrtInterAction praiseComment(long orgId, String objectId, CommentInfo pareantCommentInfo) throws DaoException {
        // The orgId argument is stored as the object uid of the praised comment.
        CmtIrtPostInterAction cmtIrtPostInterAction = new CmtIrtPostInterAction();

        cmtIrtPostInterAction.setObjectId(objectId);
        cmtIrtPostInterAction.setObjectUid(orgId);

        //点赞互动类型：点赞
        cmtIrtPostInterAction.setIrtType("PRAISE");
        //业务类型：取自评论信息
        cmtIrtPostInterAction.setBizType(pareantCommentInfo.getBizType());
        //对象类型：评论
        cmtIrtPostInterAction.setObjectType("COMMENT");
        // One praise per call.
        cmtIrtPostInterAction.setIrtNum(1);
        // The parent fields come from pareantCommentInfo, which must be non-null because its
        // getters are called directly.
        cmtIrtPostInterAction.setParentObjectId(pareantCommentInfo.getParentObjectId());
        cmtIrtPostInterAction.setParentObjectType(pareantCommentInfo.getParentObjectType());
        cmtIrtPostInterAction.setParentObjectUid(pareantCommentInfo.getParentObjectUid());

        long mVOrgId = GlobalSetting.getVirtualVOrgId();
        long mOrgId = GlobalSetting.getVirtualOrgId();

        CmtIrtInterAction cmtIrtInterAction = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService().praiseObject
                (cmtIrtPostInterAction, mOrgId, mVOrgId);
        return cmtIrtInterAction;
    }

    /**
     * 取消对评论的赞
     *
     * @param objectId
     * @throws com.nd.smartcan.frame.exception.DaoException
     */
    public CmtIrtInterAction cancelPraiseComment(String objectId) throws DaoException {
        long mVOrgId = GlobalSetting.getVirtualVOrgId();
        long mOrgId = GlobalSetting.getVirtualOrgId();
        // Uses fixed "MICROBLOG" and "COMMENT" types regardless of the comment's own biz type,
        // unlike praiseComment, which takes biz type from the comment.
        CmtIrtInterAction cmtIrtInterAction = CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService().cancelPraiseObject
                ("MICROBLOG", "COMMENT", objectId, mOrgId, mVOrgId);
        return cmtIrtInterAction;
    }
}
