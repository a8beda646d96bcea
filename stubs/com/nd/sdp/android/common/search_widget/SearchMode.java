// Stand-in for the maker's search widget SDK: whether a provider searches the device or the network.
package com.nd.sdp.android.common.search_widget;

public enum SearchMode {
    LOCAL, NET
}
