/*
 * Binds a learning-resource item by showing the AnswerExpandResouceResp model in a text view
 * through a static adapter. Only the model is observed, in slot 0. Its whole-object change notices
 * and setModel both set bit 0x1, invalidateAll sets 0x4, and executeBindings runs the adapter when
 * either bit is present. The view model is kept, but no binding step here reads it.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;

public class SlpFaqItemRecycleViewFaqCenterLearningBindingImpl extends SlpFaqItemRecycleViewFaqCenterLearningBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SlpFaqItemRecycleViewFaqCenterLearningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 of the mapped array is the root layout and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpFaqItemRecycleViewFaqCenterLearningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved. Slot 0 holds the model, and onFieldChange also routes
        // slot 1 to onChangeViewModel.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets only 0x4, so the first pass runs the adapter even if no model has been set, passing
        // it null.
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
        boolean variableSet = true;
        // Returns false for ids outside this layout. A value of the wrong type fails the cast.
        if (BR.model == variableId) {
            setModel((com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp Model) {
        // Re-registering slot 0 moves the change listener from the previous model to the new one,
        // so later notices from it reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel ViewModel) {
        // Only stores the value for getViewModel. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp Model, int fieldId) {
        // Only whole-object notices count. A single-property change returns false and leaves the
        // text as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel ViewModel, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together under the lock, so bits set during binding are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp model = mModel;

        // 0x5 is the model bit (0x1) or invalidation (0x4). A slot-1 change sets 0x2, which this
        // mask skips.
        if ((dirtyFlags & 0x5L) != 0) {

            com.nd.slp.faq.teacher.BindingAdapterUtil.attachLearningImageUrl(this.mboundView1, model);
        }
    }
}
