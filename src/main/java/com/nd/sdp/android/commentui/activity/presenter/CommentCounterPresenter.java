/*
 * Fetches the praise and comment counters for a batch of object ids from the network only, with no
 * cache, and hands the result to an attached view. A caller attaches a view, builds the request
 * map with getPostParams and passes it to getSingleDataFromServer. The request runs on
 * BaseCommentListPresenter.EXECUTOR, and the outcome is posted through
 * BaseCommentListPresenter.MAIN. A view detached before the post runs receives nothing.
 */
package com.nd.sdp.android.commentui.activity.presenter;

import android.content.Context;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.sdp.android.commentui.activity.viewInterface.ISignleCommon;
import com.nd.sdp.android.commentui.business.dataSource.base.BaseCommentSignleDataSource;
import com.nd.sdp.android.commentui.business.dataSource.config.DataLoadStrategyConfig;
import com.nd.sdp.android.commentui.business.dataSource.inter.IGetDataSignleCallback;
import com.nd.sdp.android.commentui.constant.CommentConstant;
import com.nd.sdp.android.commentui.constant.CommentConstant.DataSourceParamsKeyConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 评论的点赞数、评论数（批量请求，不做缓存）
 */
public class CommentCounterPresenter {

    /**
     * Receives the results. It is null after detach, and the posted runnable checks it before
     * every call.
     */
    private ISignleCommon<CmtIrtObjectCounterList> mView;

    public void attach(ISignleCommon<CmtIrtObjectCounterList> view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    /**
     * Puts the request inputs into one map under DataSourceParamsKeyConstant keys. orgId and
     * vorgId are autoboxed to Long.
     */
    public MapScriptable getPostParams(String bizType, List<String> objectIds, List<String> countTypes, long orgId,
                                       long vorgId) {
        MapScriptable<String, Object> params = new MapScriptable<>();
        params.put(DataSourceParamsKeyConstant.BIZ_TYPE, bizType);
        params.put(DataSourceParamsKeyConstant.OBJECT_IDS, objectIds);
        params.put(DataSourceParamsKeyConstant.ALL_COUNTER_OBJECT_TYPES, countTypes);
        params.put(DataSourceParamsKeyConstant.ORG_ID, orgId);
        params.put(DataSourceParamsKeyConstant.VORG_ID, vorgId);
        return params;
    }

    /**
     * Builds a new anonymous data source for each call, so this call shares no data source state
     * with earlier calls.
     */
    public void getSingleDataFromServer(Context context, final MapScriptable params) {
        final BaseCommentSignleDataSource<CmtIrtObjectCounterList> dataSource =
                new BaseCommentSignleDataSource<CmtIrtObjectCounterList>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    protected CmtIrtObjectCounterList getNetData(MapScriptable mapScriptable) {
                        // Cleared before each network read, so the field only ever holds an
                        // exception from this read.
                        mDaoException = null;
                        try {
                            // The counter type is fixed to CommentConstant.COMMENT_COMMENT. The
                            // casts expect the map from getPostParams; a value of another type
                            // would throw ClassCastException.
                            return CmtIrtServiceFactory.INSTANCE.getCmtIrtCounterService().getObjectCounterList(
                                    (String) mapScriptable.get(DataSourceParamsKeyConstant.BIZ_TYPE),
                                    CommentConstant.COMMENT_COMMENT,
                                    (List<String>) mapScriptable.get(DataSourceParamsKeyConstant.OBJECT_IDS));
                        } catch (DaoException e) {
                            // The DaoException is kept in mDaoException and null is returned,
                            // instead of letting the exception escape getNetData.
                            mDaoException = e;
                            return null;
                        }
                    }

                    @Override
                    protected CmtIrtObjectCounterList getLocalData() {
                        // There is no local source for counters.
                        return null;
                    }
                };
        // Configures a network-only load with caching turned off.
        dataSource.setDataLoadStrategyConfig(new DataLoadStrategyConfig.Builder()
                .setDataSouce(DataLoadStrategyConfig.ONLY_GET_NET_DATA).setIsNeedCache(false).build());
        // getData runs on the shared executor rather than on the calling thread.
        BaseCommentListPresenter.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                dataSource.getData(params, new IGetDataSignleCallback<CmtIrtObjectCounterList>() {
                    @Override
                    public void getDataCallback(final CmtIrtObjectCounterList data, boolean isCacheData,
                                                final DaoException exception) {
                        // View calls are made from the runnable posted to MAIN, not from the
                        // callback's own thread.
                        BaseCommentListPresenter.MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have been detached while the request was running.
                                if (mView == null) {
                                    return;
                                }
                                // A non-null exception takes priority over the data. onFinish is
                                // called after either branch.
                                if (exception != null) {
                                    mView.onError(exception);
                                } else {
                                    mView.onSetSignleData(data);
                                }
                                mView.onFinish();
                            }
                        });
                    }
                });
            }
        });
    }
}
