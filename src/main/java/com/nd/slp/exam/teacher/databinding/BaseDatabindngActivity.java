/*
 * Base activity that, in onCreate, sets the subclass layout and binds it. It then asks the
 * presenter for a view model, links that model with presenter and activity, and sets it on the
 * binding before onCreateImpl runs.
 */
package com.nd.slp.exam.teacher.databinding;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;

/**
 * 基础的支持
 * 支持基础的mvvm架构
 * 以及默认的binding对象管理
 */
public abstract class BaseDatabindngActivity<VM extends BaseViewModel, V extends BaseDatabindngActivity, P
        extends BaseDatabindingPresenter<V, VM>> extends BasePActivity<V, P> {

    /**
     * 基准Binding对象
     */
    private ViewDataBinding mBinding;
    /**
     * 影响对象
     */
    protected VM mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of 0 or less skips the content view, binding and view model entirely;
        // onCreateImpl still runs.
        if (layoutId > 0) {
            this.setContentView(layoutId);
            mBinding = DataBindingUtil.bind(mContentView);
            if (null != mPresenter) {
                mViewModel = mPresenter.createViewModel();
                // A presenter may return null, which leaves mViewModel null and nothing bound.
                if (null != mViewModel) {
                    mPresenter.attachViewModel(mViewModel);
                    // Unchecked cast: the generic V is expected to be this activity's own type.
                    mViewModel.attachView((V) this);
                    addBindViewModel(mViewModel.getVariableId(), mViewModel);
                }
            }
        }
        onCreateImpl(savedInstanceState);
    }

    public void addBindViewModel(int viewModelBrId, Object viewModel) {
        if (mBinding != null) {
            mBinding.setVariable(viewModelBrId, viewModel);
        }
    }

    protected abstract void onCreateImpl(Bundle savedInstanceState);

    protected abstract int getLayoutId();

}
