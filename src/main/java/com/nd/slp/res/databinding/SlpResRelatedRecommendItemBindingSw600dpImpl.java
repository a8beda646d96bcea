package com.nd.slp.res.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The wide-screen (sw600dp) form of the row: the same views and bindings as SlpResRelatedRecommendItemBindingImpl.
 */
public class SlpResRelatedRecommendItemBindingSw600dpImpl extends SlpResRelatedRecommendItemBindingImpl {

    public SlpResRelatedRecommendItemBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
