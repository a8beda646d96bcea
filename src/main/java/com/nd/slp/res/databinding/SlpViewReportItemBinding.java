/*
 * Base type for a report-reason row. It holds two @Bindable fields, the screen's view model and
 * the code item for this row, and declares their setters for the implementation to fill in.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the slp_view_report_item layout.
 */
public abstract class SlpViewReportItemBinding extends ViewDataBinding {
    /**
     * The shared view model that decides which reason is selected.
     */
    @Bindable
    protected com.nd.slp.res.vm.ResourceReportViewModel mViewModel;
    @Bindable
    protected com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean mModel;

    protected SlpViewReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(com.nd.slp.res.vm.ResourceReportViewModel viewModel);

    public abstract void setModel(com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean model);
}
