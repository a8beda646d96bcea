package com.nd.sdp.slp.sdk.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates the layout of getLayoutId and then runs its hooks in order: initView
 * (look the views up with findView), initData (fill the views and make their adapters), initEvent (listeners, on
 * those adapters too).
 */
public abstract class BaseFragment extends Fragment {
    private View mRootView;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initEvent() {
    }

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData();
        initEvent();
        return mRootView;
    }

    protected View findView(int id) {
        return mRootView.findViewById(id);
    }
}
