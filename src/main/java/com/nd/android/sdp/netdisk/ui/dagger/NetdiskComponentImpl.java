/*
 * Wires the netdisk object graph. initialize turns each NetDiskModule binding (SDK, local file
 * util, application context, user id, download/upload util) into a provider that caches its first
 * result. It then builds one members injector per injectable type from those providers, and each
 * inject method runs the matching injector on an object the caller already created. The plus
 * methods build per-screen subcomponents as inner classes that add a provider from their own
 * module and read the parent's provider fields, so everything injected through one component
 * shares its cached instances. Instances come from newBuilder().build().
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import android.content.Context;

import com.nd.android.sdp.netdisk.core.presenter.DentryActionPresenter;
import com.nd.android.sdp.netdisk.core.presenter.DentryBrowsePresenter;
import com.nd.android.sdp.netdisk.core.presenter.DentryListPresenter;
import com.nd.android.sdp.netdisk.core.presenter.TransmitPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.DentryActionPresenterImpl;
import com.nd.android.sdp.netdisk.directory.presenter.DentryActionPresenterImpl_MembersInjector;
import com.nd.android.sdp.netdisk.directory.presenter.DirectoryListPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.DirectoryListPresenterMembersInjector;
import com.nd.android.sdp.netdisk.directory.presenter.FileListPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.FileListPresenterImpl;
import com.nd.android.sdp.netdisk.directory.presenter.FileListPresenterImpl_MembersInjector;
import com.nd.android.sdp.netdisk.directory.presenter.FileListPresenterMembersInjector;
import com.nd.android.sdp.netdisk.directory.presenter.TransmitListPresenterImpl;
import com.nd.android.sdp.netdisk.directory.presenter.TransmitListPresenterImpl_MembersInjector;
import com.nd.android.sdp.netdisk.adapter.DentryViewHolderFactory;
import com.nd.android.sdp.netdisk.adapter.NetDiskAdapter;
import com.nd.android.sdp.netdisk.adapter.UploadingAdapter;
import com.nd.android.sdp.netdisk.adapter.UploadingViewHolder_MembersInjector;
import com.nd.android.sdp.netdisk.adapter.ViewHolderMembersInjector;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.ui.activity.ChooseNetDiskFileActivity;
import com.nd.android.sdp.netdisk.ui.activity.ChooseNetDiskFileActivityInjector;
import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivity;
import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivityInjector;
import com.nd.android.sdp.netdisk.ui.activity.FileListActivity;
import com.nd.android.sdp.netdisk.ui.activity.UploadingActivity;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil_MembersInjector;
import com.nd.android.sdp.netdisk.ui.view.FileListContent;
import com.nd.android.sdp.netdisk.ui.view.FileListContent_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class NetdiskComponentImpl implements NetDiskComponent {
  /**
   * All five Provider fields are ScopedProvider wrappers: the first get calls the module's factory
   * and keeps the result, and later gets return that same object.
   */
  private Provider<NetDiskSdk> netDiskSdkProvider;
  private Provider<LocalFileUtil> localFileUtilProvider;
  /**
   * Each injector keeps the provider references it was created with, so a provider must be
   * assigned before any injector that uses it.
   */
  private MembersInjector<DentryActionPresenterImpl> dentryActionPresenterImplMembersInjector;
  private Provider<Context> applicationContextProvider;
  private MembersInjector<FileListPresenterImpl> fileListPresenterImplMembersInjector;
  private MembersInjector<TransmitListPresenterImpl> transmitListPresenterImplMembersInjector;
  private Provider<Long> uidProvider;
  private MembersInjector<LocalFileUtil> localFileUtilMembersInjector;
  private Provider<DownloadUploadUtil> downloadUploadUtilProvider;
  private MembersInjector<NetDiskAdapter> netDiskAdapterMembersInjector;
  private MembersInjector<DirectoryListPresenter> directoryListPresenterMembersInjector;
  private MembersInjector<FileListPresenter> fileListPresenterMembersInjector;
  private MembersInjector<ChooseNetDiskFileActivity> chooseNetDiskFileActivityMembersInjector;
  private MembersInjector<UploadingAdapter.UploadingViewHolder> uploadingViewHolderMembersInjector;

  /**
   * Private so that instances only come from NetdiskComponentBuilder.build, which has filled in
   * the module first.
   */
  private NetdiskComponentImpl(NetdiskComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starting point for callers such as NetdiskComponentHolder.
   */
  public static NetdiskComponentBuilder newBuilder() {
    return new NetdiskComponentBuilder();
  }

  /**
   * Order follows dependencies: applicationContextProvider is set before
   * fileListPresenterImplMembersInjector, and uidProvider before localFileUtilMembersInjector.
   * Moving a create call above the provider it takes would capture null. The raw (Provider) casts
   * are what the unchecked suppression covers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetdiskComponentBuilder builder) {  
    // The SDK provider feeds most injectors here, so all of them share the single SDK object it
    // caches.
    this.netDiskSdkProvider = ScopedProvider.create(NetDiskModuleNetDiskSdkFactory.create(builder.module));
    this.localFileUtilProvider = ScopedProvider.create(NetDiskModuleLocalFileUtilFactory.create(builder.module));
    this.dentryActionPresenterImplMembersInjector =
        DentryActionPresenterImpl_MembersInjector.create(
            (Provider) netDiskSdkProvider, (Provider) localFileUtilProvider);
    this.applicationContextProvider = ScopedProvider.create(NetDiskModuleApplicationContextFactory.create(builder.module));
    this.fileListPresenterImplMembersInjector =
        FileListPresenterImpl_MembersInjector.create(
            (Provider) applicationContextProvider,
            (Provider) netDiskSdkProvider,
            (Provider) localFileUtilProvider);
    this.transmitListPresenterImplMembersInjector =
        TransmitListPresenterImpl_MembersInjector.create((Provider) netDiskSdkProvider);
    // Provides the user id as a boxed Long from NetDiskModule; only the LocalFileUtil injector
    // takes it in this graph.
    this.uidProvider = ScopedProvider.create(NetDiskModuleUidFactory.create(builder.module));
    this.localFileUtilMembersInjector =
        LocalFileUtil_MembersInjector.create(
            (Provider) applicationContextProvider, (Provider) uidProvider);
    this.downloadUploadUtilProvider =
        ScopedProvider.create(NetDiskModuleDownloadUploadUtilFactory.create(builder.module));
    // MembersInjectors.noOp() injects nothing, so in the injectors built with it only the listed
    // providers reach the object; NetDiskAdapter gets just the download/upload util.
    this.netDiskAdapterMembersInjector =
        ViewHolderMembersInjector.create(
            MembersInjectors.noOp(),
            (Provider) downloadUploadUtilProvider);
    this.directoryListPresenterMembersInjector =
        DirectoryListPresenterMembersInjector.create((Provider) netDiskSdkProvider);
    this.fileListPresenterMembersInjector =
        FileListPresenterMembersInjector.create((Provider) netDiskSdkProvider);
    // ChooseNetDiskFileActivity receives the same cached LocalFileUtil that the presenters get.
    this.chooseNetDiskFileActivityMembersInjector =
        ChooseNetDiskFileActivityInjector.create(
            MembersInjectors.noOp(),
            (Provider) localFileUtilProvider);
    this.uploadingViewHolderMembersInjector =
        UploadingViewHolder_MembersInjector.create(MembersInjectors.noOp(), (Provider) netDiskSdkProvider);
  }

  /** Builds the parent's members injectors again; the subcomponents discard the results. */
  @SuppressWarnings("unchecked")
  private void createParentInjectors() {
    DentryActionPresenterImpl_MembersInjector.create(
        (Provider) netDiskSdkProvider, (Provider) localFileUtilProvider);
    FileListPresenterImpl_MembersInjector.create(
        (Provider) applicationContextProvider,
        (Provider) netDiskSdkProvider,
        (Provider) localFileUtilProvider);
    TransmitListPresenterImpl_MembersInjector.create((Provider) netDiskSdkProvider);
    LocalFileUtil_MembersInjector.create(
        (Provider) applicationContextProvider, (Provider) uidProvider);
    ViewHolderMembersInjector.create(
        MembersInjectors.noOp(), (Provider) downloadUploadUtilProvider);
    DirectoryListPresenterMembersInjector.create((Provider) netDiskSdkProvider);
    FileListPresenterMembersInjector.create((Provider) netDiskSdkProvider);
    ChooseNetDiskFileActivityInjector.create(
        MembersInjectors.noOp(), (Provider) localFileUtilProvider);
  }

  /**
   * Every plus call builds a new subcomponent with its own module-scoped presenter provider, while
   * the parent-level providers and their cached objects stay shared.
   */
  @Override
  public DirectoryListComponent plus(DirectoryListModule directoryListModule) {  
    return new DirectoryListComponentImpl(directoryListModule);
  }

  @Override
  public FileListActivityInjector plus(FileListModule fileListModule) {  
    return new FileListComponentImpl(fileListModule);
  }

  @Override
  public FileListContentInjector plus(FileListContentModule fileListContentModule) {  
    return new FileListContentComponentImpl(fileListContentModule);
  }

  @Override
  public UploadingActivityInjector plus(UploadingActivityModule uploadingActivityModule) {  
    return new UploadingComponentImpl(uploadingActivityModule);
  }

  @Override
  public void inject(NetDiskAdapter transferFragment) {  
    // Fills the adapter with the cached download/upload util.
    netDiskAdapterMembersInjector.injectMembers(transferFragment);
  }

  @Override
  public void inject(DentryViewHolderFactory.FileViewHolder fileViewHolder) {
    // The holder has no injected members.
    MembersInjectors.noOp().injectMembers(fileViewHolder);
  }

  /**
   * The holder receives the shared NetDiskSdk through its injector.
   */
  @Override
  public void inject(UploadingAdapter.UploadingViewHolder uploadingViewHolder) {
    uploadingViewHolderMembersInjector.injectMembers(uploadingViewHolder);
  }

  /**
   * DirectoryListPresenter and FileListPresenter get only the SDK provider, whereas
   * FileListPresenterImpl below also gets the application context and local file util.
   */
  @Override
  public void inject(DirectoryListPresenter directoryListPresenter) {  
    directoryListPresenterMembersInjector.injectMembers(directoryListPresenter);
  }

  @Override
  public void inject(FileListPresenterImpl fileListPresenterImpl) {  
    fileListPresenterImplMembersInjector.injectMembers(fileListPresenterImpl);
  }

  @Override
  public void inject(FileListPresenter fileListContentPresenterImpl) {  
    fileListPresenterMembersInjector.injectMembers(fileListContentPresenterImpl);
  }

  /**
   * Gets the SDK and local file util, the two providers its injector was built from.
   */
  @Override
  public void inject(DentryActionPresenterImpl dentryActionPresenter) {  
    dentryActionPresenterImplMembersInjector.injectMembers(dentryActionPresenter);
  }

  @Override
  public void inject(TransmitListPresenterImpl uploadingPresenterImpl) {  
    transmitListPresenterImplMembersInjector.injectMembers(uploadingPresenterImpl);
  }

  @Override
  public void inject(ChooseNetDiskFileActivity chooseNetDiskFileActivity) {  
    chooseNetDiskFileActivityMembersInjector.injectMembers(chooseNetDiskFileActivity);
  }

  /**
   * Example: the first inject(localFileUtil) sets its context and uid from
   * applicationContextProvider and uidProvider, which calls NetDiskModule's factories once each. A
   * second LocalFileUtil injected here gets those same two values without calling the module
   * again.
   */
  @Override
  public void inject(LocalFileUtil localFileUtil) {  
    localFileUtilMembersInjector.injectMembers(localFileUtil);
  }

  /**
   * module is only assigned in build, so it is always a default NetDiskModule. The first build on
   * a builder creates and stores it; a later build on the same builder reuses that module but
   * still returns a new component, whose providers cache their own instances.
   */
  public static final class NetdiskComponentBuilder {
    private NetDiskModule module;
    
    private NetdiskComponentBuilder() {
    }
    
    public NetDiskComponent build() {  
      if (module == null) {
        this.module = new NetDiskModule();
      }
      return new NetdiskComponentImpl(this);
    }
  }

  /**
   * Subcomponent for FileListActivity: it caches one DentryActionPresenter from its FileListModule
   * and injects it, with nothing from a superclass, into the activity.
   */
  private final class FileListComponentImpl implements FileListActivityInjector {
    private final FileListModule fileListModule;
    private Provider<DentryActionPresenter> fileListModuleProvider;
    private MembersInjector<FileListActivity> fileListActivityMembersInjector;
    
    private FileListComponentImpl(FileListModule fileListModule) {
      // A null module fails here, before any provider is built; the other subcomponents check the
      // same way.
      if (fileListModule == null) {
        throw new NullPointerException();
      }
      this.fileListModule = fileListModule;
      initialize();
    }
    
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.fileListModuleProvider = ScopedProvider.create(FileListModuleFactory.create(fileListModule));
      this.fileListActivityMembersInjector = com.nd.android.sdp.netdisk.ui.activity.FileListActivityInjector
          .create(
              MembersInjectors.noOp(),
              (Provider) fileListModuleProvider);
      // Runs after this subcomponent's own injector is set; it reads the parent's provider fields,
      // which the parent's initialize has already filled.
      createParentInjectors();
    }

    /**
     * Returns the same activity it was given, so a call can be chained.
     */
    @Override
    public FileListActivity inject(FileListActivity fileListActivity) {  
      fileListActivityMembersInjector.injectMembers(fileListActivity);
      return fileListActivity;
    }
  }

  /**
   * Same shape as FileListComponentImpl, but caching a DentryListPresenter from
   * DirectoryListModule.
   */
  private final class DirectoryListComponentImpl implements DirectoryListComponent {
    private final DirectoryListModule directoryListModule;
    private Provider<DentryListPresenter> directoryListModuleProvider;
    private MembersInjector<DirectoryListActivity> directoryListActivityMembersInjector;
    
    private DirectoryListComponentImpl(DirectoryListModule directoryListModule) {
      if (directoryListModule == null) {
        throw new NullPointerException();
      }
      this.directoryListModule = directoryListModule;
      initialize();
    }
    
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.directoryListModuleProvider = ScopedProvider.create(DirectoryListModuleFactory.create(directoryListModule));
      this.directoryListActivityMembersInjector = DirectoryListActivityInjector
          .create(
              MembersInjectors.noOp(),
              (Provider) directoryListModuleProvider);
      createParentInjectors();
    }

    @Override
    public DirectoryListActivity inject(DirectoryListActivity directoryListActivity) {  
      directoryListActivityMembersInjector.injectMembers(directoryListActivity);
      return directoryListActivity;
    }
  }

  /**
   * Besides its module's cached TransmitPresenter, the activity also gets the parent's shared
   * NetDiskSdk.
   */
  private final class UploadingComponentImpl implements UploadingActivityInjector {
    private final UploadingActivityModule uploadingActivityModule;
    private Provider<TransmitPresenter> uploadingActivityModuleProvider;
    private MembersInjector<UploadingActivity> uploadingActivityMembersInjector;
    
    private UploadingComponentImpl(UploadingActivityModule uploadingActivityModule) {
      if (uploadingActivityModule == null) {
        throw new NullPointerException();
      }
      this.uploadingActivityModule = uploadingActivityModule;
      initialize();
    }
    
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.uploadingActivityModuleProvider =
          ScopedProvider.create(UploadingActivityModuleFactory.create(uploadingActivityModule));
      this.uploadingActivityMembersInjector =
          com.nd.android.sdp.netdisk.ui.activity.UploadingActivityInjector.create(
              MembersInjectors.noOp(),
              (Provider) netDiskSdkProvider,
              (Provider) uploadingActivityModuleProvider);
      createParentInjectors();
    }

    @Override
    public UploadingActivity inject(UploadingActivity uploadingActivity) {  
      uploadingActivityMembersInjector.injectMembers(uploadingActivity);
      return uploadingActivity;
    }
  }

  /**
   * Subcomponent for FileListContent, which gets a DentryBrowsePresenter from its module along
   * with the parent's NetDiskSdk.
   */
  private final class FileListContentComponentImpl implements FileListContentInjector {
    private final FileListContentModule fileListContentModule;
    private Provider<DentryBrowsePresenter> fileListContentModuleProvider;
    private MembersInjector<FileListContent> fileListContentMembersInjector;
    
    private FileListContentComponentImpl(FileListContentModule fileListContentModule) {
      if (fileListContentModule == null) {
        throw new NullPointerException();
      }
      this.fileListContentModule = fileListContentModule;
      initialize();
    }
    
    @SuppressWarnings("unchecked")
    private void initialize() {
      // Not wrapped in ScopedProvider, unlike the other subcomponents' presenter providers, so
      // each get goes back to the module's factory instead of returning a cached object.
      this.fileListContentModuleProvider =
          FileListContentModuleFactory.create(fileListContentModule);
      this.fileListContentMembersInjector =
          FileListContent_MembersInjector.create(
              MembersInjectors.noOp(),
              (Provider) fileListContentModuleProvider,
              (Provider) netDiskSdkProvider);
      createParentInjectors();
    }

    /**
     * Returns the same view object after injection.
     */
    @Override
    public FileListContent inject(FileListContent fileListContent) {  
      fileListContentMembersInjector.injectMembers(fileListContent);
      return fileListContent;
    }
  }
}
