/*
 * Binds the report filter popup to a ReportFavoritesViewModel. One flow layout shows the view
 * model's reportTypes, a second (flCourse) shows its courses, and the reset, filter and cancel
 * views forward clicks to the view model. mDirtyFlags holds four bits: 0x1 for a report-types
 * change, 0x2 for the view model, 0x4 for a courses change and 0x8 from invalidateAll.
 * executeBindings takes and clears them under the lock, refreshes each flow layout only for the
 * bits that feed it, and attaches the listeners only on the 0x8 pass.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

/**
 * Each callback object carries a source id (1 reset, 2 filter, 3 cancel) that is routed back into
 * _internalCallbackOnClick.
 */
public class SlpFavoritePopuwinSlpFavoritesFilterReportBindingImpl extends SlpFavoritePopuwinSlpFavoritesFilterReportBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.wefika.flowlayout.FlowLayout reportTypesLayout;
    @NonNull
    private final android.widget.TextView resetView;
    @NonNull
    private final android.widget.TextView filterView;
    @NonNull
    private final android.view.View cancelView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mFilterCallback;
    @Nullable
    private final android.view.View.OnClickListener mResetCallback;
    @Nullable
    private final android.view.View.OnClickListener mCancelCallback;

    public SlpFavoritePopuwinSlpFavoritesFilterReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, one for each view cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpFavoritePopuwinSlpFavoritesFilterReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the report-types list, 1 for the view model and 2 for the
        // courses list; array slot 2 is flCourse and slot 1 is the report-types layout.
        super(bindingComponent, root, 3
            , (com.wefika.flowlayout.FlowLayout) bindings[2]
            );
        this.flCourse.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reportTypesLayout = (com.wefika.flowlayout.FlowLayout) bindings[1];
        this.reportTypesLayout.setTag(null);
        this.resetView = (android.widget.TextView) bindings[3];
        this.resetView.setTag(null);
        this.filterView = (android.widget.TextView) bindings[4];
        this.filterView.setTag(null);
        this.cancelView = (android.view.View) bindings[5];
        this.cancelView.setTag(null);
        setRootTag(root);
        // listeners
        mFilterCallback = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 2);
        mResetCallback = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        mCancelCallback = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones initial flags with 0x8, which passes the 0xf, 0xb, 0xe and 0x8
        // masks, so the first pass fills both flow layouts and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after invalidateAll or any recorded change until executeBindings zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; other ids return false without touching state.
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.ReportFavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.ReportFavoritesViewModel ViewModel) {
        // The view model is observed in slot 1 and, unlike the two lists, is registered only here
        // and not during executeBindings.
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
        // Cases follow the slots given to updateRegistration: 0 for report types, 1 for the view
        // model, 2 for courses.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReportTypes((androidx.databinding.ObservableList<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.slp.favorites.vm.ReportFavoritesViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelCourses((androidx.databinding.ObservableList<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReportTypes(androidx.databinding.ObservableList<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> ViewModelReportTypes, int fieldId) {
        // Only BR._all marks a change; any other field id returns false and does not rebind.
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
    private boolean onChangeViewModelCourses(androidx.databinding.ObservableList<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> ViewModelCourses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits set by another thread during this pass stay in the field for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFReportTypesFlowItemViewDimen = 0;
        int viewModelViewModelId = 0;
        int viewModelFReportTypesBinding = 0;
        int viewModelFCoursesFlowItemViewId = 0;
        androidx.databinding.ObservableList<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> viewModelReportTypes = null;
        int viewModelFCoursesFlowItemViewDimen = 0;
        androidx.databinding.ObservableList<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> viewModelCourses = null;
        int viewModelFCoursesBinding = 0;
        int viewModelFReportTypesFlowItemViewId = 0;
        com.nd.slp.favorites.vm.ReportFavoritesViewModel viewModel = mViewModel;

        // 0xf means any bit is set; the inner masks split the work, with 0xb (0x8|0x2|0x1) feeding
        // report types and 0xe (0x8|0x4|0x2) feeding courses.
        if ((dirtyFlags & 0xfL) != 0) {


            // A report-types change alone leaves 0x1: 0x1 & 0xb = 1 enters here, while 0x1 & 0xe =
            // 0 leaves the course layout untouched.
            if ((dirtyFlags & 0xbL) != 0) {

                    viewModelFReportTypesBinding = R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_type;
                    if (viewModel != null) {
                        // read viewModel.reportTypes
                        viewModelReportTypes = viewModel.reportTypes;
                    }
                    // Observes the list just read in slot 0, or clears the slot when it is null.
                    updateRegistration(0, viewModelReportTypes);
            }

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);


                    // These shared values are read whenever any bit is set, so both layouts get
                    // the same dpToPix(78) size and the same item and view-model BR ids.
                    if (viewModelJavaLangObjectNull) {

                            // read viewModel.dpToPix(78)
                            viewModelFCoursesFlowItemViewDimen = viewModel.dpToPix(78);
                            viewModelFReportTypesFlowItemViewDimen = viewModelFCoursesFlowItemViewDimen;


                            // read viewModel.viewModelBRId
                            viewModelViewModelId = viewModel.viewModelBRId;

                            // read viewModel.flowItemBRId
                            viewModelFCoursesFlowItemViewId = viewModel.flowItemBRId;
                            // read viewModel.flowItemBRId
                            viewModelFReportTypesFlowItemViewId = viewModel.flowItemBRId;
                    }
            // A courses change alone leaves 0x4: 0x4 & 0xe = 4 refills courses here, and 0x4 & 0xb
            // = 0 skips report types.
            if ((dirtyFlags & 0xeL) != 0) {

                        viewModelFCoursesBinding = R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_course;
                        // Reuses the null check made above, so with no view model the courses list
                        // stays null and slot 2 is cleared.
                        if (viewModelJavaLangObjectNull) {
                        // read viewModel.courses
                        viewModelCourses = viewModel.courses;
                        }
                        updateRegistration(2, viewModelCourses);
            }
        }
        // Uses the same 0xe mask as the courses block above, so the list handed over is the one
        // just registered.
        if ((dirtyFlags & 0xeL) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setFlowViewItem(this.flCourse, viewModelCourses, viewModelFCoursesBinding, viewModelFCoursesFlowItemViewId, viewModelViewModelId, viewModel, viewModelFCoursesFlowItemViewDimen);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setFlowViewItem(this.reportTypesLayout, viewModelReportTypes, viewModelFReportTypesBinding, viewModelFReportTypesFlowItemViewId, viewModelViewModelId, viewModel, viewModelFReportTypesFlowItemViewDimen);
        }
        // Listeners are set only on the 0x8 pass; they read mViewModel at click time, so a later
        // view model needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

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
        com.nd.slp.favorites.vm.ReportFavoritesViewModel viewModel = mViewModel;



        // A null view model makes every click a no-op, and ids other than 1, 2 and 3 are ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.doFilter();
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
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickFilterCancel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.reportTypes
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.courses
        flag 3 (0x8L): null
    flag mapping end*/
}
