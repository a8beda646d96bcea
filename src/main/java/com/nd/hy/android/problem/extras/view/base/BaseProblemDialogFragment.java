/*
 * Base for this module's dialogs. In onCreate it records whether the device is a tablet and
 * applies the frameless HyPbmCommonDialog style. It turns off window animation through
 * getAnimStyle. Each subclass supplies a layout id, which is inflated into the inherited rootView
 * that subclasses read in afterCreate.
 */
package com.nd.hy.android.problem.extras.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.commons.util.device.DeviceUtil;
import com.nd.hy.android.problem.extras.R;

/**
 * Dialog基类，处理dialog的适配问题。
 *
 */
public abstract class BaseProblemDialogFragment extends BaseEleDialogFragment {

    protected boolean isTablet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTablet = DeviceUtil.isTablet(getActivity());
        setStyle(STYLE_NO_FRAME, R.style.HyPbmCommonDialog);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.HyPbmNoAnim;
    }

    protected abstract int getLayoutId();

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, so the layout root's own size attributes are not applied;
        // subclasses size the dialog window themselves.
        rootView = layoutInflater.inflate(getLayoutId(), null);
        return rootView;
    }
}
