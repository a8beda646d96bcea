// Stand-in for the maker's e-learning view base (com.nd.ele.android.view.base): a screen that runs preCreate before
// it is created (its theme), fills its Restore fields from its intent's extras (then its saved state), runs
// onBaseCreate (its layout) and then afterCreate.
package com.nd.ele.android.view.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.android.ele.common.base.view.base.BaseActivity;

public abstract class BaseEleCompatActivity extends FragmentActivity {

    protected void preCreate(Bundle savedInstanceState) {
    }

    protected void onBaseCreate(Bundle savedInstanceState) {
    }

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        BaseActivity.restore(this, getIntent().getExtras());
        BaseActivity.restore(this, savedInstanceState);
        onBaseCreate(savedInstanceState);
        afterCreate(savedInstanceState);
    }
}
