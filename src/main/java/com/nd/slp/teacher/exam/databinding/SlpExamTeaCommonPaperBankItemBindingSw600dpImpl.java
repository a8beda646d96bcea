package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The paper bank item on a large screen (layout-sw600dp): the same views, bound the same way.
 */
public class SlpExamTeaCommonPaperBankItemBindingSw600dpImpl extends SlpExamTeaCommonPaperBankItemBindingImpl {

    public SlpExamTeaCommonPaperBankItemBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
