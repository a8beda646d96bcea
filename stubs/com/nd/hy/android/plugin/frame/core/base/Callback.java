// Stand-in for the maker's plug-in frame: hands a result back.
package com.nd.hy.android.plugin.frame.core.base;

public interface Callback<T> {
    void onCallback(T t);
}
