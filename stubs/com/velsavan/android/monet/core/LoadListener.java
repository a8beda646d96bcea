// Stands in for the maker's image loader Monet (com.velsavan.android.monet): hears how a load ends.
package com.velsavan.android.monet.core;

public interface LoadListener {
    void onFinish(LoadResult result);

    void onProgress(long bytesRead, long contentLength);

    void onException(LoadException exception);
}
