// Stand-in for the maker's cached-data definitions (com.nd.smartcan.frame): the listeners of cached reads and the data layers.
package com.nd.smartcan.frame.dao;

import android.os.Handler;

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
}
