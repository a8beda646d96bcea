/*
 * Concrete binding for the filter panel. It shows the title of the view model's current filter,
 * feeds the filter list into the RecyclerView using the row layout bound by
 * SlpFaqItemRecycleviewFaqCenterFilterBindingImpl, and wires the back, reset and confirm controls
 * to the view model. Five observable slots track, in order, the finalFiler field, the filterItems
 * list, the filterItemBRId field, the view model itself and the filter object held by finalFiler.
 * Each slot has its own dirty bit from 0x1 to 0x10, and invalidateAll uses 0x20. executeBindings
 * recomputes only the group of views whose bits are set, and re-registers the slots it reads so
 * later changes mark the right bits.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqLayoutFaqCenterFilterBindingImpl extends SlpFaqLayoutFaqCenterFilterBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // holder for index: 0
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback66;

    public SlpFaqLayoutFaqCenterFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: the root, the back button, the title, the RecyclerView and the two
        // TextViews at indices 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpFaqLayoutFaqCenterFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 here is the observable slot count, not the view count; indices 1 and 2 become the
        // inherited ibtnBack and tvTitle fields.
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each captured view's tag is cleared after mapping, so the views carry no binding tag.
        this.ibtnBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 2);
        // mCallback67 has source id 2 and mCallback68 id 3; together with mCallback66 as id 1,
        // these are the numbers _internalCallbackOnClick switches on.
        mCallback68 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        mCallback66 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        // Only 0x20 is set, which matches both recompute masks and the listener mask, so the first
        // pass fills everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // viewModel is the only variable this panel accepts; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.faq.teacher.vm.FaqCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.nd.slp.faq.teacher.vm.FaqCenterViewModel ViewModel) {
        // Slot 3 follows the view model itself; the slots for its fields are registered later
        // inside executeBindings, not here.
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
        // Only a BR._all notification sets a bit; each handler returns false for a single-property
        // id, so such a change requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFinalFiler((androidx.databinding.ObservableField<com.nd.slp.faq.teacher.vm.FaqCenterFilter>) object, fieldId);
            case 1 :
                return onChangeViewModelFilterItems((androidx.databinding.ObservableList<com.nd.slp.faq.teacher.vm.FaqCenterFilter>) object, fieldId);
            case 2 :
                return onChangeViewModelFilterItemBRId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.nd.slp.faq.teacher.vm.FaqCenterViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelFinalFilerGet((com.nd.slp.faq.teacher.vm.FaqCenterFilter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFinalFiler(androidx.databinding.ObservableField<com.nd.slp.faq.teacher.vm.FaqCenterFilter> ViewModelFinalFiler, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterItems(androidx.databinding.ObservableList<com.nd.slp.faq.teacher.vm.FaqCenterFilter> ViewModelFilterItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterItemBRId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelFilterItemBRId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.faq.teacher.vm.FaqCenterViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFinalFilerGet(com.nd.slp.faq.teacher.vm.FaqCenterFilter ViewModelFinalFilerGet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes made during the update go to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFilterItemsItemBRId = 0;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelFilterLayoutManger = null;
        com.nd.slp.faq.teacher.vm.FaqCenterViewModel viewModel = mViewModel;
        java.lang.Integer viewModelFilterItemBRIdGet = null;
        androidx.databinding.ObservableList<com.nd.slp.faq.teacher.vm.FaqCenterFilter> viewModelFilterItems = null;
        java.lang.String viewModelFinalFilerGetFilterName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelFilterItemBRId = null;
        androidx.databinding.ObservableField<com.nd.slp.faq.teacher.vm.FaqCenterFilter> viewModelFinalFiler = null;
        com.nd.slp.faq.teacher.vm.FaqCenterFilter viewModelFinalFilerGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Title path, mask 0x39 = 0x20 | 0x10 | 0x08 | 0x01: a full rebind, a change in the
            // current filter object, a new view model or a new finalFiler value. Example:
            // finalFiler.set(f) reports slot 0 and sets 0x1, so only this path runs, tvTitle shows
            // f.filterName and the list is untouched.
            if ((dirtyFlags & 0x39L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.finalFiler
                        viewModelFinalFiler = viewModel.finalFiler;
                    }
                    // Called even with null, which drops the listener from the previous finalFiler
                    // field.
                    updateRegistration(0, viewModelFinalFiler);


                    if (viewModelFinalFiler != null) {
                        // read viewModel.finalFiler.get()
                        viewModelFinalFilerGet = viewModelFinalFiler.get();
                    }
                    // Slot 4 follows the object returned by get(), so replacing the value moves
                    // this listener to the new filter.
                    updateRegistration(4, viewModelFinalFilerGet);


                    if (viewModelFinalFilerGet != null) {
                        // read viewModel.finalFiler.get().filterName
                        viewModelFinalFilerGetFilterName = viewModelFinalFilerGet.filterName;
                    }
            }
            // List path, mask 0x2e = 0x20 | 0x08 | 0x04 | 0x02: a full rebind, a new view model, a
            // new filterItemBRId value or a BR._all change of filterItems.
            if ((dirtyFlags & 0x2eL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.filterItems
                        viewModelFilterItems = viewModel.filterItems;
                        // read viewModel.filterItemBRId
                        viewModelFilterItemBRId = viewModel.filterItemBRId;
                        // read viewModel.getFilterLayoutMananger()
                        viewModelFilterLayoutManger = viewModel.getFilterLayoutMananger();
                    }
                    updateRegistration(1, viewModelFilterItems);
                    updateRegistration(2, viewModelFilterItemBRId);


                    // When filterItemBRId or its value is null, safeUnbox below turns the missing
                    // Integer into 0.
                    if (viewModelFilterItemBRId != null) {
                        // read viewModel.filterItemBRId.get()
                        viewModelFilterItemBRIdGet = viewModelFilterItemBRId.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.filterItemBRId.get())
                    viewModelFilterItemsItemBRId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFilterItemBRIdGet);
            }
        }
        // Listeners are installed only on a full rebind; they read mViewModel at click time, so a
        // new view model needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ibtnBack.setOnClickListener(mCallback66);
            this.mboundView4.setOnClickListener(mCallback67);
            this.mboundView5.setOnClickListener(mCallback68);
        }
        if ((dirtyFlags & 0x2eL) != 0) {

            // Passes the list, the row layout id, the variable id from filterItemBRId and the
            // layout manager from getFilterLayoutMananger; with a null view model these are null,
            // null, 0 and null.
            com.nd.slp.faq.teacher.BindingAdapterUtil.setRecycleViewData(this.mboundView3, viewModelFilterItems, R.layout.slp_faq_item_recycleview_faq_center_filter, viewModelFilterItemsItemBRId, viewModelFilterLayoutManger);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelFinalFilerGetFilterName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.nd.slp.faq.teacher.vm.FaqCenterViewModel viewModel;
        boolean viewModelJavaLangObjectNull;
        // Each case re-reads mViewModel at click time and does nothing when it is null.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.filterReset();
                }
                break;
            }
            // Back button: closes the filter through the view model's FaqCenterActivity, and is
            // skipped when getView() returns null.
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = false;
                // viewModel.getView()
                com.nd.slp.faq.teacher.FaqCenterActivity viewModelGetView = null;
                // viewModel.getView() != null
                boolean viewModelGetViewJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetView = viewModel.getView();

                    viewModelGetViewJavaLangObjectNull = (viewModelGetView) != (null);
                    if (viewModelGetViewJavaLangObjectNull) {


                        viewModelGetView.closeFilter();
                    }
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.filterOk();
                }
                break;
            }
            // Unknown source ids are ignored.
            default: {
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
