/*
 * Binds one status option in the filter popup: a RadioButton whose text comes from
 * viewModel.getStatusStr(model). Its checked state, background and right drawable follow whether
 * the view model's currentStatusCode holds the same String as model. Two objects are observed: the
 * currentStatusCode field at slot 0 and the view model at slot 1, and a whole-object change on
 * either sets its own dirty bit. executeBindings takes and clears the bits, re-reads the values
 * and updates the button. A click goes through mCallback27 to _internalCallbackOnClick, which
 * reports model to the view model's activity.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

public class SlpDoubleTeacherItemPopuwinFilterSubscribeBindingImpl extends SlpDoubleTeacherItemPopuwinFilterSubscribeBinding implements com.nd.android.slp.doubleteacher.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; both views come from tags, hence 2 slots in mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RadioButton mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public SlpDoubleTeacherItemPopuwinFilterSubscribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherItemPopuwinFilterSubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for viewModel.currentStatusCode, 1 for viewModel.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; it passes the masks 0xf, 0xe and 0x8, so every
                // view, including the click listener, is set.
                mDirtyFlags = 0x8L;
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
            setModel((java.lang.String) variable);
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
    public void setModel(@Nullable java.lang.String Model) {
        // model is not observed, so the option's text and checked state follow a new String only
        // through this setter.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm ViewModel) {
        // Watches the view model itself at slot 1; its currentStatusCode field is watched
        // separately, from executeBindings.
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
                // Slot 0 holds an ObservableField, so a value set on it arrives here and marks bit
                // 0x1.
                return onChangeViewModelCurrentStatusCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentStatusCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentStatusCode, int fieldId) {
        // ObservableField reports a set value as a whole-object change, so this branch is what
        // makes a new status code redraw the option.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm ViewModel, int fieldId) {
        // A change to a single named property of the view model returns false and does not rebind.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during this pass set bits for the
            // next one.
            mDirtyFlags = 0;
        }
        java.lang.String model = mModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentStatusCode = null;
        android.graphics.drawable.Drawable backgroundDrawable = null;
        com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel = mViewModel;
        java.lang.String viewModelGetStatusStr = null;
        java.lang.String viewModelCurrentStatusCodeGet = null;
        boolean viewModelCurrentStatusCodeJavaModel = false;
        android.graphics.drawable.Drawable drawableRight = null;

        // Any bit recomputes the selected state; for example, a new currentStatusCode gives
        // dirtyFlags 0x1, which redraws background, check and icon but fails the 0xe test below,
        // so the text stays.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentStatusCode
                    viewModelCurrentStatusCode = viewModel.currentStatusCode;
                }
                // Moves the slot 0 listener to the field the current view model holds, so swapping
                // the view model also swaps which status field is watched; with a null view model,
                // null is passed here.
                updateRegistration(0, viewModelCurrentStatusCode);


                // When the view model or its field is null the value read stays null, and the ==
                // test below compares String references, so the option counts as selected only
                // when it is the same object as model, or when both are null.
                if (viewModelCurrentStatusCode != null) {
                    // read viewModel.currentStatusCode.get()
                    viewModelCurrentStatusCodeGet = viewModelCurrentStatusCode.get();
                }


                // read viewModel.currentStatusCode.get() == model
                viewModelCurrentStatusCodeJavaModel = (viewModelCurrentStatusCodeGet) == (model);
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelCurrentStatusCodeJavaModel) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read viewModel.currentStatusCode.get() == model ? @drawable/slp_double_teacher_item_master_subscribe_selected : @drawable/slp_double_teacher_item_master_subscribe_select
            backgroundDrawable = viewModelCurrentStatusCodeJavaModel ? (getDrawableFromResource(mboundView1, R.drawable.slp_double_teacher_item_master_subscribe_selected)) : (getDrawableFromResource(mboundView1, R.drawable.slp_double_teacher_item_master_subscribe_select));

            // A selected option gets the checked icon on the right; otherwise null is set, which
            // clears it.
            drawableRight = viewModelCurrentStatusCodeJavaModel ? (getDrawableFromResource(mboundView1, R.drawable.slp_double_teacher_select_icon_checked)) : null;

            // The text depends only on model and the view model, so a status-field change alone
            // (bit 0x1) does not call getStatusStr; with a null view model the text is set to
            // null.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getStatusStr(model)
                    viewModelGetStatusStr = viewModel.getStatusStr(model);
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full refresh, since mCallback27 never changes.
            this.mboundView1.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, backgroundDrawable);
            // Checked state, background and icon all come from the same comparison, so they always
            // agree.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelCurrentStatusCodeJavaModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView1, drawableRight);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGetStatusStr);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // model
        java.lang.String model = mModel;
        // viewModel
        com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaNull = false;
        // viewModelView != null
        boolean viewModelJavaViewNotNull = false;
        // viewModel != null ? viewModel.getView() : null
        com.nd.android.slp.doubleteacher.ReservationRecordActivity viewModelView = null;



        // Does nothing unless both the view model and its getView() result are non-null; model may
        // be null and is passed on as it is.
        viewModelJavaNull = (viewModel) != (null);
        if (viewModelJavaNull) {


            // read viewModel.getView()
            viewModelView = viewModel.getView();


            viewModelJavaViewNotNull = (viewModelView) != (null);
            if (viewModelJavaViewNotNull) {




                viewModelView.onFilterItemClick(model);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentStatusCode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.currentStatusCode.get() == model is false
        flag 5 (0x20L): viewModel.currentStatusCode.get() == model is true
        flag 6 (0x40L): viewModel.currentStatusCode.get() == model is false
        flag 7 (0x80L): viewModel.currentStatusCode.get() == model is true
    flag mapping end*/
}
