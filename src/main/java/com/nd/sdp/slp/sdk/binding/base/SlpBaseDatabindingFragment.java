/*
 * Fragment counterpart of the data-bound activity base. onCreateView inflates the shared fragment
 * layout, binds the subclass layout into rl_content, sets this fragment and the created view model
 * as variables, and wires the optional loading-state and search stubs. No title stub is wired
 * here. afterCreate is called from onActivityCreated with the same root view, after the view has
 * been created.
 */
package com.nd.sdp.slp.sdk.binding.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;

/**
 * 基于 Databinding 基类
 */
public abstract class SlpBaseDatabindingFragment<VM extends SlpBaseViewModel>
        extends BaseBindingFragment implements ISlpBaseView {

    public final String TAG = getClass().getSimpleName();
    protected ViewDataBinding mBinding;
    protected VM mViewModel;
    protected CommonLoadingState mCommonLoadingState;
    protected CommonSearchModel mSearchModel;
    // 基础布局中的引用
    private View mRoot;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // With a layout id of zero or less nothing is inflated and onCreateView returns null, so
        // the fragment has no view and afterCreate receives null.
        if (layoutId > 0) {
            mRoot = inflater.inflate(R.layout.slp_fragment_databinding_base, container, false);
            ViewGroup rootView = mRoot.findViewById(R.id.rl_content);

            // Uses the activity's inflater rather than the one passed in; the bound view is later
            // added as the first child of rl_content.
            View dataBindingRootView = LayoutInflater.from(getActivity()).inflate(layoutId, rootView, false);
            mBinding = DataBindingUtil.bind(dataBindingRootView);
            if (null != mBinding) {
                mBinding.setVariable(getVariableId(), this);
            }

            mViewModel = createViewModel();
            if (null != mViewModel && null != mBinding) {
                // Attach before reading the models; the stub wiring below hands over the view
                // model's final loading-state and search instances.
                mViewModel.attachView(this);
                mBinding.setVariable(mViewModel.getVariableId(), mViewModel);

                // 绑定 State View
                ViewStub stateViewStub = dataBindingRootView.findViewById(R.id.state_view_stub);
                if (null != stateViewStub) {
                    ViewStubProxy stubProxy = new ViewStubProxy(stateViewStub);
                    stubProxy.setContainingBinding(mBinding);
                    mCommonLoadingState = mViewModel.commonLoadingState;
                    setState(stubProxy, mViewModel.commonLoadingState);
                }

                // 绑定 Search Bar
                ViewStub searchViewStub = dataBindingRootView.findViewById(R.id.search_view_stub);
                if (null != searchViewStub) {
                    ViewStubProxy stubProxy = new ViewStubProxy(searchViewStub);
                    stubProxy.setContainingBinding(mBinding);
                    mSearchModel = mViewModel.searchModel;
                    setSearchBar(stubProxy, mViewModel.searchModel);
                }
            }

            rootView.addView(dataBindingRootView, 0);

        }

        return mRoot;
    }

    @SuppressWarnings("unchecked")
    protected <T> T findViewById(int id) {
        if (null != mRoot) {
            return (T) mRoot.findViewById(id);
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRoot is null here if getLayoutId was not positive.
        afterCreate(mRoot, savedInstanceState);
    }

    protected abstract void afterCreate(View root, Bundle savedInstanceState);
    /**
     * Called once from onCreateView, only when a layout id is positive; returning null skips the
     * view model binding and both stubs.
     */
    protected abstract VM createViewModel();

}
