/*
 * Loads the vote tab configuration through the framework's caching DAO, using the configs/tabs
 * path as its data source.
 */
package com.nd.sdp.android.ndvotesdk.dao.vote;

import com.nd.sdp.android.ndvotesdk.VoteRequireUrl;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategoryResult;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab Dao
 */
public class VoteTabDao extends CacheDao<VoteCategoryResult> {

    /**
     * The context header is always set here, even when bizContext is null or blank, because this
     * class does not extend BasicRestDao.
     */
    public VoteCategoryResult get(String bizContext) throws DaoException {
        Map<String, Object> headers = new HashMap<>();
        headers.put("_maf_biz_context", bizContext);
        // Reads through the default detail data layer; the false flag and null key are passed as
        // the CacheDao signature requires.
        return super.get(getDefaultDetailDataLayer(), null, false, headers);
    }

    /**
     * Points the default detail data source at the tabs URI, so the cached read above fetches from
     * that path.
     */
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi(getResourceUri());
    }

    @Override
    protected String getResourceUri() {
        return VoteRequireUrl.getResourceUri("configs/tabs");
    }
}
