/*
 * Binds one selectable row whose CheckedTextView shows the model item's name. The view is checked,
 * and colored with the first of two text colors, when the model is the same object as the
 * ReportFavoritesViewModel's currentCourse value. Setters and field callbacks only record bits in
 * mDirtyFlags and request a rebind. executeBindings then swaps those bits out under the lock and
 * touches only the dependent view properties. A click sends the model to the view model's
 * checkCourse, and the observer on currentCourse brings any resulting change back into the checked
 * state.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.generated.callback.OnClickListener;

public class SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBindingImpl extends SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckedTextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * Bits: 0x1 currentCourse changed, 0x2 view model, 0x4 model, 0x8 full refresh; invalidateAll
     * in the constructor replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views are collected, the root at index 0 and the CheckedTextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: currentCourse is id 0 and the view model is id 1, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckedTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback73 = new OnClickListener(this, 1);
        // Sets bit 0x8 so the first executeBindings fills in text, checked state, color and
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone satisfies the 0xc, 0xf and 0x8 masks, so no other bits are needed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException from the
        // cast.
        if (BR.model == variableId) {
            setModel((com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.ReportFavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean Model) {
        // The model is not observed; a change inside the same item is not shown until setModel
        // runs again.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.ReportFavoritesViewModel ViewModel) {
        // Observing the view model as field 1 routes its whole-object notifications to
        // onChangeViewModel.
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
                return onChangeViewModelCurrentCourse((androidx.databinding.ObservableField<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.slp.favorites.vm.ReportFavoritesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCourse(androidx.databinding.ObservableField<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> ViewModelCurrentCourse, int fieldId) {
        // Single-property notifications are ignored and return false; only BR._all sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.ReportFavoritesViewModel ViewModel, int fieldId) {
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
            // The flags are read and cleared atomically, so bits set by a concurrent setter
            // survive into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean model = mModel;
        com.nd.slp.favorites.vm.ReportFavoritesViewModel viewModel = mViewModel;
        boolean modelViewModelCurrentCourseGet = false;
        java.lang.String modelName = null;
        com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean viewModelCurrentCourseGet = null;
        androidx.databinding.ObservableField<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> viewModelCurrentCourse = null;

        // The name depends only on model (0x4) or a full refresh (0x8); a null model gives null
        // text.
        if ((dirtyFlags & 0xcL) != 0) {

            if (model != null) {
                // read model.name
                modelName = model.getName();
            }
        }
        // For example, a currentCourse change sets only 0x1: the name is skipped, but the field is
        // re-read and the checked state recomputed.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentCourse
                    viewModelCurrentCourse = viewModel.currentCourse;
                }
                // Re-registered on each such pass so the observer tracks whichever field the
                // current view model holds; with no view model, null is passed.
                updateRegistration(0, viewModelCurrentCourse);
                if (viewModelCurrentCourse != null) {
                    // read viewModel.currentCourse.get()
                    viewModelCurrentCourseGet = viewModelCurrentCourse.get();
                }


                // read model == viewModel.currentCourse.get()
                modelViewModelCurrentCourseGet = (model) == (viewModelCurrentCourseGet);
            if((dirtyFlags & 0xfL) != 0) {
                if(modelViewModelCurrentCourseGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Identity comparison: a different but equal item stays unchecked, while a null model and
        // a null currentCourse value count as checked.
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView1.setChecked(modelViewModelCurrentCourseGet);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView1, ((modelViewModelCurrentCourseGet) ? 0xff3fd1ad : 0xff333333));
        }
        // The same listener is reused, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback73);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
        }
    }
    /**
     * sourceId is not read, since this row has a single clickable view; a null model is passed
     * through unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // model
        com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean model = mModel;
        // viewModel
        com.nd.slp.favorites.vm.ReportFavoritesViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the click is ignored.
        if (viewModelJavaLangObjectNull) {


            viewModel.checkCourse(model);
        }
    }
}
