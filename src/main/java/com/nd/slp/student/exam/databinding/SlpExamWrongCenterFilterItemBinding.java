package com.nd.slp.student.exam.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean;
import com.nd.slp.student.exam.vm.WrongCenterDetailVM;

/**
 * Binding base for R.layout.slp_exam_wrong_center_filter_item: one filter item and the wrong
 * center's view model that checks it.
 */
public abstract class SlpExamWrongCenterFilterItemBinding extends ViewDataBinding {
    @Bindable
    protected CommonCodeItemWrapBean mModel;
    @Bindable
    protected WrongCenterDetailVM mViewModel;

    protected SlpExamWrongCenterFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
