/*
 * Binds one master-subscribe history row: a date TextView and a FlowLayout filled from the
 * record's body list. The row LinearLayout is found by id and handed to the base class. The model
 * is read only when bindings run. The view model is observed at local slot 0, so its whole-object
 * change notices mark it dirty and schedule a rebind. Setters and the change callback set bits in
 * mDirtyFlags under a lock. executeBindings takes and clears those bits, then updates only the
 * views whose bits are set.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

public class SlpDoubleTeacherItemMasterSubscribeRecordBindingImpl extends SlpDoubleTeacherItemMasterSubscribeRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 3 of the bindings array receives the view with id ll_item, and slots 0 to 2 hold
        // the tagged views bound below, which is why mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.wefika.flowlayout.FlowLayout mboundView2;

    public SlpDoubleTeacherItemMasterSubscribeRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views by slot, and the private
        // constructor casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherItemMasterSubscribeRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the view model, at slot 0, is
        // watched.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag after mapping removes the binding marker, so each bound view ends with
        // a null tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.wefika.flowlayout.FlowLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits; 0x4 alone passes every mask
                // tested in executeBindings (0x6 and 0x7).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, and leaves both variables unchanged.
        if (BR.model == variableId) {
            setModel((com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory Model) {
        // The model is not observed, so edits inside the same model object appear only after
        // setModel is called again or the binding is invalidated.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm ViewModel) {
        // Moves the slot 0 listener from the old view model to this one, so its change notices
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm ViewModel, int fieldId) {
        // Only a whole-object change marks the view model dirty; a change to one named property
        // returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVariable = 0;
        com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel = mViewModel;
        int flowItemLayoutVariable = 0;
        java.lang.String modelDateStr = null;
        java.util.List<com.nd.android.slp.doubleteacher.model.MasterSubscribeBody1> modelBodys = null;
        com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory model = mModel;
        int flowItemBrVariable = 0;

        // Bits: 0x1 view model, 0x2 model, 0x4 full refresh; any of them rebuilds the flow view.
        if ((dirtyFlags & 0x7L) != 0) {

                // layout of each flow item
                flowItemLayoutVariable = R.layout.slp_double_teacher_flowview_item_master_subscribe_history;
                updateRegistration(0, viewModel);

                // The date is read only when the model or a full refresh is pending; for example,
                // dirtyFlags 0x1 skips it and keeps the old text.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (model != null) {
                        // read model.dateStr
                        modelDateStr = model.getDateStr();
                    }
                }
                // The body list is read for any dirty bit, because the flow view is rebuilt
                // whenever either variable changes.
                if (model != null) {
                    // read model.bodys
                    modelBodys = model.getBodys();
                }
                // With a null view model both ids stay 0 and a null view model is passed on.
                if (viewModel != null) {
                    // read viewModel.viewModelBRId
                    viewModelVariable = viewModel.viewModelBRId;
                    // read viewModel.flowItemBRId
                    flowItemBrVariable = viewModel.flowItemBRId;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelDateStr);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the body list, the item layout, the two ids read from the view model and the
            // view model itself; the final 0 is passed as given.
            com.nd.android.slp.doubleteacher.databinding.BindingAdapterUtil.setFlowViewItem(this.mboundView2, modelBodys, flowItemLayoutVariable, flowItemBrVariable, viewModelVariable, viewModel, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
