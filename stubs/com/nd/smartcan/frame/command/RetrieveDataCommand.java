// Stand-in for the maker's cached-read command (com.nd.smartcan.frame): hands a listener to a cached read.
package com.nd.smartcan.frame.command;

import java.util.Map;

public abstract class RetrieveDataCommand<T> {
    /** Starts the read; the listener gets its results. omitLocalData: skip the cached copy. */
    public abstract void retrieveData(T listener, Map params, boolean omitLocalData);
}
