/*
 * Binds one report-reason row. The view model is observed through local field 0, so when it
 * reports a change, for example after selectReason, the row marks itself dirty and recomputes its
 * selected state; the item model is a plain field. executeBindings sets the text from the item,
 * the selected state from viewModel.isSeled(model), and a click that calls
 * viewModel.selectReason(model).
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Binds the slp_view_report_item layout: model.getName() into its text view, selected while it is the
 * view model's reason; a click selects it.
 */
public class SlpViewReportItemBindingImpl extends SlpViewReportItemBinding {

    /**
     * Empty because the only bound view is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = -1;

    public SlpViewReportItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the reason text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SlpViewReportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, which is slot 0 in setViewModel.
        super(bindingComponent, root, 1);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.res.vm.ResourceReportViewModel) variable);
        } else if (BR.model == variableId) {
            setModel((com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(com.nd.slp.res.vm.ResourceReportViewModel viewModel) {
        // Registering at slot 0 replaces the previous view model's registration, so only the
        // current view model can mark this row dirty.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void setModel(com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean model) {
        this.mModel = model;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change from the view model marks everything dirty and asks for a rebind.
        synchronized (this) {
            mDirtyFlags = -1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean model = mModel;
        final com.nd.slp.res.vm.ResourceReportViewModel viewModel = mViewModel;
        // A null model leaves the text unchanged, but the view-model branch below still runs and
        // passes null to isSeled and selectReason.
        if (model != null) {
            mboundView1.setText(model.getName());
        }
        // Without a view model, neither the selected state nor the click listener is touched in
        // this pass.
        if (viewModel != null) {
            mboundView1.setSelected(viewModel.isSeled(model));
            // The anonymous listener captures the final model and viewModel of this pass.
            mboundView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.selectReason(model);
                }
            });
        }
    }
}
