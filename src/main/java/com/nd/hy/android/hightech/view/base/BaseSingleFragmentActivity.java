/*
 * Serves as the base activity that hosts one fragment under a toolbar, using the shared
 * single-fragment layout. When the activity is created it records whether the device is a tablet
 * and starts a PatternsHelper. That helper is released when the activity is destroyed.
 */
package com.nd.hy.android.hightech.view.base;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.util.device.DeviceUtil;
import com.nd.hy.android.hermes.frame.view.AbsSingleFragmentToolbarActivity;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.problem.patterns.view.helper.PatternsHelper;

public abstract class BaseSingleFragmentActivity<F extends Fragment> extends AbsSingleFragmentToolbarActivity<F> {

    protected boolean isLargeScreen;
    private PatternsHelper patternsHelper;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        // Despite the field name, the value comes from DeviceUtil.isTablet.
        isLargeScreen = DeviceUtil.isTablet(this);

        // Attached here, detached again in onDestroy
        patternsHelper = new PatternsHelper(true, false, this, new Handler());
        // new Handler() binds to the looper of the thread running onBaseCreate.
        patternsHelper.attach();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.hyhts_single_fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onBaseCreate has created the helper.
        if(patternsHelper != null){
            patternsHelper.detach();
        }
    }
}
