/*
 * Base activity that maps the toolbar home button to back navigation and implements the shared
 * view callbacks. It keeps one lazily built, non-cancelable indeterminate progress dialog that
 * showPending and dismissPending reuse, shows short toasts, and for errors prefers the exception's
 * display message over a fallback resource.
 */
package com.nd.android.im.remind.ui.view.base;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remind.ui.utils.AlarmUiUtils;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;

/**
 * 所有Activity基类
 */
public abstract class BaseActivity extends CommonBaseCompatActivity implements IBasePresenter.IBaseView {
    private MaterialDialog mProgressDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPending(int messageId) {
        // The dialog is built only once, so a later messageId has no effect and the content stays
        // whatever the first call passed.
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false)
                    .content(messageId)
                    .build();
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissPending() {
        // Before any showPending this does nothing, and the dialog object is kept so later calls
        // can show it again.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(Throwable e, int resId) {
        String msg = ExceptionUtils.getDisplayMessage(this, e);
        // Uses the resource text when the exception yields no display message, so the user still
        // sees a message.
        if (msg != null) {
            toast(msg);
        } else {
            toast(resId);
        }
    }

    protected void hideSoftInput(Context context) {
        AlarmUiUtils.hideSoftInput(context);
    }
}
