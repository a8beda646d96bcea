/*
 * Backs a question list fragment. mQuestions is an observable list that the bound layout renders,
 * and a tapped question opens its detail screen.
 */
package com.nd.slp.faq.teacher.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.sdk.teacer.databinding.BaseViewModel;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.teacher.biz.IntentHelp;
import com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo;
import com.nd.slp.faq.teacher.fragment.FaqListFragment;

public class FaqListViewModel extends BaseViewModel<FaqListFragment> {
    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    public final ObservableList<FaqCenterQuestionInfo> mQuestions = new ObservableArrayList<>();


    /**
     * Starts the detail screen from the fragment's activity, passing only the question id.
     */
    public void toQuestionDetail(String questionId) {
        IntentHelp.toFaqCenterDetail(getView().getViewActivity(), questionId);
    }
}
