/*
 * Binds one selectable row: a LinearLayout root holding a CheckedTextView that shows the model
 * item's name. The text view is checked, and takes the first of two text colors, when the model is
 * the very object held in the view model's currentCourse. Setters and observable callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the view properties those bits touch. A click passes the bound
 * model to the view model's checkCourse, and the row redraws only if currentCourse then notifies a
 * change.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.generated.callback.OnClickListener;

public class SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBindingImpl extends SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding implements OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 marks a change in viewModel.currentCourse, 0x2 the view model, 0x4 the model and 0x8
     * a full refresh; the -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 here is the number of views mapBindings collects, with the root at index 0 and the
        // CheckedTextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 2 is a different count: the observed local fields, currentCourse as id 0 and the
        // view model as id 1.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckedTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Leaves only bit 0x8, which passes every mask tested in executeBindings, so the first
        // pass sets the text, checked state, color and click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because 0x8 alone already reaches every update branch.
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
        // An id other than model or viewModel returns false so the caller knows this layout has no
        // such variable; a value of the wrong type makes the cast throw ClassCastException.
        if (BR.model == variableId) {
            setModel((com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean Model) {
        // The model is not observed, so only a new setModel call makes the row re-read its name.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM ViewModel) {
        // Registers the view model as local field 1, so its whole-object notifications reach
        // onChangeViewModel through onFieldChange.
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
                return onChangeViewModel((com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCourse(androidx.databinding.ObservableField<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> ViewModelCurrentCourse, int fieldId) {
        // Only a whole-object notification (BR._all) marks the row dirty; other property ids
        // return false and change nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM ViewModel, int fieldId) {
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
            // Snapshot and clear under the lock, so a setter running during this pass sets a fresh
            // bit and asks for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean model = mModel;
        com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM viewModel = mViewModel;
        boolean modelViewModelCurrentCourseGet = false;
        java.lang.String modelName = null;
        com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean viewModelCurrentCourseGet = null;
        androidx.databinding.ObservableField<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> viewModelCurrentCourse = null;

        // 0xc means model (0x4) or full refresh (0x8), the only cases that can change the name;
        // with a null model the text is set to null.
        if ((dirtyFlags & 0xcL) != 0) {

            if (model != null) {
                // read model.name
                modelName = model.getName();
            }
        }
        // 0xf is any of the four bits, because the checked state depends on both model and
        // currentCourse. For example, after setViewModel only 0x2 is set: the name is skipped, but
        // currentCourse is read again.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentCourse
                    viewModelCurrentCourse = viewModel.currentCourse;
                }
                // Registration is redone on each such pass so the observer follows the current
                // view model's field; with no view model, null is passed.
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
        // The comparison above uses identity, not equals. A null model with a null currentCourse
        // value, or with no view model, also counts as checked.
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView1.setChecked(modelViewModelCurrentCourseGet);
            // Checked state and text color are chosen from the same boolean, so they always change
            // together.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView1, ((modelViewModelCurrentCourseGet) ? 0xff3fd1ad : 0xff333333));
        }
        // The listener object never changes, so it is attached only on a full refresh and not on
        // model or view model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
        }
    }
    /**
     * sourceId is not read, because this row has one clickable view (created with id 1); the model
     * passed on may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // model
        com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean model = mModel;
        // viewModel
        com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.checkCourse(model);
        }
    }
}
