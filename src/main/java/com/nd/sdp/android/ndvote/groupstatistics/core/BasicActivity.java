/*
 * Activity base that reads the business context id from the launching intent and hands out
 * activity-scoped ViewModels wired to its lifecycle. It also shows a single non-cancelable loading
 * dialog. showLoading and dismissLoading check isActive first, so calls after the activity is
 * destroyed do nothing. At most one loading dialog is tracked, because showLoading dismisses the
 * previous one before building a new one.
 */
package com.nd.sdp.android.ndvote.groupstatistics.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ndvote.dialog.CircleLoadDialog;
import com.nd.smartcan.commons.util.logger.Logger;

public class BasicActivity extends CommonBaseCompatActivity implements IActivityProxy {
    private static final String TAG = "BasicActivity";

    protected String mBizContextId;
    private CircleLoadDialog mLoadingProgress;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the application context, not this activity, so it is unsuitable for dialogs;
        // showLoading builds its dialog with this instead.
        mContext = getApplicationContext();
        Intent intent = getIntent();
        // Stays null when the launching intent lacks the extra.
        mBizContextId = intent.getStringExtra(Constants.BIZ_CONTEXT_ID);
    }

    /**
     * Falls back to the plain resource id when the skin lookup returns null, so the item still
     * gets an icon.
     */
    public static void setMenuIconFromSkin(MenuItem item, @DrawableRes int resId) {
        Drawable drawable = CommonSkinUtils.getDrawable(resId);
        if (drawable != null) {
            item.setIcon(drawable);
        } else {
            Logger.w(TAG, "setMenuIconFromSkin drawable is empty resId:" + resId);
            item.setIcon(resId);
        }
    }

    /**
     * ViewModelProviders returns the same instance for the same class within this activity; the
     * observer add runs on every call, and the lifecycle registry ignores a repeated add of the
     * same observer.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        ViewModel viewModel = ViewModelProviders.of(this).get(modelClass);
        if (viewModel instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        return (T) viewModel;
    }

    protected boolean isActive() {
        // isDestroyed exists only from API 17, so older versions fall back to isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return false;
            }
        } else if (isFinishing()) {
            return false;
        }
        return true;
    }

    protected void showLoading(@StringRes int messageResId) {
        if (isActive()) {
            dismissLoading();
            mLoadingProgress = new CircleLoadDialog.Builder()
                    .setDialogDimen(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setMessage(messageResId)
                    .setCanceable(false)
                    .build(this);
            mLoadingProgress.show();
        }
    }

    protected void dismissLoading() {
        if (isActive() && mLoadingProgress != null && mLoadingProgress.isShowing()) {
            mLoadingProgress.dismiss();
        }
    }
}
