package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.directory.presenter.DentryActionPresenterImpl;
import com.nd.android.sdp.netdisk.directory.presenter.DirectoryListPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.FileListPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.FileListPresenterImpl;
import com.nd.android.sdp.netdisk.directory.presenter.TransmitListPresenterImpl;
import com.nd.android.sdp.netdisk.adapter.NetDiskAdapter;
import com.nd.android.sdp.netdisk.core.ui.activity.TransferActivity;
import com.nd.android.sdp.netdisk.core.ui.fragment.TransferFragment;
import com.nd.android.sdp.netdisk.ui.activity.ChooseNetDiskFileActivity;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = NetDiskModule.class)
public interface NetDiskComponent {
    /**
     * Each create method takes a module holding one screen object, so the presenters it provides
     * belong to that screen.
     */
    DirectoryListComponent createDirectoryListComponent(DirectoryListModule directoryListModule);
    FileListContentInjector createFileListContentComponent(FileListContentModule fileListContentModule);
    FileListActivityInjector createFileListComponent(FileListModule fileListModule);
    UploadingActivityInjector createUploadingActivityComponent(UploadingActivityModule uploadingActivityModule);

    void injectNetDiskAdapter(NetDiskAdapter netDiskAdapter);
    void injectTransferFragment(TransferFragment transferFragment);
    void injectTransferActivity(TransferActivity transferActivity);

//    方法注入,依赖注入到这些, 已有实例被注入
    void injectDirectoryListPresenter(DirectoryListPresenter directoryListPresenter);
    void injectFileListPresenter(FileListPresenterImpl fileListPresenter);
    void injectFileListContentPresenter(FileListPresenter fileListPresenter);
    void injectFileListItemPresenter(DentryActionPresenterImpl fileListItemPresenter);
    void injectUploadingPresenter(TransmitListPresenterImpl uploadingPresenter);
    void injectChooseNetDiskFileActivity(ChooseNetDiskFileActivity chooseNetDiskFileActivity);
    void injectLocalFileUtil(LocalFileUtil localFileUtil);
}
