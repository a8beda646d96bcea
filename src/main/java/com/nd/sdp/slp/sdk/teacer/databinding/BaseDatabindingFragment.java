/*
 * Binds a presenter-created view model to the data binding of this fragment's layout. The content
 * view is bound while it is inflated. Once the activity is created, the presenter builds the view
 * model, and the presenter, the view model and the binding are linked to each other. Only after
 * that does the subclass's afterCreate run. setState and setSearchBar inflate optional view stubs,
 * bind them with this fragment as their handler, and the empty callbacks below serve as default
 * handlers for subclasses to override.
 */
package com.nd.sdp.slp.sdk.teacer.databinding;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.databinding.CommonSearchStubBinding;
import com.nd.sdp.slp.sdk.binding.databinding.CommonStateStubBinding;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.teacer.base.BaseFragment;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;

public abstract class BaseDatabindingFragment<VM extends BaseViewModel, V extends IBaseView, P extends BaseDatabindingPresenter<V, VM>>
        extends BaseFragment<V, P> implements IHandlerLoadingStateStub, IHandlerSearchStub {
    /**
     * Stays null until onActivityCreated, and stays null for good if no root view was created.
     */
    protected VM mViewModel;
    /**
     * Stays null when no content view was inflated, and in that case addBindViewModel does
     * nothing.
     */
    private ViewDataBinding mBinding;
    protected View mRoot;
    protected Context mContext;
    @Override
    protected int getContentViewId() {
        // The layout comes from the subclass, so the base class inflates and binds whatever
        // getLayoutId returns.
        return getLayoutId();
    }

    protected ViewDataBinding getViewBinding() {
        return mBinding;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so that findViewById and onActivityCreated can test it and search it.
        mRoot = super.onCreateView(inflater, container, savedInstanceState);
        return mRoot;
    }

    /**
     * Binds the layout as it is inflated, while its state layer is still a stub.
     */
    @Override
    protected View inflateContentView(LayoutInflater inflater, int layoutId, ViewGroup root) {
        View contentView = super.inflateContentView(inflater, layoutId, root);
        if(contentView != null){
            mBinding = DataBindingUtil.bind(contentView);
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wiring is skipped when there is no root, but afterCreate still runs and receives the
        // null root.
        if(mRoot != null){
            // Order matters here: the presenter creates the view model and keeps it, the view
            // model gets this fragment as its view, and then the layout receives the view model
            // under the variable id the view model reports.
            mViewModel = mPresenter.createViewModel();
            mPresenter.attachViewModel(mViewModel);
            // This is an unchecked cast, so the subclass has to implement the V type it declares.
            mViewModel.attachView((V) this);
            addBindViewModel(mViewModel.getVariableId(), mViewModel);
        }
        afterCreate(mRoot, savedInstanceState);
    }

    protected abstract void afterCreate(View root, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    /**
     * Any object can be set under any layout variable id, and the call is silently ignored while
     * there is no binding.
     */
    public void addBindViewModel(int variableId, Object viewModel){
        if(mBinding != null){
            mBinding.setVariable(variableId, viewModel);
        }
    }

    @Override
    public View findViewById(int rid){
        // The search covers only this fragment's root, and the result is null before onCreateView
        // has run.
        return mRoot == null ? null : mRoot.findViewById(rid);
    }

    private ViewStubProxy mStateStubProxy;

    /**
     * Only the first call has any effect, and later calls return early even when they pass another
     * stub or another state.
     */
    public void setState(ViewStubProxy stateViewStub, CommonLoadingState loadingState){
        if(mStateStubProxy != null){
            return;
        }
        this.mStateStubProxy = stateViewStub;
        // The listener is registered before inflating because it is what binds the inflated layout
        // to the handler and the loading state.
        this.mStateStubProxy.setOnInflateListener((stub, inflated)->{
            // The cast assumes the stub's layout produces a CommonStateStubBinding.
            CommonStateStubBinding binding = (CommonStateStubBinding)DataBindingUtil.bind(inflated);
            binding.setHandler(BaseDatabindingFragment.this);
            binding.setLoadingState(loadingState);
        });
        inflate(stateViewStub);
    }

    private ViewStubProxy mSearchStubProxy;

    /**
     * This works like setState: only the first call counts, and the listener binds the search
     * layout to this handler and the search model.
     */
    public void setSearchBar(ViewStubProxy searchViewStub, CommonSearchModel searchModel){
        if(mSearchStubProxy != null){
            return;
        }
        this.mSearchStubProxy = searchViewStub;
        this.mSearchStubProxy.setOnInflateListener((stub, inflated)->{
            CommonSearchStubBinding binding = (CommonSearchStubBinding) DataBindingUtil.bind(inflated);
            binding.setHandler(BaseDatabindingFragment.this);
            binding.setSearch(searchModel);
        });
        inflate(searchViewStub);
    }

    /**
     * A ViewStub can be inflated only once, so an already-inflated proxy is left as it is.
     */
    private void inflate(ViewStubProxy viewStub){
        if(!viewStub.isInflated()){
            ViewStub stub = viewStub.getViewStub();
            stub.inflate();
        }
    }

    /**
     * These handlers are empty defaults, and subclasses override the ones their stub layouts
     * trigger.
     */
    @Override
    public void onClickErrorState(View view) {

    }

    @Override
    public void onClickEmptyState(View view) {

    }

    @Override
    public void onSearchTextChanged(Editable editable) {

    }

    @Override
    public void onAfterSearchTextChanged(Editable s) {

    }

    @Override
    public void onClickSearchClear(View view) {

    }
}
