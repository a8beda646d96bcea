/*
 * Declares editing operations on a single file or folder entry: rename, share, move, delete, count
 * update and a row's task progress. It also declares the DentryEditView callbacks for pending
 * state, toasts, share-link results, removal, move completion, updates and errors.
 */
package com.nd.android.sdp.netdisk.core.presenter;

import android.content.Context;

import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.core.presenter.base.BasePresenter2;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

/**
 * 文件(夹)编辑
 */

public interface DentryEditPresenter extends BasePresenter2 {
    interface DentryEditView {
        void pending(int pattern);
        void clearPending();
        void toast(int message);
        void toast(String message);
        void createShareLinkSuccess(String link);
        void createShareLinkError();
        void deleteNetDiskDentry(NetDiskDentry netDiskDentry);
        void moveComplete(NetDiskDentry netDiskDentry, long targetDentryId);
        void updateNetDiskDentry(NetDiskDentry netDiskDentry);
        void error(Throwable e);
    }

    /**
     * Takes both the old and the new name, unlike the rename in DentryActionPresenter, which takes
     * only the old one.
     */
    void renameDentry(NetDiskDentry dentry, String oldName, String newName);
    void shareDentry(Context context, NetDiskDentry dentry);
    void move(NetDiskDentry entry, long targetId);
    void updateCount(long parentId, long dentryId);
    void setTaskProgress(ItemViewFactory.DentryViewHolder holder, int progress);
    void delete(NetDiskDentry netDiskDentry, int mode);
}
