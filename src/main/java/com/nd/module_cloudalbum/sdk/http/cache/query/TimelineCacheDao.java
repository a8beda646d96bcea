/*
 * Loads a page of the timeline from "/timeline", with the fixed query parameter ext=true.
 * getTimeline can drop the detail cache before fetching, so that a request meant to take effect
 * while online reaches fresh data. The offset id is an optional raw query fragment and the count
 * is bound to "$limit". The detail and list definitions build the same URI.
 */
package com.nd.module_cloudalbum.sdk.http.cache.query;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.sdk.http.cache.AlbumCacheDao;
import com.nd.module_cloudalbum.sdk.http.util.ParamsBuilder;
import com.nd.module_cloudalbum.sdk.http.util.UrlBuilder;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTimeLine;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.Map;

public class TimelineCacheDao extends AlbumCacheDao<ResultGetTimeLine> {
    public TimelineCacheDao(String bizContext) {
        super(bizContext);
    }

    public ResultGetTimeLine getTimeline(Context context, String offsetId, String count, AlbumOwner owner, boolean needMakeEffect) throws DaoException{

        // The detail cache is cleared only when needMakeEffect is true and the network is
        // connected. Offline, cached data stays available.
        if (needMakeEffect && NetWorkUtils.isNetConnect(context)) {
            clearDetailCache();
        }
        // count goes into "$limit" unchanged. offsetId "x1" becomes "&offset_id=x1", and an empty
        // or null offsetId is left out. A null owner leaves "_u_" null.
        Map<String, Object> params = ParamsBuilder.create()
                .add("_u_", null == owner ? null : buildOwnerKey(owner))
                .add("_offset_id_", TextUtils.isEmpty(offsetId) ? null : "&offset_id=" + offsetId)
                .add("_count_", count)
                .getParams();

        // needMakeEffect is never passed on. Its effect comes only from the cache clear above.
        return get(params, false);
    }


    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        String uri = UrlBuilder.create().setBaseUrl(getResourceUri())
                .appendVariableParam("u", "_u_")
                .appendVariableParam("$limit", "_count_")
                .appendVariable("_offset_id_")
                .appendParam("ext", "true")
                .build();

        // Built with newListDefine, so it takes the same expiry as the list definition.
        DataSourceDefine api = newListDefine().withApi(uri);
        return api;
    }


    @Override
    protected DataSourceDefine getDefaultListDefine() {
        String uri = UrlBuilder.create().setBaseUrl(getResourceUri())
                .appendVariableParam("u", "_u_")
                .appendVariableParam("$limit", "_count_")
                .appendVariable("_offset_id_")
                .appendParam("ext", "true")
                .build();

        DataSourceDefine api = newListDefine().withApi(uri);
        return api;
    }

    @Override
    protected String getResourceUri() {
        return CloudalbumConfig.INSTANCE.getBaseUrl() + "/timeline";
    }
}
