/*
 * Shows one attachment image in a list row and opens a photo view when it is tapped. setModel and
 * setViewModel store their values and set dirty bits, 0x2 for the model and 0x1 for the view
 * model. executeBindings then loads the image from the AttachInfo through attachResourceImageUrl
 * and attaches the click listener once. The view model is observed in slot 0, but only a
 * whole-object change marks it dirty, and no view step depends on bit 0x1. A tap passes the
 * current model to the view model's toPhotosView.
 */
package com.nd.slp.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.generated.callback.OnClickListener;
import com.nd.slp.faq.teacher.BindingAdapterUtil;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.vm.FaqQuestionFilterModel;

public class SlpFaqTeaItemRecycleViewFaqCenterPicBindingImpl extends SlpFaqTeaItemRecycleViewFaqCenterPicBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // listeners
    private final View.OnClickListener mCallback70;

    public SlpFaqTeaItemRecycleViewFaqCenterPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: the root LinearLayout at index 0 and the ImageView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpFaqTeaItemRecycleViewFaqCenterPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which setViewModel uses for the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the constructor's call makes the first pass load
                // the image and set the click listener.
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
        if (BR.model == variableId) {
            setModel((AttachInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FaqQuestionFilterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AttachInfo Model) {
        // AttachInfo is stored without observation, so changes inside it appear only after another
        // setModel or invalidateAll.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FaqQuestionFilterModel ViewModel) {
        // Replaces the object observed in slot 0 so its change events reach onFieldChange.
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
                return onChangeViewModel((FaqQuestionFilterModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FaqQuestionFilterModel ViewModel, int fieldId) {
        // Only BR._all is handled; any single-property notification returns false and triggers no
        // rebind.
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
        // Read and clear under the lock, so bits set during this pass start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttachInfo model = mModel;
        FaqQuestionFilterModel viewModel = mViewModel;

        // Mask 0x6 reloads when the model changed (0x2) or on a full refresh (0x4). Example:
        // setModel sets 0x2, and 0x2 & 0x6 is nonzero, so the image reloads while the 0x4 listener
        // step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapterUtil.attachResourceImageUrl(this.mboundView1, model);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback70);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model
        AttachInfo model = mModel;
        // viewModel
        FaqQuestionFilterModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Locals snapshot the fields; a null view model makes the tap do nothing, while a null
        // model is still passed on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.toPhotosView(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
