/*
 * Holds a bindable list of personal data items, with the binding variable id used for each row
 * (model) and the one this view model binds to (viewModel).
 */
package com.nd.slp.student.qom.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.sdk.binding.base.SlpBaseViewModel;
import com.nd.slp.student.qom.BR;
import com.nd.slp.student.qom.QualityPersonalDataActivity;
import com.nd.slp.student.qom.model.PersonalDataItem;

public class QualityPersonalDataVM extends SlpBaseViewModel<QualityPersonalDataActivity> {
    public final ObservableList<PersonalDataItem> datas = new ObservableArrayList<>();
    public final int itemBRId = BR.model;

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }
}
