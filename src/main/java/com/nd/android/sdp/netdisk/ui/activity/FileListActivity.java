/*
 * Browses one netdisk source as a folder list and routes user actions on entries to an injected
 * DentryActionPresenter, whose view callbacks then update FileListContent. onCreate reads the
 * dentry extra: a file puts the content into search mode on that id, a folder becomes the root and
 * first stack entry, and no extra leaves the content at its default. The adapter's view mode is
 * restored from NetdiskPreference, and viewType toggles it and saves it back. Search, move and
 * upload go out through startActivityForResult and come back in onActivityResult. Subclasses can
 * change the source type, the file click and the long-press menu.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.adapter.NetDiskAdapter;
import com.nd.android.sdp.netdisk.adapter.NetDiskAdapterBuilder;
import com.nd.android.sdp.netdisk.core.presenter.DentryActionPresenter;
import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseActivity;
import com.nd.android.sdp.netdisk.ui.dagger.FileListModule;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.SortOrder;
import com.nd.android.sdp.netdisk.ui.enunn.ViewType;
import com.nd.android.sdp.netdisk.ui.utils.ClipboardUtil;
import com.nd.android.sdp.netdisk.ui.utils.ToastUtils;
import com.nd.android.sdp.netdisk.sdk.extend.CollectionUtil;
import com.nd.android.sdp.netdisk.ui.pref.NetdiskPreference;
import com.nd.android.sdp.netdisk.ui.view.CreateFolderDialog;
import com.nd.android.sdp.netdisk.ui.view.FileListContent;
import com.nd.android.sdp.netdisk.ui.widget.MenuDialog;
import com.nd.sdp.netdisk.group_his_file.GroupHisFileComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.android.sdp.netdisk.ui.view.RenameDialog;
import com.nd.android.sdp.netdisk.ui.widget.LongClickMenuDialog;
import com.nd.android.sdp.netdisk.ui.widget.PendingDialog;
import com.nd.android.sdp.netdisk.ui.widget.ShareDialog;
import com.nd.module_popup.widget.toast.NDToastManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

/**
 * 网盘文件列表页面：浏览目录，点击文件下载或打开，长按对文件(夹)操作
 */
