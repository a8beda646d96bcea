/*
 * Presenter that uses the view model passed to its constructor instead of creating one, so caller
 * and presenter share that instance; refreshData loads nothing and only switches to the success
 * view.
 */
package com.nd.android.slp.doubleteacher.presenter;

import com.nd.android.slp.doubleteacher.fragment.SetMasterSubscribeTimeFragment;
import com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;

public class SetMasterSubscribeTimePresenter extends BaseDatabindingPresenter<SetMasterSubscribeTimeFragment, SetMasterSubscribeTimeVm> {

    public SetMasterSubscribeTimePresenter(SetMasterSubscribeTimeVm vm){
        mViewModel = vm;
    }

    @Override
    protected SetMasterSubscribeTimeVm createViewModel() {
        return mViewModel;
    }

    @Override
    public void refreshData() {
        showSuccessView();

    }

}
