/*
 * Declares the actions a presenter offers on file and folder entries: moving one or many,
 * renaming, sharing, sending to users, setting an attribute and cancelling a row's task. It also
 * declares the DentryActionView callbacks the presenter can report through. On the view side,
 * pending and clearPending bracket work, toast and error carry messages, and the add, update and
 * delete calls keep the shown list in step with the result. onDestroy comes from BasePresenter2.
 */
package com.nd.android.sdp.netdisk.core.presenter;

import android.content.Context;

import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.core.presenter.base.BasePresenter2;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件(夹)条目的操作
 */

public interface DentryActionPresenter extends BasePresenter2 {
    interface DentryActionView {
        void pending(int pattern);
        void clearPending();
        void toast(int message);
        void toast(String message);
        void createShareLinkSuccess(String link);
        void createShareLinkError();
        void updateNetDiskDentry(NetDiskDentry netDiskDentry);
        void addNetDiskDentry(NetDiskDentry netDiskDentry, boolean hasLoadMore);
        void deleteNetDiskDentry(NetDiskDentry dentry);
        void deleteNetDiskDentries(List<NetDiskDentry> dentries);
        /**
         * Carries the target folder id, while batchMoveComplete gets only the moved entries.
         */
        void moveComplete(NetDiskDentry netDiskDentry, long targetDentryId);
        void batchMoveComplete(ArrayList<NetDiskDentry> dentries);
        void error(Throwable e);
        void snackUpload();
    }

    boolean checkTask(ItemViewFactory.DentryViewHolder holder);
    void cancelTask(ItemViewFactory.DentryViewHolder holder);
    void removeDentries(List<NetDiskDentry> removes);
    void createShareLink(Context help, NetDiskDentry dentry);
    void refreshCount(long parentId, long targetId);
    void move(NetDiskDentry entry, long targetId);

    void batchMove(ArrayList<NetDiskDentry> dentries, long targetId);

    void sendToUsers(NetDiskDentry dentry, List<String> uidList, boolean addressbook);

    void renameDentry(NetDiskDentry dentry, String oldName);

    void setDentryAttr(NetDiskDentry netDiskDentry, String attrKey, String attrValue);

    void shareDentry(NetDiskDentry dentry);
}
