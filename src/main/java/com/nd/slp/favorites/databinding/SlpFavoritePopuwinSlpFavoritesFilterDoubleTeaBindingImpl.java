/*
 * Binds a filter popup layout to a DoubleTeacherFavoritesVM. A flow layout gets one item per entry
 * of the view model's courses list, and the reset, filter and cancel views forward clicks to the
 * view model. Pending work is kept as bits in mDirtyFlags: 0x1 for the view model, 0x2 for a
 * courses change and 0x4 from invalidateAll. executeBindings takes and clears the bits under the
 * object lock, refills the flow layout when any bit is set, and attaches the listeners only on a
 * 0x4 pass.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

/**
 * Serves as its own click target: each callback object carries a source id (1 reset, 2 filter, 3
 * cancel) that is routed back into _internalCallbackOnClick.
 */
public class SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBindingImpl extends SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView resetView;
    @NonNull
    private final android.widget.TextView filterView;
    @NonNull
    private final android.view.View cancelView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCancelCallback;
    @Nullable
    private final android.view.View.OnClickListener mResetCallback;
    @Nullable
    private final android.view.View.OnClickListener mFilterCallback;

    public SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no included layouts and no id-only views, the five slots are exactly the views cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for the view model and 1 for its courses list, matching the
        // onFieldChange cases; array slot 1 is the flow layout passed up as flCourse.
        super(bindingComponent, root, 2
            , (com.wefika.flowlayout.FlowLayout) bindings[1]
            );
        this.flCourse.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resetView = (android.widget.TextView) bindings[2];
        this.resetView.setTag(null);
        this.filterView = (android.widget.TextView) bindings[3];
        this.filterView.setTag(null);
        this.cancelView = (android.view.View) bindings[4];
        this.cancelView.setTag(null);
        setRootTag(root);
        // listeners
        mCancelCallback = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 3);
        mResetCallback = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        mFilterCallback = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 2);
        // The field initializer has already set every dirty bit; this replaces them with 0x4, so
        // the first executeBindings both fills the flow layout and attaches the listeners.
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
        // Only the viewModel id is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM ViewModel) {
        // Moves observation slot 0 to the new view model, or drops it when null, so its
        // notifications arrive at onFieldChange case 0.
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
                return onChangeViewModel((com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM) object, fieldId);
            case 1 :
                return onChangeViewModelCourses((androidx.databinding.ObservableList<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM ViewModel, int fieldId) {
        // Only a BR._all notification marks the binding dirty; one naming a single property
        // returns false and triggers no refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourses(androidx.databinding.ObservableList<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> ViewModelCourses, int fieldId) {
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
        // Copying and clearing under the lock keeps bits set by another thread during this pass
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFCoursesBinding = 0;
        int viewModelFCoursesFlowItemViewDimen = 0;
        androidx.databinding.ObservableList<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> viewModelCourses = null;
        com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM viewModel = mViewModel;
        int viewModelViewModelId = 0;
        int viewModelFCoursesFlowItemViewId = 0;

        // 0x7 covers all three bits, so any pending change refills the flow layout; a courses
        // change alone leaves 0x2, and 0x2 & 0x7 = 2 enters here while the 0x4 block below is
        // skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                viewModelFCoursesBinding = R.layout.slp_favorite_flowview_slp_item_favorites_filter_double_tea_course;
                updateRegistration(0, viewModel);

                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);


                // With no view model, the ids and size stay 0 and the list stays null, and they
                // are passed on as such.
                if (viewModelJavaLangObjectNull) {

                        // read viewModel.dpToPix(78)
                        viewModelFCoursesFlowItemViewDimen = viewModel.dpToPix(78);


                        // read viewModel.viewModelBRId
                        viewModelViewModelId = viewModel.viewModelBRId;
                    // read viewModel.courses
                    viewModelCourses = viewModel.courses;


                        // read viewModel.flowItemBRId
                        viewModelFCoursesFlowItemViewId = viewModel.flowItemBRId;
                }
                // Observes the list just read in slot 1, replacing any earlier list; a null list
                // clears the slot.
                updateRegistration(1, viewModelCourses);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Every refresh re-reads the item and view-model BR ids and the dpToPix(78) size from
            // the current view model.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setFlowViewItem(this.flCourse, viewModelCourses, viewModelFCoursesBinding, viewModelFCoursesFlowItemViewId, viewModelViewModelId, viewModel, viewModelFCoursesFlowItemViewDimen);
        }
        // Only the 0x4 bit from invalidateAll reaches here; setViewModel sets just 0x1, and no
        // reattachment is needed because clicks read mViewModel when they happen.
        if ((dirtyFlags & 0x4L) != 0) {

            this.resetView.setOnClickListener(mResetCallback);
            this.filterView.setOnClickListener(mFilterCallback);
            this.cancelView.setOnClickListener(mCancelCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM viewModel = mViewModel;



        // Because mViewModel is read at click time, a click with no view model set does nothing;
        // an unknown source id is ignored.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickFilterCancel();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.doReset();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.doFilter();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.courses
        flag 2 (0x4L): null
    flag mapping end*/
}
