/*
 * Presenter for the answer steps screen, typed on the answer view model. It declares no fields,
 * refreshData does nothing, and createViewModel returns null.
 */
package com.nd.slp.faq.teacher.presenter;

import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;
import com.nd.slp.faq.teacher.FaqCenterAnswerStepsActivity;
import com.nd.slp.faq.teacher.vm.FaqCenterAnswerViewModel;

public class FaqCenterAnswerStepsPresenter extends BaseDatabindingPresenter<FaqCenterAnswerStepsActivity, FaqCenterAnswerViewModel> {


    @Override
    public void refreshData() {

    }

    @Override
    protected FaqCenterAnswerViewModel createViewModel() {
        return null;
    }
}
