/*
 * Declares a presenter that keeps a Stack of entries that can be read and replaced, answers
 * whether it is at the root and builds a path text from a Context. It also has goBack, folder
 * creation, and entry open and select calls. DentryListView receives loading states, a dialog to
 * show or dismiss, toasts, the folder list, errors and a close request.
 */
package com.nd.android.sdp.netdisk.core.presenter;

import android.content.Context;

import com.nd.android.sdp.netdisk.core.presenter.base.BasePresenter2;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public interface DentryListPresenter extends BasePresenter2 {
    interface DentryListView {
        void loading(int status);
        void loadingDlg();
        void dismissDlg();
        void toast(int message);
        void setDirList(List<NetDiskDentry> folderList);
        void close();
        void error(Throwable e);
    }

    void goBack();
    void setCheckedDentries(ArrayList<NetDiskDentry> checkedDentries);

    Stack<NetDiskDentry> getDentryStack();

    String getPathText(Context context);

    boolean isRoot();
    void setDentryStack(Stack<NetDiskDentry> dentryStack);
    void setViewMode(int pattern);
    void createFolder(String name,String parentPath,NetDiskDentry target);
    void openDentry(NetDiskDentry dentry);
    void selectDentry(NetDiskDentry dentry);
}
