/*
 * Declares how a browsing screen loads and sorts folder contents. The presenter fetches entries by
 * id or by entry, enters a tapped entry and takes a SortOrder. DentryBrowseView receives full or
 * refreshed lists, the root entry, a title, entries to push on its stack and errors. It also holds
 * a loading status that can be set and read back.
 */
package com.nd.android.sdp.netdisk.core.presenter;

import com.nd.android.sdp.netdisk.core.presenter.base.BasePresenter2;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.enunn.SortOrder;

import java.util.List;

public interface DentryBrowsePresenter extends BasePresenter2 {
    interface DentryBrowseView {
        void refreshDiskDentries(List<NetDiskDentry> dentries);
        void setNetDiskDentries(List<NetDiskDentry> dentries);
        void getDataComplete();
        void setRootDentry(NetDiskDentry root);
        void setLoadingStatus(int loadingStatus);
        int getLoadingStatus();
        void setTitle(NetDiskDentry dentry);
        void pushToStack(NetDiskDentry dentry);
        void error(Throwable e);
    }

    void loadDentry(NetDiskDentry dentry, int dentryLoadState);

    /**
     * 获取目录项
     */
    void getFile(long dentryId);

    /**
     * 获取目录项
     */
    void getFile(long dentryId, int load);

    /**
     * 设置排序方式
     */
    void setSortOption(SortOrder option);

    /**
     * 设置目录项
     * @param dentries 目录项列表
     * @param option 排序方式
     * @param showAll 是否需要加载更多
     */
    void setDentries(List<NetDiskDentry> dentries, SortOrder option, boolean showAll);

    /**
     * 点击目录项
     */
    void enterDentry(NetDiskDentry dentry);

    SortOrder getSortOption();
}
