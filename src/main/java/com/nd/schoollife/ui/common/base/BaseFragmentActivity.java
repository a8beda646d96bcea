package com.nd.schoollife.ui.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nd.schoollife.ui.common.base.callback.LoadingView;
import com.nd.schoollife.ui.common.base.listener.ReloadListener;

import lib.dependency.nd.com.forumui.R;
import utils.StackManager;

/**
 * The forum's screens: each reads its arguments (readArguments, initFromBundle), lays out its views (createView,
 * createContentView or initContentView, createHeaderView), sets its listeners (initListeners, registerListeners) and
 * loads its data (initData); it shows a request's progress, a confirm dialog, a submit dialog, and a reload view when
 * a first request did not reach the network. Each open screen is kept in StackManager, which closes them at sign-out.
 */
public class BaseFragmentActivity extends AppCompatActivity implements LoadingView {
    protected Context context;
    private ProgressDialog loadingDialog;
    private AlertDialog confirmDialog;
    private ProgressDialog submitDialog;
    private ReloadListener reloadListener;
    private TextView reloadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        StackManager.putFragmentActivity(this);
        readArguments(savedInstanceState);
        initFromBundle(savedInstanceState);
        View view = createView(this);
        if (view == null) {
            view = createContentView(this);
        }
        if (view != null) {
            setContentView(view);
        }
        initContentView();
        View header = createHeaderView(this);
        if (header != null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(header, 0);
        }
        initListeners();
        registerListeners();
        initData(savedInstanceState);
    }

    protected void readArguments(Bundle savedInstanceState) {
    }

    protected void initFromBundle(Bundle savedInstanceState) {
    }

    /** The screen's content, when it builds it in code; null when initContentView lays it out. */
    protected View createView(Context context) {
        return null;
    }

    /** A view shown above the content; null for none. */
    protected View createHeaderView(Context context) {
        return null;
    }

    protected View createContentView(Context context) {
        return null;
    }

    protected void initListeners() {
    }

    protected void registerListeners() {
    }

    protected void initContentView() {
    }

    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    protected void initData() {
    }

    public void setOnReloadListener(ReloadListener listener) {
        reloadListener = listener;
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.forum_str_common_loading));
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void processReloadViewDisplay(boolean isNetWorkConnected) {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (isNetWorkConnected || reloadListener == null || content == null) {
            if (reloadView != null && content != null) {
                content.removeView(reloadView);
            }
            return;
        }
        if (reloadView == null) {
            reloadView = new TextView(this);
            reloadView.setText(R.string.forum_common_no_data_click_to_reload);
            reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewGroup) v.getParent()).removeView(v);
                    reloadListener.onReloadClicked();
                }
            });
        }
        if (reloadView.getParent() == null) {
            content.addView(reloadView);
        }
    }

    /** A dialog whose buttons run the given listeners; an empty button text takes the default. */
    public void showConfirmDialog(String title, String message, String okText, String cancelText,
                                  final View.OnClickListener okListener, final View.OnClickListener cancelListener) {
        dismissConfirmDialog();
        confirmDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(okText) ? getString(R.string.forum_confirm) : okText, null)
                .setNegativeButton(TextUtils.isEmpty(cancelText) ? getString(R.string.forum_cancel) : cancelText, null)
                .create();
        confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                bindButton(confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE), okListener);
                bindButton(confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelListener);
            }
        });
        confirmDialog.show();
    }

    private void bindButton(View button, final View.OnClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismissConfirmDialog();
                }
            }
        });
    }

    public void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    protected void setMenuIconFromSkin(MenuItem item, int drawableId) {
        if (item != null) {
            item.setIcon(drawableId);
        }
    }

    /** Shows that a change is being submitted; empty texts show the default loading text. */
    public void showSubmitDialog(String title, String message) {
        if (isFinishing()) {
            return;
        }
        if (submitDialog == null) {
            submitDialog = new ProgressDialog(this);
        }
        submitDialog.setTitle(title);
        submitDialog.setMessage(TextUtils.isEmpty(message) ? getString(R.string.forum_str_common_loading) : message);
        submitDialog.show();
    }

    /** Puts the screen back as it was before a submission: the submit dialog closes. */
    protected void initViews() {
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
    }

    /** Shows the reload view of a first load that failed. */
    protected void showLoadFailView() {
        processReloadViewDisplay(false);
    }

    public boolean isConfirmDialogShowing() {
        return confirmDialog != null && confirmDialog.isShowing();
    }

    @Override
    protected void onDestroy() {
        StackManager.pullFragmentActivity(this);
        dismissLoading();
        dismissConfirmDialog();
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
        super.onDestroy();
    }
}
