/*
 * Declares keyword search over entries, with a search type that can be read back, plus range
 * selection. DentryQueryView shows entries, search results, an empty state and errors.
 */
package com.nd.android.sdp.netdisk.core.presenter;

import com.nd.android.sdp.netdisk.core.presenter.base.BasePresenter2;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.List;

public interface DentryQueryPresenter extends BasePresenter2 {
    interface DentryQueryView {
        void setNetDiskDentries(List<NetDiskDentry> dentries);
        void setEmptyState(boolean isEmpty);
        void showSearchResult(List<NetDiskDentry> result);
        void error(Throwable e);
    }
    void searchDentries(String keyword, int type);
    void selectRange(int from, int to);

    int getSearchType();
}