public class FileListActivity extends NetdiskBaseActivity implements DentryActionPresenter.DentryActionView,
        FileListContent.CallBack, RenameDialog.CallBack, CreateFolderDialog.CallBack, MenuDialog.OnMenuItemClick {

    /**
     * Key of the Parcelable dentry extra, shared with subclass start methods.
     */
    protected static final String PARAM_DENTRY = "dentry";
    /**
     * When true, the dentry extra is a single file to show rather than a folder to open.
     */
    protected static final String PARAM_IS_FILE = "is_file";
    /**
     * Request codes are matched in onActivityResult; both upload pickers share REQUEST_UPLOAD.
     */
    private static final int REQUEST_SEARCH = 1001;
    private static final int REQUEST_MOVE = 1002;
    private static final int REQUEST_UPLOAD = 1003;
    /**
     * NetdiskPreference key holding ViewType.value() of the last chosen mode.
     */
    private static final String PREF_VIEW_TYPE = "main_view_type";
    /**
     * Fragment tag by which clearPending finds the dialog, so no dialog field is needed.
     */
    private static final String TAG_PENDING = "pending";

    /**
     * Supplied by the subcomponent that setupActivityComponent builds with a FileListModule for
     * this page.
     */
    @Inject
    DentryActionPresenter mPresenter;

    protected Toolbar mToolbar;
    protected FileListContent mFileListContent;
    /**
     * Set by moveDentry before the folder picker starts and read when REQUEST_MOVE returns; move
     * results are ignored while it is null.
     */
    private NetDiskDentry mMovingDentry;
    private NetDiskAdapter mAdapter;
    /**
     * Held so createShareLinkSuccess can dismiss the open share dialog.
     */
    private ShareDialog mShareDialog;

    /**
     * 打开指定目录，目录为空时打开根目录
     */
    public static void start(Context context, NetDiskDentry dentry) {
        context.startActivity(new Intent(context, FileListActivity.class).putExtra(PARAM_DENTRY, dentry));
    }

    /**
     * 只显示指定的文件
     */
    public static void startWithFile(Context context, NetDiskDentry dentry) {
        context.startActivity(new Intent(context, FileListActivity.class).putExtra(PARAM_DENTRY, dentry)
                .putExtra(PARAM_IS_FILE, true));
    }

    @Override
    protected void setupActivityComponent() {
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().plus(new FileListModule(this)).inject(this);
    }

    /** NetDiskConfig.TYPE_NETDISK or NetDiskConfig.TYPE_GROUP_HISTORY. */
    protected int getSourceType() {
        // Overridden by subclasses; the value reaches both the list content and the search page.
        return NetDiskConfig.TYPE_NETDISK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_activity_file_list);
        mToolbar = $(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mFileListContent = $(R.id.file_list_content);

        NetDiskDentry dentry = getIntent().getParcelableExtra(PARAM_DENTRY);
        if (dentry != null) {
            // A file id becomes search data, so the list shows only that entry.
            if (getIntent().getBooleanExtra(PARAM_IS_FILE, false)) {
                mFileListContent.setIsSearchData(true, dentry.getId());
            } else {
                // The opened folder is the root of this page, so back leaves it instead of going up.
                mFileListContent.setRootDentry(dentry);
                mFileListContent.pushToStack(dentry);
            }
        }
        // The saved int is turned back into a ViewType; AsList is used when nothing has been saved
        // yet.
        mAdapter = new NetDiskAdapterBuilder().setViewMode(ViewType.fromInt(NetdiskPreference.getInt(PREF_VIEW_TYPE, ViewType.AsList.value())))
                .setFileListener(new FileItemListener()).setDirectoryListener(new DirectoryItemListener())
                .build(getResources().getDimensionPixelSize(R.dimen.netdisk_icon_size));
        // getSourceType is called here, so a subclass override takes effect on the list content.
        mFileListContent.onActivityCreate(this, this, SortOrder.ByNameOrder, mAdapter, getSourceType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFileListContent.onActivityDestory();
        mPresenter.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.netdisk_file_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_search) {
            NetdiskSearchActivity.start(this, REQUEST_SEARCH, getSourceType());
        } else if (item.getItemId() == R.id.menu_create_folder) {
            CreateFolderDialog.newInstance().show(getFragmentManager(), "create_folder");
        } else if (item.getItemId() == R.id.menu_more) {
            new MenuDialog(this, this).show(mToolbar);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Goes up one folder first; leaves the page at its root.
        if (!mFileListContent.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SEARCH) {
            // The search page changed files: the current folder is read again.
            mFileListContent.onRefresh();
        } else if (requestCode == REQUEST_MOVE && data != null && mMovingDentry != null) {
            // The last element of the picked path is the target folder; for example, path [root,
            // A, B] moves the entry into B, and an empty path moves nothing.
            List<NetDiskDentry> path = (List<NetDiskDentry>) data.getSerializableExtra(DirectoryListActivity.RESULT_SELECT_DENTRY_PATH);
            if (path != null && !path.isEmpty()) {
                mPresenter.move(mMovingDentry, path.get(path.size() - 1).getId());
            }
        } else if (requestCode == REQUEST_UPLOAD && data != null && data.getData() != null) {
            try {
                // The picked document is uploaded into the folder currently shown, as a
                // one-element list of local paths; a read or copy failure is shown through error.
                mPresenter.sendToUsers(mFileListContent.getCurrentDentry(),
                        Collections.singletonList(localPath(data.getData())), false);
            } catch (IOException e) {
                error(e);
            }
        }
    }

    /** Long press on a file or folder. */
    protected void showMenu(final ItemViewFactory.DentryViewHolder holder, boolean isDir) {
        final NetDiskDentry dentry = holder.getDentry();
        // Folders get the FOLDER menu, files the variant without IM items.
        LongClickMenuDialog.newInstance(this, isDir ? LongClickMenuDialog.MenuMode.FOLDER
                : LongClickMenuDialog.MenuMode.FILE_WITHOUT_IM, new LongClickMenuDialog.MenuItemClick() {
            @Override
            public void download() {
                mPresenter.checkTask(holder);
            }

            @Override
            public void share() {
                // The content view's height and on-screen top are used to size and place the share
                // dialog below the toolbar.
                View content = findViewById(android.R.id.content);
                int[] location = new int[2];
                content.getLocationOnScreen(location);
                mShareDialog = new ShareDialog(FileListActivity.this, content.getHeight(), new ShareDialog.OnCopyLinkClick() {
                    @Override
                    public void onClick(int type, long duration) {
                        // Copying the link passes the chosen duration to refreshCount for this
                        // entry.
                        mPresenter.refreshCount(dentry.getId(), duration);
                    }
                });
                mShareDialog.show(mToolbar, location[1]);
            }

            @Override
            public void forward() {
                // Not offered: the menu is shown without the IM forward item.
            }

            @Override
            public void rename() {
                // The names of every entry in the shown folder are passed along so the dialog can
                // compare the new name against them.
                ArrayList<String> names = new ArrayList<>();
                for (NetDiskDentry item : mFileListContent.getNetDiskDentries()) {
                    names.add(item.getName());
                }
                RenameDialog.newInstance(dentry, names, dentry.getIsDir() == NetDiskDentry.IS_DIR_DIRECTORY)
                        .show(getFragmentManager(), "rename");
            }

            @Override
            public void moveDentry() {
                // Remembered for onActivityResult, which needs it once the picker returns.
                mMovingDentry = dentry;
                // The stack is cloned so the picker gets its own copy and cannot change the path
                // shown here.
                DirectoryListActivity.startSelectDir(FileListActivity.this, REQUEST_MOVE,
                        (Stack<NetDiskDentry>) mFileListContent.getDentryStack().clone(), dentry);
            }

            @Override
            public void delete() {
                mPresenter.removeDentries(Collections.singletonList(dentry));
            }
        }, dentry.getName()).show();
    }

    /** A click on a file: download it, pause it, or open it once downloaded. */
    protected void onFileClick(ItemViewFactory.DentryViewHolder holder) {
        mPresenter.cancelTask(holder);
    }

    /**
     * File rows: a click goes to onFileClick and a long press opens the file menu; returning true
     * consumes the long press.
     */
    private class FileItemListener implements ItemViewFactory.ItemClickListener {
        @Override
        public void onItemClick(View view, ItemViewFactory.DentryViewHolder holder) {
            onFileClick(holder);
        }

        @Override
        public boolean onItemLongClick(View view, ItemViewFactory.DentryViewHolder holder) {
            showMenu(holder, false);
            return true;
        }
    }

    /**
     * Folder rows: a click enters the folder and a long press opens the folder menu.
     */
    private class DirectoryItemListener implements ItemViewFactory.ItemClickListener {
        @Override
        public void onItemClick(View view, ItemViewFactory.DentryViewHolder holder) {
            mFileListContent.enterDirDentry(holder.getDentry());
        }

        @Override
        public boolean onItemLongClick(View view, ItemViewFactory.DentryViewHolder holder) {
            showMenu(holder, true);
            return true;
        }
    }

    @Override
    public void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onSetLoadingStatus(int loadingStatus) {
        // The list view shows the status itself.
    }

    /** The name typed in the new folder dialog: the folder is made in the one shown. */
    @Override
    public void setUserTyped(String name) {
        // The presenter receives the shown folder together with the typed name.
        mPresenter.renameDentry(mFileListContent.getCurrentDentry(), name);
    }

    /** The file a picked document uploads from: a file as it is, else a copy under its name in the cache. */
    private String localPath(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        // new File(name).getName() keeps only the final name part, so a name such as "x/a.pdf"
        // still lands directly in the cache folder.
        File file = new File(getCacheDir(), new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file.getPath();
    }

    @Override
    public void uploadImg() {
        // Only openable content is offered, so openInputStream in localPath can read whatever
        // comes back.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_UPLOAD);
    }

    @Override
    public void uploadFile() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_UPLOAD);
    }

    @Override
    public void uploadingList() {
        UploadingActivity.launch(mToolbar, this);
    }

    /** Switches between the list and the grid, and keeps the choice. */
    @Override
    public void viewType() {
        // Two modes only: any mode other than AsList switches to AsList.
        ViewType viewType = mAdapter.getViewMode() == ViewType.AsList ? ViewType.AsIcon : ViewType.AsList;
        // Saved first, so the next onCreate restores this mode.
        NetdiskPreference.putInt(PREF_VIEW_TYPE, viewType.value());
        mAdapter.setViewMode(viewType);
        mFileListContent.setViewType(viewType);
    }

    @Override
    public void collections() {
        CollectionUtil.openCollection(this);
    }

    @Override
    public void showHistory() {
        AppFactory.instance().goPage(this, "cmp://com.nd.social.netdisk/" + GroupHisFileComponent.PAGE_RESTRICT_FILE_LIST);
    }

    @Override
    public void setNewName(NetDiskDentry dentry, String newName, String oldName) {
        mPresenter.setDentryAttr(dentry, newName, oldName);
    }

    @Override
    public void pending(int pattern) {
        // The string resource id is resolved and shown through the String overload.
        pending(getString(pattern));
    }

    public void pending(String message) {
        // An earlier dialog with the same tag is closed first, so at most one pending dialog
        // shows.
        clearPending();
        PendingDialog.newInstance(message).show(getFragmentManager(), TAG_PENDING);
    }

    @Override
    public void clearPending() {
        android.app.Fragment pending = getFragmentManager().findFragmentByTag(TAG_PENDING);
        if (pending instanceof PendingDialog) {
            ((PendingDialog) pending).dismissAllowingStateLoss();
        }
    }

    @Override
    public void toast(int message) {
        NDToastManager.showToast(this, message);
    }

    @Override
    public void toast(String message) {
        NDToastManager.showToast(this, message);
    }

    /** The link of a share goes to the clipboard; the share dialog closes. */
    @Override
    public void createShareLinkSuccess(String link) {
        // The link is copied before the dialog closes, and the toast confirms the copy.
        ClipboardUtil.setText(this, link);
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }
        ToastUtils.displayIconToast(R.string.netdisk_copy_link_success, R.drawable.netdisk_toast_success);
    }

    @Override
    public void createShareLinkError() {
        ToastUtils.displayIconToast(R.string.netdisk_copy_link_error, R.drawable.netdisk_toast_alert);
    }

    @Override
    public void updateNetDiskDentry(NetDiskDentry netDiskDentry) {
        mFileListContent.updateNetDiskDentry(netDiskDentry);
        // The adapter swaps the row's data without a change notice: sorting again shows it.
        mFileListContent.fastSort();
    }

    @Override
    public void addNetDiskDentry(NetDiskDentry netDiskDentry, boolean hasLoadMore) {
        // hasLoadMore is not used; the entry is simply added to the list content.
        mFileListContent.addNetDiskDentry(netDiskDentry);
    }

    @Override
    public void deleteNetDiskDentry(NetDiskDentry dentry) {
        mFileListContent.deleteNetDiskDentry(dentry);
    }

    @Override
    public void deleteNetDiskDentries(List<NetDiskDentry> dentries) {
        mFileListContent.deleteNetDiskDentries(dentries);
    }

    @Override
    public void moveComplete(NetDiskDentry netDiskDentry, long targetDentryId) {
        // The moved entry leaves this folder, so it is only removed from the list.
        mFileListContent.deleteNetDiskDentry(netDiskDentry);
    }

    @Override
    public void batchMoveComplete(ArrayList<NetDiskDentry> dentries) {
        mFileListContent.deleteNetDiskDentries(dentries);
    }

    @Override
    public void error(Throwable e) {
        // Every presenter failure, as well as upload copy errors, ends up as a toast here.
        ToastUtils.toastException(this, e);
    }

    @Override
    public void snackUpload() {
        NDToastManager.showToast(this, R.string.netdisk_uploading_list);
    }
}
