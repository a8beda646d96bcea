package com.nd.slp.faq.teacher.vm;

import androidx.databinding.ObservableField;

import com.nd.sdp.slp.sdk.teacer.databinding.BaseViewModel;
import com.nd.slp.faq.BR;

/**
 * The teacher's answer being written: its text and, on the steps screen, the idea behind it.
 */
public class FaqCenterAnswerViewModel extends BaseViewModel<Object> {

    public final ObservableField<String> content = new ObservableField<>("");
    public final ObservableField<String> answerIdea = new ObservableField<>("");

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }
}
