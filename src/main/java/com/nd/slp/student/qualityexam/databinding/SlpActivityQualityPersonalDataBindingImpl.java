/*
 * Binds the personal-data activity layout to its view model by handing the view model's data list
 * to a flow layout. Setters and change callbacks set bits in mDirtyFlags under a lock and request
 * a rebind. executeBindings later takes and clears those bits, re-registers observers on the view
 * model and its list, and pushes the list to the flow layout. An inflated title stub binding is
 * refreshed at the end of each pass.
 */
package com.nd.slp.student.qualityexam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.slp.student.qualityexam.BR;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.model.PersonalDataItem;

public class SlpActivityQualityPersonalDataBindingImpl extends SlpActivityQualityPersonalDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the title stub's view id to slot 2 of the array that mapBindings fills; slots 0 and
        // 1 hold the root layout and the flow layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.wefika.flowlayout.FlowLayout mboundView1;

    public SlpActivityQualityPersonalDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlpActivityQualityPersonalDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the view model and 1 for its data list, matching the
        // onFieldChange cases.
        super(bindingComponent, root, 2
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.wefika.flowlayout.FlowLayout) bindings[1];
        this.mboundView1.setTag(null);
        titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit past the two field bits and forces a full bind; it replaces the
                // all-ones initial value during construction.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.student.qualityexam.QualityPersonalDataActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.nd.slp.student.qualityexam.QualityPersonalDataActivity Activity) {
        // Only stores the reference: no dirty bit is set and executeBindings never reads it, so
        // changing it does not rebind.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM) object, fieldId);
            case 1 :
                return onChangeViewModelDatas((androidx.databinding.ObservableList<com.nd.slp.student.qualityexam.model.PersonalDataItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the view model dirty; a single-property
        // notification returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatas(androidx.databinding.ObservableList<com.nd.slp.student.qualityexam.model.PersonalDataItem> ViewModelDatas, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM viewModel = mViewModel;
        int viewModelItemBRId = 0;
        int viewModelViewModelBRId = 0;
        ObservableList<PersonalDataItem> viewModelDatas = null;

        // 0xb combines the view model bit, the list bit and the full-bind bit 0x8. For example, a
        // change flagged only on the list (0x2) still rereads all three view model fields.
        if ((dirtyFlags & 0xbL) != 0) {
                updateRegistration(0, viewModel);
                if (viewModel != null) {
                    // read viewModel.itemBRId
                    viewModelItemBRId = viewModel.itemBRId;
                    // read viewModel.viewModelBRId
                    viewModelViewModelBRId = viewModel.viewModelBRId;
                    // read viewModel.datas
                    viewModelDatas = viewModel.datas;
                }
                // Observes whichever list the view model now holds; with a null view model this
                // registers null, dropping any earlier list observer.
                updateRegistration(1, viewModelDatas);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapterUtil.setFlowViewItem(this.mboundView1, viewModelDatas, R.layout.slp_flowlayout_item_quality_personal_data, viewModelItemBRId, viewModelViewModelBRId, viewModel, 0);
        }
        // The stub's binding exists only after the stub is inflated, so before that there is
        // nothing to refresh.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.datas
    flag mapping end*/
}
