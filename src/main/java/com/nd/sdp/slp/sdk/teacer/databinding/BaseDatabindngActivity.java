/*
 * Sets an activity's content from getLayoutId and binds that layout as it is inflated. When a
 * presenter exists, it also creates the view model and links the presenter, the view model and the
 * layout.
 */
package com.nd.sdp.slp.sdk.teacer.databinding;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;

public abstract class BaseDatabindngActivity<VM extends BaseViewModel, V extends BaseDatabindngActivity, P extends BaseDatabindingPresenter<V, VM>>
        extends BasePActivity<V, P> {
    private ViewDataBinding mBinding;
    protected VM mViewModel;
    protected abstract void onCreateImpl(Bundle savedInstance);
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        int layoutId = getLayoutId();
        // A layout id of zero or less skips the content view and all view model wiring.
        if(layoutId > 0){
            setContentView(layoutId);
            // A null presenter or a null view model skips the wiring, but onCreateImpl still runs
            // afterwards.
            if(mPresenter != null){
                mViewModel = mPresenter.createViewModel();
                if(mViewModel != null){
                    mPresenter.attachViewModel(mViewModel);
                    // Unchecked cast: V is bounded by this class, so the subclass must be its own
                    // V.
                    mViewModel.attachView((V) this);
                    addBindViewModel(mViewModel.getVariableId(), mViewModel);
                }
            }
        }
        // Subclass setup runs last, after the binding already holds the view model.
        onCreateImpl(savedInstance);
    }

    /**
     * Binds the layout as it is inflated, while its state layer is still a stub.
     */
    @Override
    protected View inflateContentView(int layoutResID, ViewGroup root) {
        View contentView = super.inflateContentView(layoutResID, root);
        mBinding = DataBindingUtil.bind(contentView);
        return contentView;
    }

    public void addBindViewModel(int variableId, Object viewModel){
        if(mBinding != null){
            mBinding.setVariable(variableId, viewModel);
        }
    }
}
