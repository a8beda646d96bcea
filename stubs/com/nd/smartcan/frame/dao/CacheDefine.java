// Stand-in for the maker's cached-data definitions (com.nd.smartcan.frame): the listeners of cached reads and the data layers.
package com.nd.smartcan.frame.dao;

import android.os.Handler;

import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CacheDefine {
    private CacheDefine() {
    }

    /** A cached read of one item: the cached copy first (if any), then the server's, then done(); or onException. */
    public interface IDataRetrieveListener<T> {
        /** The handler whose thread gets the calls; null for the main thread. */
        Handler getCallBackLooperHandler();

        void onCacheDataRetrieve(T data, boolean isUpToDate);

        void onServerDataRetrieve(T data);

        void onException(Exception e);

        void done();
    }

    /** A cached read of a list page, with the page's extra fields. */
    public interface IListDataRetrieveListener<T> {
        Handler getCallBackLooperHandler();

        void onCacheDataRetrieve(List<T> data, Map<String, Object> extra, boolean isUpToDate);

        void onServerDataRetrieve(List<T> data, Map<String, Object> extra);

        void onException(Exception e);

        void done();
    }

    /** The parameters and options of a DAO's reads of one kind (detail or list). */
    abstract static class DataLayer<T> implements IDataLayer {
        final CacheDao<T> mDao;
        final DataSourceDefine mDefine;
        final Map<String, Object> mParams = new HashMap<>();
        Map<String, Object> mOptions;

        DataLayer(CacheDao<T> dao, DataSourceDefine define) {
            mDao = dao;
            mDefine = define;
        }

        public void reset() {
            mParams.clear();
            mOptions = null;
        }

        public IDataLayer getDataLayer() {
            return this;
        }

        @Override
        public void applyParam(Map<String, Object> params) {
            if (params != null) {
                mParams.putAll(params);
            }
        }

        public void setOptions(Map<String, Object> options) {
            mOptions = options;
        }
    }

    /** Reads of one item: the answer is read into T. */
    public static class DetailDataLayer<T> extends DataLayer<T> {
        DetailDataLayer(CacheDao<T> dao, DataSourceDefine define) {
            super(dao, define);
        }

        /** omitLocalData: read the server even when a fresh cached answer exists. */
        public T get(boolean omitLocalData) throws DaoException {
            return mDao.parse(mDao.fetch("detail", mDefine, mParams, mOptions, omitLocalData).mJson);
        }
    }

    /** Reads of list pages: the answer's "items" (or the answer, if it is an array) are read into T. */
    public static class ListDataLayer<T> extends DataLayer<T> {
        int mPage;

        ListDataLayer(CacheDao<T> dao, DataSourceDefine define) {
            super(dao, define);
        }

        @Override
        public void reset() {
            super.reset();
            mPage = 0;
        }

        Map<String, Object> pageParams() {
            Map<String, Object> params = new HashMap<>(mParams);
            params.put("__start", mPage * mDefine.getPageSize());
            params.put("__count", mDefine.getPageSize());
            return params;
        }

        /** The first page. */
        public List<T> retrieveData(boolean omitLocalData) throws DaoException {
            mPage = 0;
            return mDao.parseList(mDao.fetch("list", mDefine, pageParams(), mOptions, omitLocalData).mJson, null);
        }
    }
}
