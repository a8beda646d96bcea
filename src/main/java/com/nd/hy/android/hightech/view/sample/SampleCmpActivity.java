/*
 * Hosts a single SampleCmpFragment: the base activity asks onCreateFragment for its content, which
 * delegates to createFragment, and afterCreate adds nothing further.
 */
package com.nd.hy.android.hightech.view.sample;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.nd.hy.android.hightech.view.base.BaseSingleFragmentActivity;

public class SampleCmpActivity extends BaseSingleFragmentActivity {

    protected SampleCmpFragment createFragment() {
        return new SampleCmpFragment();
    }

    @Override
    protected Fragment onCreateFragment() {
        return createFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

}
