/*
 * Keeps the favorite-list fragment layout in step with a ResourceFavoriteModel, a
 * CommonLoadingState and a ResourceFavoriteFragment. Setters and observed property changes only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, reads only the model properties whose bits are set, and pushes the
 * results to the views. Bit 0x1000, set by invalidateAll, forces every update and also installs
 * static tags and click listeners. Clicks pass through eight OnClickListener wrappers with source
 * ids 1 to 8, which _internalCallbackOnClick turns into calls on the current fragment.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Acts as the listener for its own click wrappers, so every click on a bound view comes back to
 * _internalCallbackOnClick with the wrapper's source id.
 */
public class SlpFragmentResFavoriteListBindingImpl extends SlpFragmentResFavoriteListBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    /**
     * Views that have ids but no bound expressions, keyed by resource id to their slot in the
     * bindings array. Slots 19 to 24 follow slots 0 to 18, which hold the root and the other
     * captured views, giving the 25 slots passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_view_stub, 19);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 20);
        sViewsWithIds.put(R.id.state_view_stub, 21);
        sViewsWithIds.put(R.id.favorite_filter_category_radio_group, 22);
        sViewsWithIds.put(R.id.favorite_filter_course_root_layout, 23);
        sViewsWithIds.put(R.id.favorite_filter_course_layout, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each mboundViewN field holds slot N of the bindings array; N is the slot number, not a view
     * id.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * These wrappers differ only in the source id given in the constructor, and their declaration
     * order has no effect. The id selects the fragment method: 1 edit mode, 2 edit complete, 3
     * filter, 4 select all, 5 batch delete, 6 filter reset, 7 filter confirm, 8 filter cancel.
     */
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback26;

    /**
     * Walks the root to collect the layout's views into a 25-slot array, then hands that array to
     * the private constructor, which casts each slot to its view type.
     */
    public SlpFragmentResFavoriteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SlpFragmentResFavoriteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the model and slot 1 for the loading
        // state, matching the updateRegistration calls in the setters. Both view stubs are wrapped
        // in ViewStubProxy so that their layouts can be inflated later.
        super(bindingComponent, root, 2
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.TableLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[14]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[20]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[21])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        // Tags are cleared as each view is captured. The three filter radio buttons get their
        // category strings back as tags during the first full pass of executeBindings.
        this.filterCenterOriginRadioAll.setTag(null);
        this.filterCenterOriginRadioRecommend.setTag(null);
        this.filterCenterOriginRadioTeacher.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Each stub learns its parent binding so that a binding created when the stub inflates can
        // be driven from this one; executeBindings runs any such child binding on every pass.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        // Associates this binding with the root view so that it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        // Each wrapper holds this binding and its source id. The wrappers are attached to views
        // only when bit 0x1000 is processed in executeBindings.
        mCallback30 = new com.nd.slp.res.generated.callback.OnClickListener(this, 5);
        mCallback28 = new com.nd.slp.res.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.nd.slp.res.generated.callback.OnClickListener(this, 7);
        mCallback31 = new com.nd.slp.res.generated.callback.OnClickListener(this, 6);
        mCallback33 = new com.nd.slp.res.generated.callback.OnClickListener(this, 8);
        mCallback29 = new com.nd.slp.res.generated.callback.OnClickListener(this, 4);
        mCallback26 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        // The wrappers must exist before this call, because the full pass it schedules attaches
        // them. The call also replaces the all-ones starting value of mDirtyFlags with 0x1000.
        invalidateAll();
    }

    /**
     * Assigns 0x1000 instead of ORing it in. Every update mask in executeBindings includes 0x1000,
     * so that single bit already forces a full refresh and makes any finer bits redundant.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's own flags; the bindings inside the two view stubs are not
     * consulted. A fragment bit 0x4 counts as pending even though no view update depends on it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching typed setter. An unknown id returns false and
     * changes nothing. A known id that arrives with a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.ResourceFavoriteModel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.slp.res.fragment.ResourceFavoriteFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves observation slot 0 from the old model to the new one, so later
     * property changes arrive through onFieldChange with local id 0. Bit 0x1 is part of every
     * model mask in executeBindings, so setting a new model, or null, refreshes all model-driven
     * views.
     */
    @Override
    public void setModel(@Nullable com.nd.slp.res.vm.ResourceFavoriteModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * The fragment is not observed, and no view update tests bit 0x4. It is read only when a click
     * arrives, so a new fragment takes effect on the next click.
     */
    @Override
    public void setFragment(@Nullable com.nd.slp.res.fragment.ResourceFavoriteFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Registers the loading state in observation slot 1. Its bit 0x2 drives only the swipe refresh
     * state.
     */
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    /**
     * Dispatches a property change by observation slot. The casts hold because the setters
     * register slots 0 and 1 with those exact types. Returning true asks for a rebind; returning
     * false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.res.vm.ResourceFavoriteModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property id to its own bit so that executeBindings reads only that property,
     * while BR._all sets 0x1, which covers every model property. For example, a selectedCount
     * change sets 0x200, so only the 0x1201 blocks run and only the enabled state of mboundView11
     * is updated.
     */
    private boolean onChangeModel(com.nd.slp.res.vm.ResourceFavoriteModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.courseLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.emptyResult) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.totalLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.editMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.selectedAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCountLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showFilter) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.filterCategory) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the loading state dirty. Any specific
     * property id returns false and leaves the refresh layout unchanged.
     */
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies every pending view update in one pass, working from a snapshot of the flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and the flags are zeroed under one lock. A change that arrives
        // during the pass therefore sets a fresh bit for the next pass instead of being cleared
        // unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals so that the whole pass uses the same objects
        // even if a setter runs meanwhile. The defaults below are what the views get when the
        // model is null: null text, false flags and a count of zero.
        com.nd.slp.res.vm.ResourceFavoriteModel model = mModel;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        android.text.Spanned modelSelectedCountLabel = null;
        boolean modelFilterCategoryEqualsCourseCommaNotCourse = false;
        boolean modelFilterCategoryEqualsNotCourse = false;
        boolean modelFilterCategoryEqualsCourse = false;
        java.lang.String modelCourseLabel = null;
        int modelShowFilterVisibility = 0;
        java.lang.String modelTotalLabel = null;
        boolean modelSelectedCountNotZero = false;
        boolean modelNotEmptyResult = false;
        int modelEmptyResultColorBoundView3 = 0;
        int modelEmptyResultColorBoundView1 = 0;
        int modelEditModeGoneVisible = 0;
        int modelEditModeVisibleGone = 0;
        boolean modelSelectedAll = false;
        android.graphics.drawable.Drawable modelSelectedAllDrawable = null;

        // 0x1ff9 covers every model bit plus 0x1000 and leaves out 0x2 and 0x4. Example: if only
        // courseLabel changed, the flags are 0x8. Then 0x8 & 0x1ff9 is nonzero and 0x1009 matches,
        // so courseLabel is read, while masks such as 0x1101 give zero and their getters are
        // skipped.
        if ((dirtyFlags & 0x1ff9L) != 0) {
            if ((dirtyFlags & 0x1101L) != 0) {
                if (model != null) {
                    // read model.selectedCountLabel
                    modelSelectedCountLabel = model.getSelectedCountLabel();
                }
            }
            // Turns the category string into one checked value per radio button. A null model or
            // null category leaves all three false, so no button is checked; "not_course" checks
            // only the recommend button.
            if ((dirtyFlags & 0x1801L) != 0) {
                // read model.filterCategory
                java.lang.String modelFilterCategory = ((model != null) ? model.getFilterCategory() : null);
                if (modelFilterCategory != null) {
                    modelFilterCategoryEqualsCourseCommaNotCourse = modelFilterCategory.equals("course,not_course");
                    modelFilterCategoryEqualsNotCourse = modelFilterCategory.equals("not_course");
                    modelFilterCategoryEqualsCourse = modelFilterCategory.equals("course");
                }
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                if (model != null) {
                    // read model.courseLabel
                    modelCourseLabel = model.getCourseLabel();
                }
            }
            // The filter panel mboundView12 is VISIBLE only when showFilter is true; otherwise it
            // is GONE, so a null model hides it.
            if ((dirtyFlags & 0x1401L) != 0) {
                // read model.isShowFilter()
                boolean modelShowFilter = ((model != null) ? model.isShowFilter() : false);
                dirtyFlags |= (modelShowFilter ? 0x100000L : 0x80000L);
                modelShowFilterVisibility = ((modelShowFilter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                if (model != null) {
                    // read model.totalLabel
                    modelTotalLabel = model.getTotalLabel();
                }
            }
            // A null model counts as zero selected, which disables the batch-delete view
            // mboundView11.
            if ((dirtyFlags & 0x1201L) != 0) {
                // read model.selectedCount == 0
                boolean modelSelectedCountZero = ((model != null) ? model.getSelectedCount() : 0) == 0;
                dirtyFlags |= (modelSelectedCountZero ? 0x4000L : 0x2000L);
                modelSelectedCountNotZero = !modelSelectedCountZero;
            }
            // An empty result colors mboundView1 and mboundView3 with slp_sdk_normal_text; a
            // non-empty one uses slp_def_text. mboundView3 is clickable only when the result is
            // not empty.
            if ((dirtyFlags & 0x1011L) != 0) {
                // read model.isEmptyResult()
                boolean modelEmptyResult = ((model != null) ? model.isEmptyResult() : false);
                if (modelEmptyResult) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
                modelNotEmptyResult = !modelEmptyResult;
                modelEmptyResultColorBoundView3 = getColorFromResource(this.mboundView3, modelEmptyResult ? R.color.slp_sdk_normal_text : R.color.slp_def_text);
                modelEmptyResultColorBoundView1 = getColorFromResource(this.mboundView1, modelEmptyResult ? R.color.slp_sdk_normal_text : R.color.slp_def_text);
            }
            // Edit mode hides mboundView3 and shows mboundView4 and mboundView7, and the reverse
            // holds outside edit mode. A null model therefore leaves mboundView3 visible.
            if ((dirtyFlags & 0x1041L) != 0) {
                // read model.isEditMode()
                boolean modelEditMode = ((model != null) ? model.isEditMode() : false);
                if (modelEditMode) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x8000000L;
                }
                modelEditModeGoneVisible = ((modelEditMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                modelEditModeVisibleGone = ((modelEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // mboundView9 shows the selected drawable only when isSelectedAll is true; a null
            // model keeps the normal drawable.
            if ((dirtyFlags & 0x1081L) != 0) {
                if (model != null) {
                    // read model.isSelectedAll()
                    modelSelectedAll = model.isSelectedAll();
                }
                dirtyFlags |= (modelSelectedAll ? 0x4000000L : 0x2000000L);
                modelSelectedAllDrawable = getDrawableFromResource(this.mboundView9, modelSelectedAll ? R.drawable.slp_res_center_ic_btn_selected : R.drawable.slp_res_center_ic_btn_select_normal);
            }
        }
        // A null loading state leaves loadingStateState null, and that null is still passed to
        // setRefreshLayoutState.
        if ((dirtyFlags & 0x1002L) != 0) {
            if (loadingState != null) {
                // read loadingState.state
                loadingStateState = loadingState.getState();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {
            // Runs only on a full pass. Each radio tag holds the same string its checked state is
            // compared with, and the fixed listeners are attached once here. mboundView3 gets its
            // listener further down because its clickability depends on emptyResult.
            this.filterCenterOriginRadioAll.setTag("course,not_course");
            this.filterCenterOriginRadioRecommend.setTag("not_course");
            this.filterCenterOriginRadioTeacher.setTag("course");
            this.mboundView11.setOnClickListener(mCallback30);
            this.mboundView16.setOnClickListener(mCallback31);
            this.mboundView17.setOnClickListener(mCallback32);
            this.mboundView18.setOnClickListener(mCallback33);
            this.mboundView4.setOnClickListener(mCallback27);
            this.mboundView5.setOnClickListener(mCallback28);
            this.mboundView8.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioAll, modelFilterCategoryEqualsCourseCommaNotCourse);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioRecommend, modelFilterCategoryEqualsNotCourse);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCenterOriginRadioTeacher, modelFilterCategoryEqualsCourse);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCourseLabel);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView1, modelEmptyResultColorBoundView1);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView3, modelEmptyResultColorBoundView3);
            // Passes mCallback26 together with the clickable flag, so the edit-mode view responds
            // only while the result is not empty.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView3, mCallback26, modelNotEmptyResult);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelSelectedCountLabel);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            this.mboundView11.setEnabled(modelSelectedCountNotZero);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.mboundView12.setVisibility(modelShowFilterVisibility);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTotalLabel);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.mboundView3.setVisibility(modelEditModeGoneVisible);
            this.mboundView4.setVisibility(modelEditModeVisibleGone);
            this.mboundView7.setVisibility(modelEditModeVisibleGone);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, modelSelectedAllDrawable);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // The child binding of an inflated stub is run on every pass, whatever the flags say. A
        // stub that was never inflated has no binding and is skipped.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.nd.slp.res.fragment.ResourceFavoriteFragment fragment = mFragment;

        // mFragment was copied to a local above, so a setFragment call cannot null it between the
        // check and the call. A null fragment turns the click into a no-op, and a source id
        // outside 1 to 8 matches no case.
        switch(sourceId) {
            case 1: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickEditMode(callbackArg_0);
                }
                break;
            }
            case 3: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickFilter(callbackArg_0);
                }
                break;
            }
            case 7: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickFilterConfirm(callbackArg_0);
                }
                break;
            }
            case 4: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickSelectAll(callbackArg_0);
                }
                break;
            }
            case 8: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickFilterCancel(callbackArg_0);
                }
                break;
            }
            case 6: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickFilterReset(callbackArg_0);
                }
                break;
            }
            case 2: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickEditComplete(callbackArg_0);
                }
                break;
            }
            case 5: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickBatchDelete(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
