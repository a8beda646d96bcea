/*
 * Holds the view model that the screen gets from createViewModel and hands back to the presenter
 * through attachViewModel.
 */
package com.nd.sdp.slp.sdk.teacer.databinding;

import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;

public abstract class BaseDatabindingPresenter<V extends IBaseView, VM extends BaseViewModel> extends BasePresenter<V> {
    protected VM mViewModel;

    protected abstract VM createViewModel();

    public void attachViewModel(VM viewModel){
        this.mViewModel = viewModel;
    }
}
