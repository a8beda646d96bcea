/*
 * Concrete binding for the personal-data activity layout. The constructor resolves three views
 * through mapBindings using the id-to-slot table from the static block: root LinearLayout at 0,
 * title stub at 1, RecyclerView at 2. It then schedules a first rebind. setActivity and
 * setViewModel only store the reference. executeBindings clears the dirty mask and rebinds
 * whatever binding has been inflated into the title stub. A long dirty mask, guarded by
 * synchronized(this), records pending work.
 */
package com.nd.slp.student.qom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.student.qom.BR;
import com.nd.slp.student.qom.R;

public class SlpQomActivityQualityPersonalDataBindingImpl extends SlpQomActivityQualityPersonalDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, which has no entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpQomActivityQualityPersonalDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlpQomActivityQualityPersonalDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which onFieldChange handles as slot 0 for the view
        // model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , new ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title stub to this binding so that executeBindings can reach the stub's
        // inflated binding.
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate sets only bit 0x4. hasPendingBindings then reports true,
                // because it checks for any nonzero mask.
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
        // Unknown ids leave variableSet false, so a caller setting variables by id learns that
        // this layout has no such variable.
        if (BR.activity == variableId) {
            setActivity((com.nd.slp.student.qom.QualityPersonalDataActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.student.qom.vm.QualityPersonalDataVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.nd.slp.student.qom.QualityPersonalDataActivity Activity) {
        this.mActivity = Activity;
    }
    public void setViewModel(@Nullable com.nd.slp.student.qom.vm.QualityPersonalDataVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field. Any other slot reports no change.
            case 0 :
                return onChangeViewModel((com.nd.slp.student.qom.vm.QualityPersonalDataVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.student.qom.vm.QualityPersonalDataVM ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Single-property changes return
        // false.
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
        synchronized(this) {
            // All pending bits are cleared before the pass. A change arriving during the pass
            // therefore sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // getBinding() is null until the stub has been inflated, and in that case there is nothing
        // to rebind.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
