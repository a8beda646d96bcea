/*
 * Hosts a single SampleVideoFragment: the base activity asks onCreateFragment for its content,
 * which delegates to createFragment, and afterCreate adds nothing further.
 */
package com.nd.hy.android.hightech.view.sample;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.nd.hy.android.hightech.view.base.BaseSingleFragmentActivity;

public class SampleContainerActivity extends BaseSingleFragmentActivity {

    protected SampleVideoFragment createFragment() {
        return new SampleVideoFragment();
    }

    @Override
    protected Fragment onCreateFragment() {
        return createFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

}
