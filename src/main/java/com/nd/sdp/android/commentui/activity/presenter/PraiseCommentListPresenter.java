/*
 * Loads pages of praise given to the current user's comments through BaseCommentListPresenter. The
 * request map comes from MsgListParams, and there is one cache key per biz type. The network read
 * asks the interaction service for praise on comment-type objects, then extends the raw result
 * using the same option object.
 */
package com.nd.sdp.android.commentui.activity.presenter;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.sdp.android.commentui.bean.CommentInterActionExt;
import com.nd.sdp.android.commentui.business.CommentManager;
import com.nd.sdp.android.commentui.business.ObjectExtOption;
import com.nd.sdp.android.commentui.business.server.CommentInteractionServiceExt;
import com.nd.sdp.android.commentui.constant.CommentConstant;
import com.nd.sdp.android.commentui.constant.CommentConstant.DataSourceParamsKeyConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Collections;
import java.util.List;

/**
 * 赞我的评论：按游标（max_id）分页
 */
public class PraiseCommentListPresenter extends BaseCommentListPresenter<CommentInterActionExt> {

    public MapScriptable getPostParams(String bizType, long orgId, long vorgId, long maxId, int size) {
        return MsgListParams.build(bizType, orgId, vorgId, maxId, size);
    }

    /**
     * The key ignores cursor and org values, so all pages share it; for example, bizType "b" gives
     * "praise_me:b".
     */
    @Override
    protected String getCacheKey(MapScriptable params) {
        return "praise_me:" + params.get(DataSourceParamsKeyConstant.BIZ_TYPE);
    }

    @Override
    protected List<CommentInterActionExt> getNetData(MapScriptable params, int[] count) throws DaoException {
        // The same option instance is passed to both the request and extendCommentInterAction.
        ObjectExtOption option = ObjectExtOption.buildDefaultOption();
        // The object types are the single COMMENT_COMMENT. PAGE is cast to Integer and the other
        // numbers to Long.
        CmtIrtInterActionList list = CommentManager.INSTANCE.getInteractionService().getPraiseMeCommentList(
                (String) params.get(DataSourceParamsKeyConstant.BIZ_TYPE),
                Collections.singletonList(CommentConstant.COMMENT_COMMENT),
                (Long) params.get(DataSourceParamsKeyConstant.MAX_ID),
                (Integer) params.get(DataSourceParamsKeyConstant.PAGE),
                (Long) params.get(DataSourceParamsKeyConstant.ORG_ID),
                (Long) params.get(DataSourceParamsKeyConstant.VORG_ID),
                option);
        // A null list returns null and leaves count[0] unchanged.
        if (list == null) {
            return null;
        }
        count[0] = list.getCount();
        return CommentInteractionServiceExt.extendCommentInterAction(list, option);
    }
}
