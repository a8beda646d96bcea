/*
 * Subclass of FileListActivity for group history files. getSourceType switches the list and search
 * to TYPE_GROUP_HISTORY, and the menu hides the more and create-folder items. File clicks and long
 * presses go to a second presenter built over the list content in onCreate, after super has set
 * mFileListContent; it is released in onDestroy after the parent's teardown. A long press opens a
 * one-item dialog whose delete asks for confirmation, shows a pending dialog, then calls that
 * presenter.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.directory.presenter.DentryActionPresenterImpl;
import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.widget.FileListDialog;
import com.nd.android.sdp.netdisk.ui.widget.IPending;

/**
 * 群组历史文件列表：受限的文件列表，只能浏览、下载(打开)和删除
 */
public class RestrictFileListActivity extends FileListActivity implements IPending {

    /**
     * Built with this activity and mFileListContent; it handles file clicks and the delete action
     * in place of the injected presenter.
     */
    private DentryActionPresenterImpl mRestrictPresenter;

    /**
     * 打开群组历史文件的指定目录，目录为空时打开根目录
     */
    public static void start(Context context, NetDiskDentry dentry) {
        context.startActivity(new Intent(context, RestrictFileListActivity.class).putExtra(PARAM_DENTRY, dentry));
    }

    @Override
    protected int getSourceType() {
        return NetDiskConfig.TYPE_GROUP_HISTORY;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, which is where mFileListContent is assigned.
        mRestrictPresenter = new DentryActionPresenterImpl(this, mFileListContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRestrictPresenter.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // super inflates the menu first, so both findItem calls below find their items.
        super.onCreateOptionsMenu(menu);
        // Nothing is uploaded or made here, so there is no upload menu and no new folder.
        menu.findItem(R.id.menu_more).setVisible(false);
        menu.findItem(R.id.menu_create_folder).setVisible(false);
        return true;
    }

    @Override
    protected void onFileClick(ItemViewFactory.DentryViewHolder holder) {
        // A file click goes to the restricted presenter instead of the parent's.
        mRestrictPresenter.cancelTask(holder);
    }

    /** Delete is the only action on an entry. */
    @Override
    protected void showMenu(ItemViewFactory.DentryViewHolder holder, boolean isDir) {
        final NetDiskDentry dentry = holder.getDentry();
        // Item ids are string resource ids, matched against the same id in onClick.
        new FileListDialog(this, new int[]{R.string.netdisk_menu_delete}, dentry.getName(), new FileListDialog.ClickCallback() {
            @Override
            public void onClick(int itemId) {
                if (itemId == R.string.netdisk_menu_delete) {
                    confirmDelete(dentry);
                }
            }
        }).show();
    }

    private void confirmDelete(final NetDiskDentry dentry) {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.netdisk_delete_specific_dentry, dentry.getName()))
                .positiveText(R.string.netdisk_confirm)
                .negativeText(R.string.netdisk_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The pending dialog is shown before the presenter call; the parent's
                        // clearPending closes it by its tag.
                        pending(R.string.netdisk_deleting);
                        mRestrictPresenter.saveDentry(dentry);
                    }
                })
                .show();
    }
}
