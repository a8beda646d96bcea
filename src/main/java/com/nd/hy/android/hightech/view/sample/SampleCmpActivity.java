package com.nd.hy.android.hightech.view.sample;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.hy.android.hightech.view.base.BaseSingleFragmentActivity;

/**
 * Hosts a single SampleCmpFragment. getFragment builds a new instance on every call.
 */
public class SampleCmpActivity extends BaseSingleFragmentActivity {

    protected SampleCmpFragment createFragment() {
        return new SampleCmpFragment();
    }

    @Override
    protected Fragment getFragment() {
        return createFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

}
