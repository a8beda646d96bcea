/*
 * Presenter base that creates the view model for its activity or fragment and keeps the instance
 * handed back through attachViewModel.
 */
package com.nd.slp.exam.teacher.databinding;

import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;

/**
 * 支持databinding的基准数据展现类
 */

public abstract class BaseDatabindingPresenter<V extends IBaseView, VM extends BaseViewModel> extends
        BasePresenter<V> {
    protected VM mViewModel;

    public void attachViewModel(VM viewModel) {
        mViewModel = viewModel;
    }


    protected abstract VM createViewModel();
}
