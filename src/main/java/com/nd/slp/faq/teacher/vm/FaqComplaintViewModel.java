/*
 * Holds the complaint form's content and phone text for two-way binding, both starting as empty
 * strings, and binds itself to the layout's viewModel variable.
 */
package com.nd.slp.faq.teacher.vm;

import androidx.databinding.ObservableField;

import com.nd.sdp.slp.sdk.teacer.databinding.BaseViewModel;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.teacher.ComplaintActivity;

public class FaqComplaintViewModel extends BaseViewModel<ComplaintActivity>{


    public final ObservableField<String> content = new ObservableField<>("");
    public final ObservableField<String> phone = new ObservableField<>("");

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }
}
