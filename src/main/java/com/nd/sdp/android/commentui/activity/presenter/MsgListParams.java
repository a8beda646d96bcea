/*
 * Builds the request map used by message-list presenters such as PraiseCommentListPresenter.
 */
package com.nd.sdp.android.commentui.activity.presenter;

import com.nd.sdp.android.commentui.constant.CommentConstant.DataSourceParamsKeyConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 消息列表（@我的、赞我的）的请求参数
 */
final class MsgListParams {

    private MsgListParams() {
    }

    /**
     * size is stored under PAGE as an Integer, which the reader casts back to Integer. The long
     * values are stored as Long.
     */
    static MapScriptable build(String bizType, long orgId, long vorgId, long maxId, int size) {
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put(DataSourceParamsKeyConstant.BIZ_TYPE, bizType);
        params.put(DataSourceParamsKeyConstant.ORG_ID, orgId);
        params.put(DataSourceParamsKeyConstant.VORG_ID, vorgId);
        params.put(DataSourceParamsKeyConstant.MAX_ID, maxId);
        params.put(DataSourceParamsKeyConstant.PAGE, size);
        return params;
    }
}
