/*
 * Hosts a checkable netdisk file list and hands the checked entries to a send presenter when the
 * menu item is chosen. onCreate builds one CheckableDentryViewHolderFactory and passes it to
 * FileListContent as the adapter; a folder click enters that folder. The same factory later
 * answers getCheckedDentry. The presenter is built with this page as its view and reports back
 * through pending, clearPending, toastMessage and onResultHandled; the last of these returns the
 * given intent as RESULT_OK and closes the page. onDestroy releases the presenter before the list
 * content.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.adapter.CheckableDentryViewHolderFactory;
import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.adapter.NetDiskAdapterBuilder;
import com.nd.android.sdp.netdisk.core.presenter.SendPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.SendPresenterImpl;
import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseActivity;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.SortOrder;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.android.sdp.netdisk.ui.view.FileListContent;
import com.nd.android.sdp.netdisk.ui.widget.PendingDialog;
import com.nd.module_popup.widget.toast.NDToastManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 选择网盘文件页面: the user's files are checked (nine at most) and sent back to the caller as "send_list",
 * each with its download address when the page is asked for with need_url=true.
 */
public class ChooseNetDiskFileActivity extends NetdiskBaseActivity implements SendPresenter.SendView, FileListContent.CallBack {

    /**
     * Intent extra read only when the menu item is chosen; when it is absent, false is passed to
     * the presenter.
     */
    public static final String PARAM_NEED_URL = "need_url";

    /**
     * Filled by setupActivityComponent before onCreate runs its own code, and passed to the
     * presenter on each send.
     */
    @Inject
    LocalFileUtil mLocalFileUtil;

    private FileListContent mFileListContent;
    /**
     * Kept so getCheckedDentry reads the selection from the same factory the list renders its rows
     * with.
     */
    private CheckableDentryViewHolderFactory mCheckableFactory;
    private SendPresenter mSendPresenter;
    /**
     * Set by pending() and nulled by clearPending(), so it is non-null only while a shown dialog
     * has not been cleared.
     */
    private PendingDialog mPendingDialog;

    @Override
    protected void setupActivityComponent() {
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_activity_file_list);
        setSupportActionBar((Toolbar) $(R.id.toolbar));
        mFileListContent = $(R.id.file_list_content);
        // One size feeds both the checkable factory and the adapter builder, so rows and icons
        // match.
        int iconSize = getResources().getDimensionPixelSize(R.dimen.netdisk_icon_size);
        mCheckableFactory = new CheckableDentryViewHolderFactory(iconSize);
        mFileListContent.onActivityCreate(this, this, SortOrder.ByNameOrder, new NetDiskAdapterBuilder()
                .setAdapter(mCheckableFactory).setDirectoryListener(new ItemViewFactory.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, ItemViewFactory.DentryViewHolder holder) {
                        mFileListContent.enterDirDentry(holder.getDentry());
                    }

                    @Override
                    public boolean onItemLongClick(View view, ItemViewFactory.DentryViewHolder holder) {
                        // Returning false leaves the long press unconsumed, so folders here have
                        // no long-press action.
                        return false;
                    }
                }).build(iconSize), NetDiskConfig.TYPE_NETDISK);
        // Created after the list content, with this page as the view that the presenter reports
        // to.
        mSendPresenter = new SendPresenterImpl(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.netdisk_choose_file, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the list content and before super.onDestroy.
        mSendPresenter.onDestroy();
        mFileListContent.onActivityDestory();
        super.onDestroy();
    }

    /** The only item, "OK": the checked files are sent. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu selection sends the current selection, whatever the item is.
        mSendPresenter.sendSelectedDentries(mLocalFileUtil, getIntent().getBooleanExtra(PARAM_NEED_URL, false));
        return true;
    }

    /** The folder shown names the page. */
    @Override
    public void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onSetLoadingStatus(int loadingStatus) {
    }

    @Override
    public void pending() {
        // The dialog is kept in a field so clearPending can dismiss this exact instance.
        mPendingDialog = PendingDialog.newInstance(getString(R.string.netdisk_loading));
        mPendingDialog.show(getFragmentManager(), "pending_dialog_tag");
    }

    @Override
    public void clearPending() {
        // The null check makes clearPending harmless when nothing is pending or when it is called
        // twice.
        if (mPendingDialog != null) {
            mPendingDialog.dismiss();
            mPendingDialog = null;
        }
    }

    @Override
    public void onResultHandled(Intent intent) {
        // The intent built by the presenter becomes the page's result, and finish returns it to
        // the caller.
        setResult(RESULT_OK, intent);
        finish();
    }

    /** Back goes up to the parent folder; at the root it leaves the page without a choice. */
    @Override
    public void onBackPressed() {
        if (!mFileListContent.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void toastMessage(int message) {
        NDToastManager.showToast(this, message);
    }

    @Override
    public ArrayList<NetDiskDentry> getCheckedDentry() {
        // The presenter pulls the selection through this view method at send time.
        return mCheckableFactory.getSelectedDentries();
    }
}
