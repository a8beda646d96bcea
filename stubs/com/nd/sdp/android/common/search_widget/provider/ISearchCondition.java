// Stand-in for the maker's search widget SDK: what a search asks a provider for.
package com.nd.sdp.android.common.search_widget.provider;

public interface ISearchCondition {
    String getKeyword();

    int getOffset();

    int getCount();
}
