/*
 * Backs a data-bound screen listing subscription ranges. It holds the observable range list and
 * the binding ids that item, flow-item and parent layouts bind under, and formats a range's times
 * through the attached fragment.
 */
package com.nd.android.slp.doubleteacher.model.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.fragment.MasterSubscribeHomeFragment;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseViewModel;

public class MasterSubscribeHomeVm extends BaseViewModel<MasterSubscribeHomeFragment>{
    public final ObservableList<MasterSubscribeRangeBean1> allSubscribes = new ObservableArrayList<>();
    public final ObservableField<Integer> itemBRId = new ObservableField<>(BR.model);
    public final ObservableField<Integer> flowItemBRId = new ObservableField<>(BR.model);
    public final ObservableField<Integer> viewModelBRId = new ObservableField<>(BR.viewModel);

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    /**
     * pattern is a string resource id whose format takes the start time, then the end time. A null
     * range or an id of 0 returns an empty string without calling getView().
     */
    public String showTimePeriod(MasterSubscribeRangeBean1.Range range, int pattern) {
        if (range == null || pattern == 0) {
            return "";
        }
        String str = getView().getResString(pattern);
        return String.format(str, range.getStart_time(), range.getEnd_time());
    }
}
