/*
 * Binds one attachment item in the large-picture layout. The AttachInfo model goes through a
 * static adapter into an image view, and tapping that image asks the view model to open a photo
 * view for the same attachment. Setters record what changed as bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits and updates only the parts they touch. Bit 0x1
 * marks the view model, 0x2 the model and 0x4 a full invalidation.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;

public class SlpFaqItemRecycleViewFaqCenterBigPicBindingImpl extends SlpFaqItemRecycleViewFaqCenterBigPicBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Created once in the constructor with this binding as its listener and source id 1. It is
     * attached to the image only when the 0x4 bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SlpFaqItemRecycleViewFaqCenterBigPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sets the size of the array from mapBindings. Index 0 is the root layout and index
        // 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpFaqItemRecycleViewFaqCenterBigPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, slot 0, which setViewModel fills with the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with 0x4, so the first pass both loads the image and
        // attaches the click listener.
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
        // Unknown ids return false, so the caller knows the variable was not applied. A value of
        // the wrong type fails the cast.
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
            // The model is not registered as an observable, so only this setter reloads the image.
            // Changes made inside the AttachInfo do not.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel ViewModel) {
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
        // Only a whole-object change marks the view model dirty. A single-property change returns
        // false and requests no rebind.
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
        // Copying and clearing under the lock keeps any bits set during this pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.faq.teacher.entity.AttachInfo model = mModel;
        com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel viewModel = mViewModel;
        // 0x6 is the model bit or invalidation. Example: after the first bind, setModel leaves
        // 0x2, so 0x2 & 0x6 reloads the image while 0x2 & 0x4 = 0 skips the listener. A view model
        // change alone (0x1) updates nothing here.
        if ((dirtyFlags & 0x6L) != 0) {

            com.nd.slp.faq.teacher.BindingAdapterUtil.attachResourceImageUrl(this.mboundView1, model);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback60);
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



        // Both fields are read at click time, so a tap uses the latest values even before a
        // rebind. Without a view model the tap is ignored, while a null model is passed on as it
        // is.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.toPhotosView(model);
        }
    }
}
