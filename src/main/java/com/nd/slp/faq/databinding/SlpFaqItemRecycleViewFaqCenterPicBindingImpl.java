/*
 * Binds one attachment picture in a list row. The AttachInfo model is loaded into an image view
 * through a static adapter, and a tap on the image hands that attachment to the view model's photo
 * viewer. Setters mark 0x1 for the view model and 0x2 for the model, and invalidateAll marks 0x4.
 * executeBindings then consumes the bits and refreshes only the affected parts.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;

public class SlpFaqItemRecycleViewFaqCenterPicBindingImpl extends SlpFaqItemRecycleViewFaqCenterPicBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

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
    private final android.widget.ImageView mboundView1;
    /**
     * Built once with this binding as its listener and source id 1. It is set on the image only
     * during a full invalidation pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SlpFaqItemRecycleViewFaqCenterPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array holds 2 views: the root layout at index 0 and the image at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpFaqItemRecycleViewFaqCenterPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, 0, reserved for the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback61 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones start value with 0x4, so the first pass loads the image and
        // wires the click listener.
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
        // Returns false when the id is not declared by this layout. A wrongly typed value fails
        // the cast.
        if (BR.model == variableId) {
            setModel((com.nd.slp.faq.teacher.entity.AttachInfo) variable);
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
    public void setModel(@Nullable com.nd.slp.faq.teacher.entity.AttachInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model is not observed, so changes inside the AttachInfo do not refresh the
            // image. Only this setter does.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel ViewModel) {
        // Moves the slot-0 listener from the previous view model to this one, so its change
        // notices reach onFieldChange.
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
                return onChangeViewModel((com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel ViewModel, int fieldId) {
        // Only a whole-object notice marks bit 0x1. A change to a single property returns false
        // and schedules nothing.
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
        // Taking and clearing the bits together under the lock keeps any set during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.faq.teacher.entity.AttachInfo model = mModel;
        com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel viewModel = mViewModel;
        // Runs on the model bit or invalidation. Example: invalidateAll leaves 0x4, so 0x4 & 0x6
        // loads the image and 0x4 & 0x4 sets the listener. A view model change (0x1) passes
        // neither test.
        if ((dirtyFlags & 0x6L) != 0) {

            com.nd.slp.faq.teacher.BindingAdapterUtil.attachResourceImageUrl(this.mboundView1, model);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback61);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.nd.slp.faq.teacher.entity.AttachInfo model = mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel viewModel = mViewModel;



        // Fields are read when the tap happens, so the newest values apply without a rebind. A
        // missing view model makes the tap do nothing, while a null model is still passed through.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.toPhotosView(model);
        }
    }
}
