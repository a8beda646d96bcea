package com.nd.slp.res.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The wide-screen (sw600dp) form of the row: the same views and bindings as SlpResItemRecommendRecordBindingImpl.
 */
public class SlpResItemRecommendRecordBindingSw600dpImpl extends SlpResItemRecommendRecordBindingImpl {

    public SlpResItemRecommendRecordBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
