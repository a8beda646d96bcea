/*
 * Data-binding view model for QualityPersonalDataActivity that holds an observable list of
 * PersonalDataItem rows, so bound views follow list changes, together with the binding variable
 * ids used for the rows and for the view model.
 */
package com.nd.slp.student.qualityexam.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.sdk.binding.base.SlpBaseViewModel;
import com.nd.slp.student.qualityexam.BR;
import com.nd.slp.student.qualityexam.QualityPersonalDataActivity;
import com.nd.slp.student.qualityexam.model.PersonalDataItem;

public class QualityPersonalDataVM extends SlpBaseViewModel<QualityPersonalDataActivity> {

    public final ObservableList<PersonalDataItem> datas = new ObservableArrayList<>();
    public final int itemBRId = BR.model;
    public final int viewModelBRId = BR.viewModel;//xml中viewmodel的变量id

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }
}
