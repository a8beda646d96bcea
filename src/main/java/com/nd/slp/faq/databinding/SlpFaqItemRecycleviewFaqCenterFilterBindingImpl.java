/*
 * Concrete binding for one filter row. It captures the row's LinearLayout and TextView and keeps a
 * dirty bitmask: 0x1 marks the model, 0x2 the view model and 0x4 a full rebind from invalidateAll.
 * Setters and observable callbacks set bits and request a rebind, and executeBindings reads and
 * clears them under the same lock. It then turns itemName and the isFilterSelected answer into the
 * TextView's text, text color and background. Clicks on the TextView arrive in
 * _internalCallbackOnClick, which forwards the row's model to the view model.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqItemRecycleviewFaqCenterFilterBindingImpl extends SlpFaqItemRecycleviewFaqCenterFilterBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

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
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback12;

    public SlpFaqItemRecycleviewFaqCenterFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped from the layout, the root and the TextView, with no included
        // layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpFaqItemRecycleviewFaqCenterFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 watches the model and slot 1 the view model.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        // Starts with only the full-rebind bit, so the first executeBindings fills every view and
        // installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for a variable id this layout does not declare, leaving both fields
        // unchanged.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.faq.teacher.vm.FaqCenterFilter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.faq.teacher.vm.FaqCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.slp.faq.teacher.vm.FaqCenterFilter Model) {
        // Moves the change listener from the previous model to the new one, so a later BR._all
        // notification from it sets bit 0x1 again.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.nd.slp.faq.teacher.vm.FaqCenterViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.faq.teacher.vm.FaqCenterFilter) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.slp.faq.teacher.vm.FaqCenterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.faq.teacher.vm.FaqCenterFilter Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.faq.teacher.vm.FaqCenterViewModel ViewModel, int fieldId) {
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
        // Flags are copied and zeroed inside the lock, so a change arriving while the views update
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelItemName = null;
        boolean viewModelIsFilterSelected = false;
        int viewModelIsFilterSelectedTextColor = 0;
        android.graphics.drawable.Drawable viewModelIsFilterSelectedViewDrawableSlpFaqCenterFilterSelectedViewDrawableSlpFaqCenterFilterItemBg = null;
        com.nd.slp.faq.teacher.vm.FaqCenterFilter model = mModel;
        com.nd.slp.faq.teacher.vm.FaqCenterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // itemName is re-read only when the model changed or a full rebind is pending; with a
            // null model the text value stays null.
            if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.itemName
                    modelItemName = model.itemName;
                }
            }
                // Selection is re-evaluated whenever any of the three bits is set; a null view
                // model leaves it false, so the row gets the unselected look.
                if (viewModel != null) {
                    // read viewModel.isFilterSelected(model)
                    viewModelIsFilterSelected = viewModel.isFilterSelected(model);
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsFilterSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.isFilterSelected(model) ? selected text color : default text color
                viewModelIsFilterSelectedTextColor = viewModelIsFilterSelected ? 0xff3fd1ad : 0xff333333;
                // read viewModel.isFilterSelected(model) ? @drawable/slp_faq_center_filter_selected : @drawable/slp_faq_center_filter_item_bg
                viewModelIsFilterSelectedViewDrawableSlpFaqCenterFilterSelectedViewDrawableSlpFaqCenterFilterItemBg = viewModelIsFilterSelected ? getDrawableFromResource(mboundView1, R.drawable.slp_faq_center_filter_selected) : getDrawableFromResource(mboundView1, R.drawable.slp_faq_center_filter_item_bg);
        }
        // Example: isFilterSelected returning true gives text color 0xff3fd1ad and the
        // slp_faq_center_filter_selected drawable; false gives 0xff333333 and
        // slp_faq_center_filter_item_bg.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelIsFilterSelectedViewDrawableSlpFaqCenterFilterSelectedViewDrawableSlpFaqCenterFilterItemBg);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView1, viewModelIsFilterSelectedTextColor);
        }
        // The listener is set only on a full rebind; it never needs replacing because the callback
        // reads the current fields at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback12);
        }
        // Example: after setViewModel alone the flags are 0x2, so background and color are
        // refreshed but the text is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelItemName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.nd.slp.faq.teacher.vm.FaqCenterViewModel viewModel = mViewModel;
        // model
        com.nd.slp.faq.teacher.vm.FaqCenterFilter model = mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model does nothing; a null model is still passed on to
        // onFilterSelect.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onFilterSelect(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
