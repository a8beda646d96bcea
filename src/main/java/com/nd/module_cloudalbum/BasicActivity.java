/*
 * Base activity that hands out view models scoped to itself and, when a model is also a
 * LifecycleObserver, registers that model on the activity's lifecycle.
 */
package com.nd.module_cloudalbum;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.nd.module_cloudalbum.sdk.model.ParcelableMap;

public class BasicActivity extends FragmentActivity {
    protected Context mContext;
    protected String mBizContextId;
    protected String mOwnerType;
    protected String mOwnerUri;
    protected String mPhotoTaskId;
    protected String mPhotoTaskName;
    protected ParcelableMap mPhotoTaskNameMulti;

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        T viewModel = ViewModelProviders.of(this).get(modelClass);
        // The model is registered on every call, so one fetched after onCreate still receives the
        // lifecycle events it missed, up to the current state.
        if (viewModel instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        mContext = getApplicationContext();
    }

}
