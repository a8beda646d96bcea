// Stands in for the maker's page and advert SDK (com.nd.android.pagesdk): reads a page of a business from
// the page service (pages?biz_type=&page_code=, plus what the caller appends) and keeps the last answer.
package com.nd.android.pagesdk.dao;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public class PageInfoCacheDao {
    private final String mBizType;
    private final String mPageCode;
    private final ExtendUrl mExtendUrl;
    private PageInfo mCached;

    public PageInfoCacheDao(String bizType, String pageCode, ExtendUrl extendUrl) {
        mBizType = bizType;
        mPageCode = pageCode;
        mExtendUrl = extendUrl;
    }

    /** The page; a cached answer unless a fresh one is asked for. */
    public PageInfo get(Map<String, Object> params, boolean forceRefresh) throws DaoException {
        if (mCached != null && !forceRefresh) {
            return mCached;
        }
        String base = PageManager.getInstance().getBaseUrl();
        String url = (base.endsWith("/") ? base : base + "/") + "pages?biz_type=" + mBizType + "&page_code=" + mPageCode;
        if (mExtendUrl != null) {
            url = mExtendUrl.getExtentUri(url);
        }
        try {
            mCached = new ClientResource(url).get(PageInfo.class);
            return mCached;
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    public interface ExtendUrl {
        String getExtentUri(String url);
    }
}
