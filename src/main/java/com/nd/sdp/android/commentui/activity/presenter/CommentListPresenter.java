/*
 * Loads one object's comments a page at a time through BaseCommentListPresenter. This subclass
 * supplies three things: the request map with a max_id cursor, a cache key per biz type and
 * object, and the network read. The network read records the server's total and converts the items
 * for display before returning them.
 */
package com.nd.sdp.android.commentui.activity.presenter;

import com.nd.sdp.android.commentui.GlobalSetting;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.bean.CommentInfoList;
import com.nd.sdp.android.commentui.business.CommentManager;
import com.nd.sdp.android.commentui.constant.CommentConstant.DataSourceParamsKeyConstant;
import com.nd.sdp.android.commentui.fragment.BaseCommentListFragment;
import com.nd.sdp.android.commentui.utils.comment.ConvertTweetListUtils;
import com.nd.sdp.android.commentui.utils.comment.TextSizeUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 评论列表：某对象的评论，按游标（max_id）分页
 */
public class CommentListPresenter extends BaseCommentListPresenter<CommentInfo> {

    /**
     * maxId is the paging cursor. All long values are boxed to Long, which getNetData casts back.
     */
    public MapScriptable getPostParams(String bizType, String objectId, long maxId, long orgId, long vorgId) {
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put(DataSourceParamsKeyConstant.BIZ_TYPE, bizType);
        params.put(DataSourceParamsKeyConstant.OBJECT_ID, objectId);
        params.put(DataSourceParamsKeyConstant.MAX_ID, maxId);
        params.put(DataSourceParamsKeyConstant.ORG_ID, orgId);
        params.put(DataSourceParamsKeyConstant.VORG_ID, vorgId);
        return params;
    }

    /**
     * The key ignores maxId, so every page of one object shares it; for example, bizType "b" and
     * objectId "o" give "comment:b:o".
     */
    @Override
    protected String getCacheKey(MapScriptable params) {
        return "comment:" + params.get(DataSourceParamsKeyConstant.BIZ_TYPE) + ":"
                + params.get(DataSourceParamsKeyConstant.OBJECT_ID);
    }

    @Override
    protected List<CommentInfo> getNetData(MapScriptable params, int[] count) throws DaoException {
        // The page size is fixed at BaseCommentListFragment.MESSAGE_PAGE_SIZE. The Long casts
        // require the values to be stored as Long, as getPostParams stores them.
        CommentInfoList list = CommentManager.INSTANCE.getCommentServiceExt().getObjectCommentList(
                (String) params.get(DataSourceParamsKeyConstant.BIZ_TYPE),
                (String) params.get(DataSourceParamsKeyConstant.OBJECT_ID),
                (Long) params.get(DataSourceParamsKeyConstant.MAX_ID),
                BaseCommentListFragment.MESSAGE_PAGE_SIZE,
                (Long) params.get(DataSourceParamsKeyConstant.ORG_ID),
                (Long) params.get(DataSourceParamsKeyConstant.VORG_ID));
        if (list == null || list.getItems() == null) {
            return null;
        }
        count[0] = list.getCount();
        // Converts the items in the list before it is returned, using the comment text size read
        // through GlobalSetting.applicationContext.
        ConvertTweetListUtils.convertReplyTopicList(list.getItems(), false,
                TextSizeUtil.getCommentTextSize(GlobalSetting.applicationContext), true);
        return list.getItems();
    }
}
