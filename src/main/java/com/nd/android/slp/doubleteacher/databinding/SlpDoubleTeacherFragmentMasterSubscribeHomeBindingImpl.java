/*
 * Connects a MasterSubscribeHomeVm to the master-subscribe home layout. Its allSubscribes list
 * feeds the RecyclerViewExt together with an item layout and two BR ids, and a click on the
 * TextView in slot 1 calls onSetClick on the view model's fragment. The view model and its three
 * observable fields each take one observable slot with its own dirty bit (0x1 to 0x8), and 0x10
 * marks a full invalidation. Setters and change handlers only set bits; executeBindings
 * re-registers the slots from the current view model and updates the list in one call.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

public class SlpDoubleTeacherFragmentMasterSubscribeHomeBindingImpl extends SlpDoubleTeacherFragmentMasterSubscribeHomeBinding implements com.nd.android.slp.doubleteacher.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3, 4 and 5 are found by id; slots 0 to 2 (root, TextView, list) are not listed, so
        // mapBindings fills them from the views' binding tags.
        sViewsWithIds.put(R.id.nosupport_view, 3);
        sViewsWithIds.put(R.id.swipeLayout, 4);
        sViewsWithIds.put(R.id.stub_common_state_layer, 5);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback11;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SlpDoubleTeacherFragmentMasterSubscribeHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SlpDoubleTeacherFragmentMasterSubscribeHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 allSubscribes, 1 itemBRId, 2 viewModelBRId, 3 the view model
        // itself.
        super(bindingComponent, root, 4
        , (android.view.View) bindings[3]
        , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[2]
        , new ViewStubProxy((ViewStub) bindings[5])
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recycleViewExt.setTag(null);
        this.stubCommonStateLayer.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback11 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside mask 0x1f, so the first pass also calls setRecycleViewData. It
                // is also the only bit that attaches the click listener.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm ViewModel) {
        // Slot 3 observes the view model; the slots for its fields move to the new objects only
        // during executeBindings.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each slot index stands for one object and sets only its own dirty bit; an
                // unknown slot returns false.
                return onChangeViewModelAllSubscribes((androidx.databinding.ObservableList<com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1>) object, fieldId);
            case 1 :
                return onChangeViewModelItemBRId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelViewModelBRId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllSubscribes(androidx.databinding.ObservableList<com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1> ViewModelAllSubscribes, int fieldId) {
        // Only whole-object notifications count here and in the handlers below; a
        // property-specific id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemBRId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelItemBRId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewModelBRId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelViewModelBRId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm ViewModel, int fieldId) {
        // A whole-object change of the view model sets bit 0x8, which makes executeBindings
        // re-read all three fields, so replaced field objects are observed again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock; a change notified during this pass sets fresh
            // bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1> viewModelAllSubscribes = null;
        java.lang.Integer viewModelItemBRIdGet = null;
        com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm viewModel = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelViewModelBRId = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelItemBRIdGet = 0;
        java.lang.Integer viewModelViewModelBRIdGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelBRIdGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelItemBRId = null;
        int itemLayoutId = 0;

        viewModel = mViewModel;

        // Any one of the five bits re-reads everything. For example, a change to itemBRId alone
        // (0x2) still reloads allSubscribes and both ids and refreshes the list.
        if ((dirtyFlags & 0x1fL) != 0) {
                    itemLayoutId = R.layout.slp_double_teacher_item_master_subscribe_home;
                    // Re-registering slot 3 with the same object keeps it observed; with a null
                    // view model the slot is emptied.
                    updateRegistration(3, viewModel);
                    if (viewModel != null) {
                        // read viewModel.allSubscribes
                        viewModelAllSubscribes = viewModel.allSubscribes;
                        // read viewModel.itemBRId
                        viewModelItemBRId = viewModel.itemBRId;
                        // read viewModel.viewModelBRId
                        viewModelViewModelBRId = viewModel.viewModelBRId;
                    }
                    // When the view model is null all three are null, which clears the observers
                    // in slots 0 to 2.
                    updateRegistration(0, viewModelAllSubscribes);
                    updateRegistration(1, viewModelItemBRId);
                    updateRegistration(2, viewModelViewModelBRId);

                    if (viewModelItemBRId != null) {
                        // read viewModelItemBRId.get()
                        viewModelItemBRIdGet = viewModelItemBRId.get();
                    }
                    if (viewModelViewModelBRId != null) {
                        // read viewModelViewModelBRId.get()
                        viewModelViewModelBRIdGet = viewModelViewModelBRId.get();
                    }
                    // safeUnbox turns a null Integer into 0. With no view model,
                    // setRecycleViewData gets a null list, ids 0 and 0, and the fixed item layout.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelItemBRIdGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelItemBRIdGet);
                    androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelBRIdGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewModelBRIdGet);
                }

        if ((dirtyFlags & 0x10L) != 0) {
            // The listener object never changes, so it is attached only on a full invalidation.
            this.mboundView1.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // The view model itself is passed along with the list, the item layout and both BR
            // ids.
            BindingAdapterUtil.setRecycleViewData(this.recycleViewExt, viewModelAllSubscribes, itemLayoutId, androidxDatabindingViewDataBindingSafeUnboxViewModelItemBRIdGet, androidxDatabindingViewDataBindingSafeUnboxViewModelViewModelBRIdGet, viewModel);
        }
        if (this.stubCommonStateLayer.getBinding() != null) {
            executeBindingsOn(this.stubCommonStateLayer.getBinding());
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm viewModel = mViewModel;
        // viewModel.getView() != null
        boolean viewModelGetViewJavaLangObjectNull = false;
        // viewModel.getView()
        com.nd.android.slp.doubleteacher.fragment.MasterSubscribeHomeFragment viewModelGetView = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelGetView = viewModel.getView();

            viewModelGetViewJavaLangObjectNull = (viewModelGetView) != (null);
            if (viewModelGetViewJavaLangObjectNull) {
                viewModelGetView.onSetClick();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.allSubscribes
        flag 1 (0x2L): viewModel.itemBRId
        flag 2 (0x4L): viewModel.viewModelBRId
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
