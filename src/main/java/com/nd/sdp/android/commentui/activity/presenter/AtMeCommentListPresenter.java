/*
 * Loads the comments that mention the user for BaseCommentListPresenter, page by page from a
 * max_id cursor. MsgListParams builds its request params, and getNetData reads them back by key to
 * call the comment service.
 */
package com.nd.sdp.android.commentui.activity.presenter;

import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.bean.CommentInfoList;
import com.nd.sdp.android.commentui.business.CommentManager;
import com.nd.sdp.android.commentui.business.ObjectExtOption;
import com.nd.sdp.android.commentui.constant.CommentConstant.DataSourceParamsKeyConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * @我的评论：按游标（max_id）分页
 */
public class AtMeCommentListPresenter extends BaseCommentListPresenter<CommentInfo> {

    public MapScriptable getPostParams(String bizType, long orgId, long vorgId, long maxId, int size) {
        return MsgListParams.build(bizType, orgId, vorgId, maxId, size);
    }

    @Override
    protected String getCacheKey(MapScriptable params) {
        // The key leaves out the cursor, so all pages of one biz type and org pair share a cache
        // entry: biz type x, org 1 and vorg 2 give at_me:x:1:2.
        return "at_me:" + params.get(DataSourceParamsKeyConstant.BIZ_TYPE)
                + ":" + params.get(DataSourceParamsKeyConstant.ORG_ID)
                + ":" + params.get(DataSourceParamsKeyConstant.VORG_ID);
    }

    @Override
    protected List<CommentInfo> getNetData(MapScriptable params, int[] count) throws DaoException {
        // The casts need the params to hold Long values under MAX_ID, ORG_ID and VORG_ID and an
        // Integer under PAGE.
        CommentInfoList list = CommentManager.INSTANCE.getCommentServiceExt().getAtMeCommentList(
                (Long) params.get(DataSourceParamsKeyConstant.MAX_ID),
                (Integer) params.get(DataSourceParamsKeyConstant.PAGE),
                (Long) params.get(DataSourceParamsKeyConstant.ORG_ID),
                (Long) params.get(DataSourceParamsKeyConstant.VORG_ID),
                ObjectExtOption.buildDefaultOption());
        // A null answer returns null and leaves count untouched; otherwise the total goes out
        // through count[0].
        if (list == null) {
            return null;
        }
        count[0] = list.getCount();
        return list.getItems();
    }
}
