/*
 * Base activity that records during onBaseCreate whether the device is a tablet and starts a
 * RotationHelper with a new Handler on the creating thread. It then inflates the subclass layout;
 * onDestroy stops the helper.
 */
package com.nd.hy.android.problem.patterns.view.base;

import android.os.Bundle;
import android.os.Handler;

import com.nd.android.skin.SkinSupport;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.commons.util.device.DeviceUtil;
import com.nd.hy.android.problem.util.screen.RotationHelper;

/**
 * <pre>
 * Description: 公用的基础Activity
 * </pre>
 */
public abstract class BaseProblemActivity extends BaseEleCompatActivity implements SkinSupport {

    // 是否是双面板.
    protected boolean mTablet;
    private RotationHelper mRotationHelper;

    protected abstract int getLayoutId();

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {

        mTablet = DeviceUtil.isTablet(this);

        mRotationHelper = new RotationHelper(true,false, this, new Handler());
        mRotationHelper.start();
        // The layout is set after the helper starts, so getLayoutId must already return a valid id
        // at this point.
        setContentView(getLayoutId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is only created in onBaseCreate, so the check avoids stopping a helper that
        // was never built.
        if (mRotationHelper != null) {
            mRotationHelper.stop();
        }
    }

    /**
     * T is inferred from the assignment, so a wrong target type fails with ClassCastException at
     * the caller, not here.
     */
    protected <T> T findView(int id) {
        return (T) findViewById(id);
    }


}
