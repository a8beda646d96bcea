/*
 * Fragment counterpart of the activity base. It takes the business context id from its arguments
 * and offers ViewModels scoped either to the host activity or to the fragment itself. It shows one
 * non-cancelable loading dialog, and only while the host activity is alive.
 */
package com.nd.sdp.android.ndvote.groupstatistics.core;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.nd.sdp.android.ndvote.dialog.CircleLoadDialog;

public class BasicFragment extends ViewPagerFragment {
    protected String mBizContextId;
    private CircleLoadDialog mLoadingProgress;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Null arguments leave mBizContextId unchanged.
        if (args != null) {
            mBizContextId = args.getString(Constants.BIZ_CONTEXT_ID);
        }
    }

    /**
     * Scoped to the host activity, so sibling fragments asking for the same class share one
     * instance, yet the observer is added to this fragment's lifecycle; getActivity must be
     * non-null, so call this only after attach.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        ViewModel viewModel = ViewModelProviders.of(getActivity()).get(modelClass);
        if (viewModel instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        return (T) viewModel;
    }

    /**
     * Scoped to this fragment, so the instance is cleared together with the fragment rather than
     * the activity.
     */
    public <T extends ViewModel> T getFragmentViewModel(Class<T> modelClass) {
        ViewModel viewModel = ViewModelProviders.of(this).get(modelClass);
        if (viewModel instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        return (T) viewModel;
    }

    protected boolean isActive() {
        // A detached fragment counts as inactive, which also guards the getActivity calls below
        // and in showLoading.
        if (getActivity() == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed()) {
                return false;
            }
        } else if (getActivity().isFinishing()) {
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
                    .build(getActivity());
            mLoadingProgress.show();
        }
    }

    protected void dismissLoading() {
        if (isActive() && mLoadingProgress != null && mLoadingProgress.isShowing()) {
            mLoadingProgress.dismiss();
        }
    }
}
