/*
 * Fragment base whose content view is inflated from the subclass's getLayoutId with no parent.
 * Because no container is passed, the root's layout parameters from the XML are not applied.
 */
package com.nd.hy.android.problem.patterns.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.view.base.BaseEleFragment;

/**
 * <pre>
 * Description: Fragmnet的基类
 * </pre>
 */
public abstract class BaseProblemFragment extends BaseEleFragment {
    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(getLayoutId(), null);
    }

    protected abstract int getLayoutId();
}
