/*
 * Shows a long-press menu for one entry, titled with its file name, and forwards the chosen action
 * to a MenuItemClick. The mode given at construction decides in onCreate which rows are hidden.
 * Every row, cancel included, is routed through onClick, which dismisses the dialog first and then
 * calls the matching callback method.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityDelegateDialogImpl;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityUtil;

public class LongClickMenuDialog extends Dialog implements View.OnClickListener {
    private TextView mTvFilename;
    private String mFilename;
    private MenuItemClick mOnMenuItemClick;
    private MenuMode mMode;
    private View mRoot;

    /**
     * FILE keeps every row, FILE_WITHOUT_IM hides forward, and FOLDER hides both download and
     * forward.
     */
    public enum MenuMode {
        FILE, FILE_WITHOUT_IM,FOLDER
    }

    /**
     * 文件菜单操作回调
     */
    public interface MenuItemClick {
        void download();
        void share();
        void forward();
        void rename();
        void moveDentry();
        void delete();
    }

    public LongClickMenuDialog(Context context, MenuMode mode, MenuItemClick menuItemClick, String filename) {
        super(context, R.style.NetDiskCustomDialog);
        this.mMode = mode;
        this.mOnMenuItemClick = menuItemClick;
        this.mFilename = filename;
    }

    public static LongClickMenuDialog newInstance(Context context, MenuMode mode, MenuItemClick menuItemClick, String filename){
        return new LongClickMenuDialog(context, mode, menuItemClick, filename);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any tap closes the menu. tv_cancel matches no branch below, so it only dismisses.
        dismiss();
        if (id == R.id.tv_share) {
            mOnMenuItemClick.share();
        } else if (id == R.id.tv_delete) {
            mOnMenuItemClick.delete();
        } else if (id == R.id.tv_rename) {
            mOnMenuItemClick.rename();
        } else if (id == R.id.tv_move) {
            mOnMenuItemClick.moveDentry();
        } else if (id == R.id.tv_forward) {
            mOnMenuItemClick.forward();
        } else if (id == R.id.tv_download) {
            mOnMenuItemClick.download();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_dlg_long_click_menu);
        mTvFilename = (TextView) findViewById(R.id.tv_filename);

        mTvFilename.setText(mFilename);

        View downloadView = findViewById(R.id.tv_download);
        View forwardView =findViewById(R.id.tv_forward);

        // Each hidden row is hidden together with its divider, so no stray separator line is left
        // behind.
        if (mMode == MenuMode.FOLDER) {
            findViewById(R.id.divider_download).setVisibility(View.GONE);
            downloadView.setVisibility(View.GONE);
            forwardView.setVisibility(View.GONE);
            findViewById(R.id.divider_forward).setVisibility(View.GONE);
        } else if(mMode == MenuMode.FILE_WITHOUT_IM){
            forwardView.setVisibility(View.GONE);
            findViewById(R.id.divider_forward).setVisibility(View.GONE);
        }

        /**
         * ===============================
         * 此处为显示从IM打开网盘文件或文件夹不要显示转发那个控件。
         * 并且该处是区分文件或文件夹的
         * ===============================
         */

        downloadView.setOnClickListener(this);
        forwardView.setOnClickListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_rename).setOnClickListener(this);
        findViewById(R.id.tv_move).setOnClickListener(this);


        mRoot = findViewById(R.id.ll_root);
        // Accessibility events of the menu content are handled by this delegate on the root
        // layout.
        mRoot.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl((ViewGroup) mRoot));
    }

    @Override
    public void show() {
        super.show();
        AccessibilityUtil.sendAccessibilityEvent(mRoot);
    }
}
