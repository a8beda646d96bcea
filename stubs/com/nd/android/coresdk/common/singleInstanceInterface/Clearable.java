// Stand-in for the maker's IM core SDK: a shared object that drops its content (on sign-out).
package com.nd.android.coresdk.common.singleInstanceInterface;

public interface Clearable {
    void clear();
}
