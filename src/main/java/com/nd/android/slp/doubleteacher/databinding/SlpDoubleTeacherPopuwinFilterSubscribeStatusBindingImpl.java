/*
 * Binds the status filter popup. Once a view model is set, the RecyclerView gets a vertical
 * LinearLayoutManager if it has none, and is then filled from the view model's status codes with
 * one row layout each. With only one variable, a single dirty bit covers it, so invalidateAll sets
 * 0x1. BindingAdapterUtil builds the rows and is given the row layout, the two BR ids and the view
 * model.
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
 * Binding of slp_double_teacher_popuwin_filter_subscribe_status: the booking statuses to filter the records by.
 */
public class SlpDoubleTeacherPopuwinFilterSubscribeStatusBindingImpl extends SlpDoubleTeacherPopuwinFilterSubscribeStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_status, 1);
    }

    /**
     * Root of the popup content.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpDoubleTeacherPopuwinFilterSubscribeStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and rv_status.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SlpDoubleTeacherPopuwinFilterSubscribeStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One variable, so only bit 0x1 is used.
            mDirtyFlags = 0x1L;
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
        // Any id other than viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel = mViewModel;
        // With no view model the list keeps its current content.
        if (viewModel == null) {
            return;
        }
        // Set only when missing, so a layout manager chosen by the caller or set on an earlier
        // rebind is kept.
        if (rvStatus.getLayoutManager() == null) {
            rvStatus.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(rvStatus.getContext()));
        }
        // Unlike the date filter binding, filterItemBRId and viewModelBRId are passed as they are,
        // with no get() call, together with statusCodes and the view model.
        BindingAdapterUtil.setRecycleViewData(rvStatus, viewModel.statusCodes, R.layout.slp_double_teacher_item_popuwin_filter_subscribe, viewModel.filterItemBRId, viewModel.viewModelBRId, viewModel);
    }

    /**
     * Starts with all bits set; the constructor resets it to 0x1.
     */
    private long mDirtyFlags = -1L;
}
