/*
 * Binds a reservation record view model to a screen with a status filter label and a record list.
 * Setting the view model, or a change in one of its three observables, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then reads the bits and pushes only the affected values
 * to the label text, its colour and right icon, and the list. The constructor calls invalidateAll,
 * so the first pass writes everything, including the click listener that routes label clicks to
 * the view's filter handler.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.ReservationRecordActivity;
import com.nd.android.slp.doubleteacher.generated.callback.OnClickListener;
import com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm;

public class SlpDoubleTeacherActivityReservationRecordBindingImpl extends SlpDoubleTeacherActivityReservationRecordBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id: the swipe layout goes to slot 3 and
        // the state stub to slot 4, while slots 0 to 2 hold the root, the label and the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeLayout, 3);
        sViewsWithIds.put(R.id.stub_common_state_layer, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback38;

    public SlpDoubleTeacherActivityReservationRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherActivityReservationRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[4])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recycleViewExt.setTag(null);
        // Links the stub proxy to this binding so the stub's own binding, once inflated, can join
        // this binding's rebinds.
        this.stubCommonStateLayer.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback38 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with flag 4, which every mask in executeBindings
                // includes, e.g. 0x10 & 0x13 != 0, so all blocks run.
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
        // Other ids return false, telling the caller the layout has no such variable; a value of
        // the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ReservationRecordVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReservationRecordVm ViewModel) {
        // Slot 1 watches the view model itself; passing another object moves the listener to it,
        // and null removes it.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 is part of masks 0x13, 0x1a and 0x16, so a new view model refreshes text,
            // colour, icon and list, but not the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentStatusCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((ReservationRecordVm) object, fieldId);
            case 2 :
                return onChangeViewModelIsExpandFilter((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAllRecords((androidx.databinding.ObservableList<com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentStatusCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentStatusCode, int fieldId) {
        // Only a change reported as BR._all, as an ObservableField sends when set, marks the label
        // text dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ReservationRecordVm ViewModel, int fieldId) {
        // Property changes on the view model with a specific field id are ignored; only BR._all
        // marks everything that depends on it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExpandFilter(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsExpandFilter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllRecords(androidx.databinding.ObservableList<com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory> ViewModelAllRecords, int fieldId) {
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetStatusStrViewModelCurrentStatusCode = null;
        android.graphics.drawable.Drawable viewModelIsExpandFilterBooleanFalseAndroidGra = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsExpandFilter = null;
        androidx.databinding.ObservableList<com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory> viewModelAllRecords = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentStatusCode = null;
        int viewModelIsExpandFilterTextColor = 0;
        int viewModelItemBRId = 0;
        // Read once per pass; if it is null every local keeps its default, so the label gets null
        // text, colour 0xff666666 and the down icon, and the list gets null data with ids 0.
        com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel = mViewModel;
        boolean viewModelIsExpandFilterBoolean = false;
        int viewModelViewModelBRId = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x13 covers full refresh, view model or status code; registering even a null
                // field drops the old listener in slot 0.
                if ((dirtyFlags & 0x13L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.currentStatusCode
                            viewModelCurrentStatusCode = viewModel.currentStatusCode;
                        }
                        updateRegistration(0, viewModelCurrentStatusCode);

                        // read viewModel.getStatusStr(viewModel.currentStatusCode.get())
                        viewModelGetStatusStrViewModelCurrentStatusCode = (((viewModel) != null) ? viewModel.getStatusStr(((viewModelCurrentStatusCode) != null) ? viewModelCurrentStatusCode.get() : null) : null);
                }
                // 0x1a covers full refresh, view model or record list; the two ids are read along
                // with the list, since only the list is observed.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.allRecords
                            viewModelAllRecords = viewModel.allRecords;
                            // read viewModel.itemBRId
                            viewModelItemBRId = viewModel.itemBRId;
                            // read viewModel.viewModelBRId
                            viewModelViewModelBRId = viewModel.viewModelBRId;
                        }
                        updateRegistration(3, viewModelAllRecords);
                }
                // 0x16 covers full refresh, view model or expand flag, e.g. a change to
                // isExpandFilter alone sets 0x4, so only this block and its matching update below
                // run.
                if ((dirtyFlags & 0x16L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isExpandFilter
                            viewModelIsExpandFilter = viewModel.isExpandFilter;
                        }
                        updateRegistration(2, viewModelIsExpandFilter);

                        // read viewModel.isExpandFilter.get(), null counts as false
                        viewModelIsExpandFilterBoolean = ViewDataBinding.safeUnbox(viewModelIsExpandFilter != null ? viewModelIsExpandFilter.get() : null);

                        if((dirtyFlags & 0x16L) != 0) {
                            if(viewModelIsExpandFilterBoolean) {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        // read isExpandFilter ? select_icon_up : select_icon_down
                        viewModelIsExpandFilterBooleanFalseAndroidGra = ((viewModelIsExpandFilterBoolean) ? (getDrawableFromResource(mboundView1, R.drawable.slp_double_teacher_select_icon_up)) : (getDrawableFromResource(mboundView1, R.drawable.slp_double_teacher_select_icon_down)));
                        // read isExpandFilter ? #3fd1ad : #666666
                        viewModelIsExpandFilterTextColor = ((viewModelIsExpandFilterBoolean) ? (0xff3fd1ad) : (0xff666666));
                }
        }
        // Each update below tests the same mask that computed its value, so a value is written
        // only in a pass that computed it.
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGetStatusStrViewModelCurrentStatusCode);
        }
        // Only on full refresh, since the listener object never changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView1, viewModelIsExpandFilterTextColor);
                    androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView1,
                viewModelIsExpandFilterBooleanFalseAndroidGra);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.nd.android.slp.doubleteacher.databinding.BindingAdapterUtil.setRecycleViewData(this.recycleViewExt, viewModelAllRecords, com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_item_master_subscribe_record, viewModelItemBRId, viewModelViewModelBRId, viewModel);
        }
        // Once the state stub is inflated its binding runs in this same pass; before that
        // getBinding is null and it is skipped.
        if (stubCommonStateLayer.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubCommonStateLayer.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // The view model is read at click time, so a later setViewModel is honoured; a null
            // view model or null getView result makes the click do nothing.
            ReservationRecordVm viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getView() != null
            boolean viewModelViewJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ReservationRecordActivity viewModelView = viewModel.getView();
                viewModelViewJavaLangObjectNull = (viewModelView) != (null);
                if (viewModelViewJavaLangObjectNull) {

                    viewModelView.onFilterExpand(callbackArg_0);
                }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentStatusCode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.isExpandFilter
        flag 3 (0x8L): viewModel.allRecords
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isExpandFilter is false
        flag 6 (0x40L): viewModel.isExpandFilter is true
        flag 7 (0x80L): viewModel.isExpandFilter is false
        flag 8 (0x100L): viewModel.isExpandFilter is true
    flag mapping end*/
}
