/*
 * Keeps the set-master-subscribe screen in step with a SetMasterSubscribeTimeVm: a date text, a
 * flow layout of range items, and two arrow views whose visibility and clicks page through
 * entries. Changes arrive in two ways: through setViewModel, or through the six observables
 * registered under local field ids 0 to 5. Either way a bit is set in mDirtyFlags and a rebind is
 * requested. executeBindings then takes and clears those bits under the lock, reads only the
 * values whose bits are set, and writes them to the matching views. Arrow clicks come back through
 * _internalCallbackOnClick, which forwards them to the fragment returned by the view model's
 * getView().
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

/**
 * Implements the OnClickListener.Listener callback so that both arrow listeners can share this one
 * binding and be told apart by the source id (1 or 2) each was created with.
 */
public class SlpDoubleTeacherFragmentSetMasterSubscribeBindingImpl extends SlpDoubleTeacherFragmentSetMasterSubscribeBinding implements com.nd.android.slp.doubleteacher.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // swipeLayout has an id but no expression, so it is mapped by id into slot 5, after the
        // four tagged views and the root in slots 0 to 4. The constructor reads it as bindings[5],
        // so this index and that cast must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Left arrow: its visibility follows isDisplayLeftArrow, and its clicks go to mCallback1
     * (source id 1).
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows currentSubscribe's dateStr.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Right arrow: its visibility follows isDisplayRightArrow, and its clicks go to mCallback2
     * (source id 2).
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Filled from currentSubscribe's ranges, using one item layout per range.
     */
    @NonNull
    private final com.wefika.flowlayout.FlowLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the inflated tree and returns a six-slot array: the tagged views in slots
     * 0 to 4, and swipeLayout in slot 5 as sViewsWithIds directs.
     */
    public SlpDoubleTeacherFragmentSetMasterSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherFragmentSetMasterSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view has been picked out of the array, so the layout's
        // binding markers do not stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.wefika.flowlayout.FlowLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root, so a later lookup or bind on the same root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 1);
        // Must run after both listeners exist. It sets flag 0x40, and the first executeBindings
        // uses that flag to attach mCallback1 and mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 falls inside every mask executeBindings tests (0x7f, 0x75, 0x61, 0x62, 0x68
                // and 0x40). The next pass therefore rereads every value, rewrites every view and
                // reattaches the listeners, and plain assignment can drop narrower pending bits
                // because this covers them.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change that sets a bit until executeBindings takes the flags and zeroes
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // viewModel is the only variable this layout declares. Any other id returns false and
        // leaves the state unchanged, so a caller setting variables by id can tell the value was
        // not taken; a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm ViewModel) {
        // Registers under id 5 before storing, so the old view model stops reporting here and the
        // new one starts. Flag 0x20 is part of every value mask, so the whole screen rereads. With
        // null, every read in executeBindings yields null or 0: the text and ranges are null, both
        // BR ids become 0, and both arrows become INVISIBLE.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls: 0 currentSubscribe, 1 isDisplayRightArrow, 2
        // flowItemBRId, 3 isDisplayLeftArrow, 4 viewModelBRId, 5 the view model. Returning true
        // tells the base class that a rebind is needed, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentSubscribe((androidx.databinding.ObservableField<com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDisplayRightArrow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFlowItemBRId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsDisplayLeftArrow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelViewModelBRId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id an ObservableField reports when its value is set, and sets
     * this field's bit. For example, a set on currentSubscribe gives 0x1, which matches the 0x75
     * and 0x61 masks, so the flow items and date text refresh but the arrows do not.
     */
    private boolean onChangeViewModelCurrentSubscribe(androidx.databinding.ObservableField<com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1> ViewModelCurrentSubscribe, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDisplayRightArrow(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsDisplayRightArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlowItemBRId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelFlowItemBRId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDisplayLeftArrow(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsDisplayLeftArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewModelBRId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelViewModelBRId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification from the view model counts. A notification for one named
     * property returns false and causes no rebind.
     */
    private boolean onChangeViewModel(com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change made while the views are
        // being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1> viewModelCurrentSubscribe = null;
        java.lang.String stringValueOfViewModelCurrentSubscribeDateStr = null;
        java.util.List<com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range> viewModelCurrentSubscribeRanges = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelFlowItemBRId = null;
        int viewModelIsDisplayRightArrowBooleanViewVISIBLEViewINVISIBLE = 0;
        com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1 viewModelCurrentSubscribeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsDisplayRightArrow = null;
        int flowLayoutItemLayoutID = 0;
        java.lang.Integer viewModelFlowItemBRIdGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelViewModelBRId = null;
        boolean viewModelIsDisplayRightArrowBoolean = false;
        int viewModelFlowItemBRIdSafeUnbox = 0;
        // Read once into a local, so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm viewModel = mViewModel;
        int viewModelViewModelBRIdSafeUnbox = 0;
        boolean viewModelIsDisplayLeftArrowBoolean = false;
        java.lang.Integer viewModelViewModelBRIdGet = null;
        java.lang.Boolean viewModelIsDisplayRightArrowGetBoolean = null;
        int viewModelIsDisplayLeftArrowBooleanViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsDisplayLeftArrow = null;
        java.lang.Boolean viewModelIsDisplayLeftArrowGetBoolean = null;

        // 0x7f covers flags 0 to 6. When none of them is set, every read is skipped, and the view
        // writes below skip too because their masks lie inside it.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x75 is flags 0x1, 0x4, 0x10, 0x20 and 0x40, which are everything the flow
            // layout depends on. The three observables are registered again on each such pass, so
            // after a view model swap the new fields are the ones watched under ids 0, 2 and 4.
            if ((dirtyFlags & 0x75L) != 0) {
                    // layout inflated for each range item of the flow view
                    flowLayoutItemLayoutID = R.layout.slp_double_teacher_flowview_item_master_subscribe_set;

                    if (viewModel != null) {
                        // read viewModel.currentSubscribe
                        viewModelCurrentSubscribe = viewModel.currentSubscribe;
                        // read viewModel.flowItemBRId
                        viewModelFlowItemBRId = viewModel.flowItemBRId;
                        // read viewModel.viewModelBRId
                        viewModelViewModelBRId = viewModel.viewModelBRId;
                    }

                    updateRegistration(0, viewModelCurrentSubscribe);
                    updateRegistration(2, viewModelFlowItemBRId);
                    updateRegistration(4, viewModelViewModelBRId);


                    if (viewModelCurrentSubscribe != null) {
                        // read viewModel.currentSubscribe.get()
                        viewModelCurrentSubscribeGet = viewModelCurrentSubscribe.get();
                    }
                    // read ViewModelFlowItemBRId.get()
                    viewModelFlowItemBRIdGet = viewModelFlowItemBRId != null ? viewModelFlowItemBRId.get() : null;
                    // safe unbox ViewModelFlowItemBRId.get()
                    viewModelFlowItemBRIdSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlowItemBRIdGet);
                    // read ViewModelViewModelBRId.get()
                    viewModelViewModelBRIdGet = viewModelViewModelBRId != null ? viewModelViewModelBRId.get() : null;
                    // safe unbox ViewModelViewModelBRId.get()
                    viewModelViewModelBRIdSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewModelBRIdGet);
            }
            // 0x61 is a subset of 0x75, so the block above has always loaded
            // viewModelCurrentSubscribeGet before this runs. A null bean leaves the text null.
            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModelCurrentSubscribeGet != null) {
                        // read viewModel.currentSubscribe.get().dateStr
                        stringValueOfViewModelCurrentSubscribeDateStr = viewModelCurrentSubscribeGet.getDateStr();
                    }
            }
            // Uses the same mask as the flow layout write below, so the ranges are read exactly
            // when that write happens.
            if ((dirtyFlags & 0x75L) != 0) {

                    if (viewModelCurrentSubscribeGet != null) {
                        // read viewModel.currentSubscribe.get().ranges
                        viewModelCurrentSubscribeRanges = viewModelCurrentSubscribeGet.getRanges();
                    }
            }
            // Right arrow: runs on flag 0x2, 0x20 or 0x40. A null view model, a null field and a
            // null value all unbox to false, giving INVISIBLE, so the arrow hides but keeps its
            // space in the row.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDisplayRightArrow
                        viewModelIsDisplayRightArrow = viewModel.isDisplayRightArrow;
                    }
                    // Registered in its own block, so a change to this field alone (flag 0x2)
                    // rereads only the right arrow and not the flow items.
                    updateRegistration(1, viewModelIsDisplayRightArrow);


                    if (viewModelIsDisplayRightArrow != null) {
                        // read viewModel.isDisplayRightArrow.get()
                        viewModelIsDisplayRightArrowGetBoolean = viewModelIsDisplayRightArrow.get();
                    }
                    // safe unbox viewModel.isDisplayRightArrow.get()
                    viewModelIsDisplayRightArrowBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDisplayRightArrowGetBoolean);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsDisplayRightArrowBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    viewModelIsDisplayRightArrowBooleanViewVISIBLEViewINVISIBLE = ((viewModelIsDisplayRightArrowBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Left arrow: same steps as the right arrow, keyed on flag 0x8 together with 0x20 and
            // 0x40, under id 3.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDisplayLeftArrow
                        viewModelIsDisplayLeftArrow = viewModel.isDisplayLeftArrow;
                    }
                    updateRegistration(3, viewModelIsDisplayLeftArrow);


                    if (viewModelIsDisplayLeftArrow != null) {
                        // read viewModel.isDisplayLeftArrow.get()
                        viewModelIsDisplayLeftArrowGetBoolean = viewModelIsDisplayLeftArrow.get();
                    }
                    // safe unbox viewModel.isDisplayLeftArrow.get()
                    viewModelIsDisplayLeftArrowBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDisplayLeftArrowGetBoolean);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsDisplayLeftArrowBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    viewModelIsDisplayLeftArrowBooleanViewVISIBLEViewINVISIBLE = ((viewModelIsDisplayLeftArrowBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }

        // Each view is written only when its mask matches. For example, flag 0x8 alone passes 0x68
        // and no other mask, so only mboundView1's visibility is set.
        if ((dirtyFlags & 0x62L) != 0) {
                this.mboundView3.setVisibility(viewModelIsDisplayRightArrowBooleanViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                this.mboundView1.setVisibility(viewModelIsDisplayLeftArrowBooleanViewVISIBLEViewINVISIBLE);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers. A
        // later view model swap does not need them reattached, because the click handler reads
        // mViewModel at click time.
        if ((dirtyFlags & 0x40L) != 0) {
                this.mboundView1.setOnClickListener(mCallback1);
                this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x75L) != 0) {
                // Hands the ranges, the item layout id, both BR ids (0 when their fields are empty
                // or null) and the view model to BindingAdapterUtil.setFlowViewItem for the flow
                // layout.
                BindingAdapterUtil.setFlowViewItem(this.mboundView4, viewModelCurrentSubscribeRanges, flowLayoutItemLayoutID, viewModelFlowItemBRIdSafeUnbox, viewModelViewModelBRIdSafeUnbox, viewModel, 0);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                // The value is null here when the view model, the current bean or its dateStr is
                // null.
                TextViewBindingAdapter.setText(this.mboundView2, stringValueOfViewModelCurrentSubscribeDateStr);
        }
    }

    /**
     * Called by both arrow listeners with the id each was built with. Id 1 (left, mboundView1)
     * calls setCurrentPage with true and id 2 (right, mboundView3) with false, each passing the
     * view model's curentPos. Nothing happens when the view model or its getView() is null, and
     * copying mViewModel first makes the null check and the call see the same object.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm viewModel = mViewModel;
        // viewModel.getView() != null
        boolean viewModelGetViewJavaLangObjectNull = false;
        // viewModel.getView()
        com.nd.android.slp.doubleteacher.fragment.SetMasterSubscribeTimeFragment viewModelGetView = null;

        switch(sourceId) {
            case 1: {
                // viewModel.getView()
                viewModelGetView = (viewModel != null) ? viewModel.getView() : null;
                // viewModel.getView() != null
                viewModelGetViewJavaLangObjectNull = (viewModelGetView) != (null);
                if (viewModelGetViewJavaLangObjectNull) {

                    viewModelGetView.setCurrentPage(true, viewModel.curentPos);
                }
                break;
            }
            case 2: {
                // viewModel.getView()
                viewModelGetView = (viewModel != null) ? viewModel.getView() : null;
                // viewModel.getView() != null
                viewModelGetViewJavaLangObjectNull = (viewModelGetView) != (null);
                if (viewModelGetViewJavaLangObjectNull) {

                    viewModelGetView.setCurrentPage(false, viewModel.curentPos);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentSubscribe
        flag 1 (0x2L): viewModel.isDisplayRightArrow
        flag 2 (0x4L): viewModel.flowItemBRId
        flag 3 (0x8L): viewModel.isDisplayLeftArrow
        flag 4 (0x10L): viewModel.viewModelBRId
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isDisplayLeftArrow.get() ? android.view.View.VISIBLE : android.view.View.INVISIBLE
        flag 8 (0x100L): viewModel.isDisplayLeftArrow.get() ? android.view.View.VISIBLE : android.view.View.INVISIBLE
        flag 9 (0x200L): viewModel.isDisplayRightArrow.get() ? android.view.View.VISIBLE : android.view.View.INVISIBLE
        flag 10 (0x400L): viewModel.isDisplayRightArrow.get() ? android.view.View.VISIBLE : android.view.View.INVISIBLE
    flag mapping end*/
}
