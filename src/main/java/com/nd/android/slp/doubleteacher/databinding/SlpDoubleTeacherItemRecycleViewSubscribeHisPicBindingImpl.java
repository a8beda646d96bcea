/*
 * Binds one picture in the subscribe-history list: an ImageView loaded from the AttachInfo model
 * through BindingAdapterUtil.attachResourceImageUrl. A click on the picture passes the model to
 * the view model's toPhotosView. Only the view model is observed, at slot 0; the model is read
 * when bindings run. Setters and the change callback set bits in mDirtyFlags under a lock, and
 * executeBindings takes and clears them. It reloads the image for the model or full-refresh bits
 * and attaches the click listener on a full refresh.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.BR;

public class SlpDoubleTeacherItemRecycleViewSubscribeHisPicBindingImpl extends SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding implements com.nd.android.slp.doubleteacher.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views come from tags, so mapBindings needs 2 slots and no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public SlpDoubleTeacherItemRecycleViewSubscribeHisPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherItemRecycleViewSubscribeHisPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, for the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it passes both tests in executeBindings, so the
                // first pass loads the image and sets the click listener.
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
            setModel((com.nd.android.slp.doubleteacher.model.AttachInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.android.slp.doubleteacher.model.AttachInfo Model) {
        // The model is not observed, so changing fields of the same AttachInfo does not reload the
        // image until setModel or invalidateAll runs again.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm ViewModel) {
        // Registering at slot 0 lets the view model's whole-object notices reach
        // onChangeViewModel.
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
                return onChangeViewModel((com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm ViewModel, int fieldId) {
        // Marks bit 0x1 only; changes to a single named property return false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.android.slp.doubleteacher.model.AttachInfo model = mModel;
        com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel = mViewModel;

        // The image depends only on model, so bits 0x2 and 0x4 reload it, while a view-model
        // change alone (dirtyFlags 0x1) leaves it as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            com.nd.android.slp.doubleteacher.databinding.BindingAdapterUtil.attachResourceImageUrl(this.mboundView1, model);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set on a full refresh only; the handler reads the current model and view model when
            // it fires, so later setter calls need no new listener.
            this.mboundView1.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // model
        com.nd.android.slp.doubleteacher.model.AttachInfo model = mModel;
        // viewModel
        com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaNull = false;



        // A null view model makes the click do nothing; a null model is passed on as it is.
        viewModelJavaNull = (viewModel) != (null);
        if (viewModelJavaNull) {




            viewModel.toPhotosView(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
