// Stand-in for the maker's image loader (Monet): load callbacks.
package com.velsavan.android.monet.core;

public interface LoadListener {
    void onFinish(LoadResult result);

    void onException(LoadException e);

    void onProgress(long current, long total);
}
