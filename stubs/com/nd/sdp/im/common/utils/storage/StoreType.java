// Stand-in for the maker's IM common library: where a module keeps its files.
package com.nd.sdp.im.common.utils.storage;

public enum StoreType {
    PreferenceCache, Cache, Data
}
