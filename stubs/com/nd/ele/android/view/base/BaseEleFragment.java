// Stand-in for the maker's e-learning view base (com.nd.ele.android.view.base): a frame fragment whose view (kept in
// mRootView) comes from createContentView, and that runs initFragment once the view is there.
package com.nd.ele.android.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.hermes.frame.view.AbsRxHermesFragment;

public abstract class BaseEleFragment extends AbsRxHermesFragment {

    protected View mRootView;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initFragment(Bundle savedInstanceState);

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = createContentView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initFragment(savedInstanceState);
    }
}
