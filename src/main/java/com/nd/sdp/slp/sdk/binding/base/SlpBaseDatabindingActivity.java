/*
 * Builds a data-bound activity inside a shared base layout. onCreate inflates the subclass layout
 * into rl_content_root and binds it. It sets the activity and the subclass's view model as binding
 * variables, then wires the optional title, loading-state and search stubs to the view model's
 * models. onCreateImpl runs last, so subclasses see a finished binding, but mBinding and
 * mViewModel stay null when the layout id is not positive or the root is missing.
 */
package com.nd.sdp.slp.sdk.binding.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;

/**
 * 基于 Databinding 基类
 */
public abstract class SlpBaseDatabindingActivity<VM extends SlpBaseViewModel>
        extends BaseBindingActivity implements ISlpBaseView {

    /**
     * Null when getLayoutId returns zero or less, when rl_content_root is absent, or when the
     * inflated view carries no binding.
     */
    protected ViewDataBinding mBinding;
    protected VM mViewModel;
    // ================ vm中状态引用 ================
    protected CommonTitleBar mTitleBar;
    private CommonLoadingState mCommonLoadingState;
    private CommonSearchModel mSearchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_activity_databinding_base);

        int layoutId = getLayoutId();
        ViewGroup rootView = findViewById(R.id.rl_content_root);
        // A non-positive layout id skips all binding and view model setup, yet onCreateImpl still
        // runs below.
        if (layoutId > 0 && null != rootView) {

            // Inflated with attachToRoot false so it can be bound first and then inserted as the
            // first child of rl_content_root.
            View dataBindingRootView = LayoutInflater.from(this).inflate(layoutId, rootView, false);
            mBinding = DataBindingUtil.bind(dataBindingRootView);
            if (null != mBinding) {
                mBinding.setVariable(getVariableId(), this);
            }

            mViewModel = createViewModel();
            if (null != mViewModel && null != mBinding) {
                // attachView must run before the stub wiring below, because it creates titleBar,
                // which would otherwise still be null when handed to setTitleBar and stored in
                // mTitleBar.
                mViewModel.attachView(this);
                mBinding.setVariable(mViewModel.getVariableId(), mViewModel);

                // 绑定 TitleBar
                ViewStub titleViewStub = dataBindingRootView.findViewById(R.id.title_view_stub);
                if (null != titleViewStub) {
                    ViewStubProxy stubProxy = new ViewStubProxy(titleViewStub);
                    stubProxy.setContainingBinding(mBinding);
                    mTitleBar = mViewModel.titleBar;
                    setTitleBar(stubProxy, mViewModel.titleBar);
                }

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
        onCreateImpl(savedInstanceState);
    }

    /**
     * 在基础布局与 ViewModel 绑定完成后，由 onCreate 最后调用
     */
    protected abstract void onCreateImpl(Bundle savedInstanceState);

    /**
     * Called once from onCreate, and only when a layout and root are present; returning null skips
     * the view model binding and every stub.
     */
    protected abstract VM createViewModel();

    /**
     * 设置标题
     */
    public void setCommonTitle(String title) {
        // No-op until the view model has been attached to a non-null view, since titleBar is only
        // created in attachView.
        if (null != mViewModel && null != mViewModel.titleBar) {
            mViewModel.titleBar.setTitle(title);
        }
    }

    /**
     * 设置标题
     */
    public void setCommonTitle(@StringRes int id) {
        if (null != mViewModel && null != mViewModel.titleBar) {
            mViewModel.titleBar.setTitle(getResources(), id);
        }
    }

}
