/*
 * Binds the pre-search record row by keeping pending work as bits in mDirtyFlags and writing the
 * record's keyword into a TextView. Setters and observable callbacks set bits and request a
 * rebind. executeBindings later takes the mask, zeroes it under the lock, and updates only what
 * the set bits cover. Bit 0x2 marks a new model and 0x4 a full refresh. The constructor maps the
 * two views from the inflated root and calls invalidateAll, so the first pass always writes the
 * text.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.BR;

public class SlpItemRecycleViewPreSearchRecordBindingImpl extends SlpItemRecycleViewPreSearchRecordBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    /**
     * This starts with every bit set, but the constructor's invalidateAll replaces it with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;
    public SlpItemRecycleViewPreSearchRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 2 views under root and returns them in an array: index 0 is the
        // LinearLayout and index 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpItemRecycleViewPreSearchRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved; onFieldChange routes it to the view model
        // handler.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops other pending bits, which is harmless because
                // 0x4 alone makes executeBindings rewrite the text.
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
        // Returns false for an id this layout does not declare, so a caller setting variables
        // generically can detect the mismatch.
        if (BR.model == variableId) {
            setModel((com.nd.sdp.slp.datastore.realmdata.SearchRecord) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.sdp.slp.sdk.binding.vm.SearchPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.slp.datastore.realmdata.SearchRecord Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model bit is set before the rebind request so the next pass re-reads
            // model.keyword; a null model also sets it and ends up clearing the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.sdp.slp.sdk.binding.vm.SearchPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.nd.sdp.slp.sdk.binding.vm.SearchPreviewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.sdp.slp.sdk.binding.vm.SearchPreviewViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit; any single-property notification
        // returns false and schedules nothing.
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
            // Reading and zeroing under one lock means a setter running during this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelKeyword = null;
        com.nd.sdp.slp.datastore.realmdata.SearchRecord model = mModel;

        // 0x6 is model (0x2) or full refresh (0x4). For example, after setModel the mask is 0x2,
        // and 0x2 & 0x6 = 0x2, so the keyword is read.
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.keyword
                    modelKeyword = model.keyword;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // If model is null, modelKeyword stays null and the TextView is given no text.
            TextViewBindingAdapter.setText(this.mboundView1, modelKeyword);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
