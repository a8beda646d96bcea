/*
 * Backs the fragment for questions the user asked or answered. It exposes an observable question
 * list for the layout and binds itself to the viewModel variable.
 */
package com.nd.slp.faq.teacher.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.sdk.teacer.databinding.BaseViewModel;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo;
import com.nd.slp.faq.teacher.fragment.FaqMyAskAnswerFragment;

public class FaqMyAnswerModel extends BaseViewModel<FaqMyAskAnswerFragment>{

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    public final ObservableList<FaqCenterQuestionInfo> mQuestions = new ObservableArrayList<>();

}
