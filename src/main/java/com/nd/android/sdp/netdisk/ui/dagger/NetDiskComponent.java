/*
 * Root dependency graph for the net disk UI. It is built from NetDiskModule and scoped @Singleton,
 * so that module's singleton values are shared by everything this component injects. Screen
 * modules attach through the plus methods, and each returns an injector tied to that module. The
 * other methods fill the fields of objects that already exist, such as adapters, view holders,
 * presenters and the local file helper; those fields stay null until the matching inject call has
 * run.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.directory.presenter.DentryActionPresenterImpl;
import com.nd.android.sdp.netdisk.directory.presenter.DirectoryListPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.FileListPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.FileListPresenterImpl;
import com.nd.android.sdp.netdisk.directory.presenter.TransmitListPresenterImpl;
import com.nd.android.sdp.netdisk.adapter.DentryViewHolderFactory;
import com.nd.android.sdp.netdisk.adapter.NetDiskAdapter;
import com.nd.android.sdp.netdisk.adapter.UploadingAdapter;
import com.nd.android.sdp.netdisk.ui.activity.ChooseNetDiskFileActivity;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = NetDiskModule.class)
public interface NetDiskComponent {
    /**
     * Each plus call needs a module built around that screen's own activity or view, because the
     * module keeps it to create presenters.
     */
    DirectoryListComponent plus(DirectoryListModule directoryListModule);
    FileListContentInjector plus(FileListContentModule fileListContentModule);
    FileListActivityInjector plus(FileListModule fileListModule);
    UploadingActivityInjector plus(UploadingActivityModule uploadingActivityModule);

    void inject(NetDiskAdapter netDiskAdapter);
    void inject(DentryViewHolderFactory.FileViewHolder fileViewHolder);
    void inject(UploadingAdapter.UploadingViewHolder uploadingViewHolder);

//    方法注入,依赖注入到这些, 已有实例被注入
    void inject(DirectoryListPresenter directoryListPresenter);
    void inject(FileListPresenterImpl fileListPresenter);
    void inject(FileListPresenter fileListPresenter);
    void inject(DentryActionPresenterImpl fileListItemPresenter);
    void inject(TransmitListPresenterImpl uploadingPresenter);
    void inject(ChooseNetDiskFileActivity chooseNetDiskFileActivity);
    void inject(LocalFileUtil localFileUtil);
}
