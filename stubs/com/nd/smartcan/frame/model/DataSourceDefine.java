// Stand-in for the maker's data-source definition (com.nd.smartcan.frame): the URL template of a cached read, its expiry and page size.
package com.nd.smartcan.frame.model;

public class DataSourceDefine {
    private String mApi;
    private int mExpire;
    private int mPageSize = 20;

    /** The URL; ${name} arguments come from the read's params, then from the global arguments. */
    public DataSourceDefine withApi(String api) {
        mApi = api;
        return this;
    }

    /** Seconds a cached answer stays fresh; 0: until the cache is cleared. */
    public DataSourceDefine withExpire(int seconds) {
        mExpire = seconds;
        return this;
    }

    public void setExpire(int seconds) {
        mExpire = seconds;
    }

    /** Items of a list page ("__count"; "__start" is the page's first index). */
    public DataSourceDefine withPagesize(int pageSize) {
        mPageSize = pageSize;
        return this;
    }

    public String getApi() {
        return mApi;
    }

    public int getExpire() {
        return mExpire;
    }

    public int getPageSize() {
        return mPageSize;
    }
}
