/*
 * Binds one day row of the booking home: the date text, a flow layout filled from the day's booked
 * ranges, and a tap that opens the day's records through the view model's view. setModel and
 * setViewModel each set one dirty bit and schedule a rebind, and executeBindings redraws the whole
 * row once both values are present. The view model is needed for the flow children as well,
 * because it supplies the BR ids and the view-model value passed to the flow helper.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

/**
 * Binding of slp_double_teacher_item_master_subscribe_home: one day and the time ranges booked on it; a tap on it opens the day's booking records.
 */
public class SlpDoubleTeacherItemMasterSubscribeHomeBindingImpl extends SlpDoubleTeacherItemMasterSubscribeHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.fl_ranges, 2);
    }

    /**
     * Root of the row and the target of the tap listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpDoubleTeacherItemMasterSubscribeHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus tv_date and fl_ranges.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SlpDoubleTeacherItemMasterSubscribeHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.wefika.flowlayout.FlowLayout) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the model bit and 0x2 the view-model bit.
            mDirtyFlags = 0x3L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1 model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1 model = mModel;
        com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm viewModel = mViewModel;
        // Both variables are required. If either is missing the row is left as it was, so the
        // order of the two setter calls does not matter.
        if (model == null || viewModel == null) {
            return;
        }
        tvDate.setText(model.getDateStr());
        // Passes the day's ranges, the child layout, the two BR ids read from the view model's
        // holders at this call, the view model itself and 0 as the last argument. A later change
        // to an id reaches the flow only on the next rebind.
        BindingAdapterUtil.setFlowViewItem(flRanges, model.getRanges(), R.layout.slp_double_teacher_flowview_item_master_subscribe, viewModel.flowItemBRId.get(), viewModel.viewModelBRId.get(), viewModel, 0);
        // The tap passes the day's subscribe date, and getView() is called at tap time rather than
        // at bind time.
        mboundView0.setOnClickListener(v -> viewModel.getView().onItemClick(model.getSubscribe_date()));
    }

    /**
     * Starts with all bits set; the constructor resets it to 0x3.
     */
    private long mDirtyFlags = -1L;
}
