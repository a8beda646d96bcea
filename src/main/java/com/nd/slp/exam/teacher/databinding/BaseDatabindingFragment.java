/*
 * Base fragment that wires a presenter-made view model into a data-binding layout. onAttach keeps
 * the context, and onCreateView binds the content view inflated by the superclass.
 * onActivityCreated then creates the view model, links it to the presenter and the fragment, sets
 * it on the binding, and calls afterCreate. The fragment also supplies empty handlers for the
 * shared loading-state and search stubs, plus one-time helpers that bind those stubs when they
 * inflate.
 */
package com.nd.slp.exam.teacher.databinding;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.databinding.CommonSearchStubBinding;
import com.nd.sdp.slp.sdk.binding.databinding.CommonStateStubBinding;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.fragment.BaseFragment;

/**
 * 使用DataBinding  Mvvm方式
 */

public abstract class BaseDatabindingFragment<VM extends BaseViewModel, V extends IBaseView, P extends
        BaseDatabindingPresenter<V, VM>> extends BaseFragment<V, P>
        implements IHandlerLoadingStateStub, IHandlerSearchStub {
    /**
     * 全局viewmodel
     */
    protected VM   mViewModel;
    /**
     * 全局根视图
     */
    protected View mRoot;
    /**
     * 全局 context
     */
    protected Context mContext;
    /**
     * 全局binding对象
     */
    private ViewDataBinding mBinding;

    /**
     * 状态默认占位对象
     */
    private ViewStubProxy mStateStubProxy;

    @Override
    protected int getContentViewId() {
        // Delegates to getLayoutId, so subclasses declare their layout through this class's own
        // abstract method.
        return getLayoutId();
    }

    /**
     * fragment 布局layout id
     */
    protected abstract int getLayoutId();

    /**
     * 子在onViewCreated和onActivityCreated  回调之后执行，相当于onActivityCreated
     */
    protected abstract void afterCreate(View view, Bundle savedInstanceState);

    protected ViewDataBinding getViewBinding() {
        return mBinding;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = super.onCreateView(inflater, container, savedInstanceState);
        if (mContentView != null) {
            // Binding is skipped when the superclass produced no content view; mBinding then stays
            // null and addBindViewModel does nothing.
            mBinding = DataBindingUtil.bind(mContentView);
        }
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mRoot != null) {
            // The view model is created and linked to both presenter and fragment before it is set
            // on the binding. Without a root view none of this runs and mViewModel stays null, yet
            // afterCreate is still called with a null view.
            mViewModel = mPresenter.createViewModel();
            mPresenter.attachViewModel(mViewModel);
            mViewModel.attachView(this);
            addBindViewModel(mViewModel.getVariableId(), mViewModel);
        }
        afterCreate(mRoot, savedInstanceState);
    }

    public void addBindViewModel(int viewModelBrId, Object viewModel) {
        if (mBinding != null) {
            mBinding.setVariable(viewModelBrId, viewModel);
        }
    }

    @Override
    public View findViewById(int id) {
        if (mRoot != null) {
            // Searches only inside mRoot, so it returns null before onCreateView has run.
            return mRoot.findViewById(id);
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 状态布局
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onSearchTextChanged(Editable s) {

    }

    /**
     * These stub callbacks do nothing here; subclasses override the ones their layouts use.
     */
    @Override
    public void onAfterSearchTextChanged(Editable s) {

    }

    @Override
    public void onClickSearchClear(View view) {

    }

    @Override
    public void onClickEmptyState(View v) {

    }

    @Override
    public void onClickErrorState(View v) {

    }

    /**
     * 提供默认的状态菜单连桥
     */
    public void setState(ViewStubProxy stateViewStubProxy, final CommonLoadingState state) {
        // Only the first call takes effect; later calls, even with another stub or state, return
        // here.
        if (null != mStateStubProxy) {
            return;
        }

        mStateStubProxy = stateViewStubProxy;
        // The listener is set before inflating so the inflated view is bound with this fragment as
        // handler and with the given state. If the stub was already inflated, inflate does nothing
        // and the listener never runs.
        mStateStubProxy.setOnInflateListener((stub, inflated) -> {
            CommonStateStubBinding stateBinding = DataBindingUtil.bind(inflated);
            stateBinding.setHandler(BaseDatabindingFragment.this);
            stateBinding.setLoadingState(state);
        });
        inflate(stateViewStubProxy);
    }

    /**
     * 搜索框占位初始化对象
     */
    private ViewStubProxy mSearchStubProxy;

    public void setSearchBar(ViewStubProxy searchViewStubProxy, final CommonSearchModel search) {
        if (null != mSearchStubProxy) {
            return;
        }
        mSearchStubProxy = searchViewStubProxy;
        mSearchStubProxy.setOnInflateListener((stub, inflated) -> {
            CommonSearchStubBinding searchBinding = DataBindingUtil.bind(inflated);
            searchBinding.setHandler(BaseDatabindingFragment.this);
            searchBinding.setSearch(search);
        });
        inflate(searchViewStubProxy);
    }

    private void inflate(ViewStubProxy searchViewStubProxy) {
        if (!searchViewStubProxy.isInflated()) {
            searchViewStubProxy.getViewStub().inflate();
        }
    }
}
