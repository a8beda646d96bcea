/*
 * Concrete binding of a booking record item. The constructor maps the root and four views, passes
 * them up and marks both variables dirty. setModel and setViewModel each set one bit and schedule
 * a rebind. Once both variables are present, executeBindings fills the time, the status text and
 * colour, and the trimmed reason. It then shows or hides the reason and pictures together, fills
 * the picture list and installs click listeners that pass the bound booking to the view model.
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
 * Binding of slp_double_teacher_flowview_item_master_subscribe_history: one booking, its time and status; a tap shows or hides its reason and pictures, a tap on the status asks to cancel it.
 */
public class SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBindingImpl extends SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 index the bindings array. Slot 0 is the root, so mapBindings gets 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.tv_reason, 3);
        sViewsWithIds.put(R.id.rv_pics, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Both bits are set so the first bind handles both variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any variable id other than model or viewModel returns false.
        if (BR.model == variableId) {
            setModel((com.nd.android.slp.doubleteacher.model.MasterSubscribeBody1) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.nd.android.slp.doubleteacher.model.MasterSubscribeBody1 model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel) {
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
        com.nd.android.slp.doubleteacher.model.MasterSubscribeBody1 model = mModel;
        com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel = mViewModel;
        // If either variable is null, the bind ends early. The views keep their earlier contents
        // and their old click listeners.
        if (model == null || viewModel == null) {
            return;
        }
        tvTime.setText(viewModel.showTimePeriod(model, R.string.sdk_common_teacher_master_subscribe_time_pattern));
        tvStatus.setText(viewModel.getStatusStr(model.getStatus()));
        // The view model gives a colour resource id for the status, which is resolved through the
        // view's resources.
        tvStatus.setTextColor(tvStatus.getResources().getColor(viewModel.getStatusColor(model.getStatus())));
        tvReason.setText(viewModel.trimReason(model.getSubscribe_reason()));
        // An expanded booking that the view model does not count as empty gives VISIBLE. An
        // expanded but empty booking gives GONE, and so does any collapsed booking.
        boolean showDetail = model.isExpand() && !viewModel.isEmpty(model);
        tvReason.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        rvPics.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        // Only the first bind installs a layout manager. Later binds keep the one already set.
        if (rvPics.getLayoutManager() == null) {
            rvPics.setLayoutManager(viewModel.getPicLayoutMananger());
        }
        // The picture list is filled from the attachments using the picture item layout, the model
        // and viewModel variable ids, and this view model.
        BindingAdapterUtil.setRecycleViewData(rvPics, model.getAttachments(), R.layout.slp_double_teacher_item_recycle_view_subscribe_his_pic, BR.model, BR.viewModel, viewModel);
        // The lambda captures the booking of this bind, so a tap expands that booking. The
        // visibility above changes only when the binding runs again.
        mboundView0.setOnClickListener(v -> viewModel.expand(model));
        // A tap on the status hands this booking to the cancel handler of the view model's view.
        tvStatus.setOnClickListener(v -> viewModel.getView().onCancelSubscribeClick(model));
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x3. A value of 0 means no bind is
     * pending.
     */
    private long mDirtyFlags = -1L;
}
