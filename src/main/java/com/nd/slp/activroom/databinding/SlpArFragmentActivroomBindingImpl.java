/*
 * Binds a fragment layout made of three spinners, a date-range label and controls, and a
 * swipe-refresh list to four variables: a fragment, a common-code model, a live-apply-status model
 * and a loading state. Each setter stores its variable, observes it if it is one of the three
 * models, sets a dirty bit and requests a rebind, and observed models set finer bits through
 * onFieldChange. executeBindings takes and clears the bits under the lock, reads only the
 * properties whose bits are set, and pushes the results to the views. Bit 0x800 marks a full pass,
 * which also installs listeners that route clicks and selections by numeric source id back to the
 * fragment.
 */
package com.nd.slp.activroom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.activroom.BR;
import com.nd.slp.activroom.R;

/**
 * Implements both callback listener interfaces so every wrapped listener created in the
 * constructor forwards here with its source id.
 */
public class SlpArFragmentActivroomBindingImpl extends SlpArFragmentActivroomBinding implements com.nd.slp.activroom.generated.callback.OnClickListener.Listener, com.nd.slp.activroom.generated.callback.OnItemSelected.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only needs the id table below.
        sIncludes = null;
        // Views found by id are placed in slots 10 to 14 of the bindings array; slots 0 to 9 are
        // the tagged views cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slp_activroom_ll_seach, 10);
        sViewsWithIds.put(R.id.search_view_stub, 11);
        sViewsWithIds.put(R.id.slpActivroomListRoot, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.state_view_stub, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.Spinner mboundView2;
    @NonNull
    private final android.widget.Spinner mboundView3;
    @NonNull
    private final android.widget.Spinner mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback5;
    @Nullable
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback3;

    public SlpArFragmentActivroomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and fills a 15-slot array, which the
        // private constructor then splits into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SlpArFragmentActivroomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observation slots, matching slots 0, 1 and 2 passed to
        // updateRegistration for the three observable models; the views are passed in by slot: 13
        // list, 11 and 14 stubs, 12 list root, 10 search row, 9 refresh layout.
        super(bindingComponent, root, 3
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[13]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view, leaving the tag
        // free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Spinner) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Spinner) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Spinner) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Linking each stub proxy to this binding lets a layout inflated later from the stub be
        // run at the end of executeBindings.
        searchViewStub.setContainingBinding(this);
        stateViewStub.setContainingBinding(this);
        this.swipyrefreshlayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.nd.slp.activroom.generated.callback.OnItemSelected(this, 2);
        mCallback7 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.nd.slp.activroom.generated.callback.OnItemSelected(this, 3);
        mCallback3 = new com.nd.slp.activroom.generated.callback.OnItemSelected(this, 1);
        // Ends construction with a full pass pending, so the first executeBindings fills every
        // view and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any bits already pending; 0x800 is part of every mask
                // executeBindings tests except 0x3000, and that one is reached through the 0x1000
                // or 0x2000 bit set during the same pass.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; the field starts at all ones, so even before
            // invalidateAll runs this reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can tell the variable
        // was ignored; a value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.activroom.fragment.ActivroomFragment) variable);
        }
        else if (BR.commonCodeModel == variableId) {
            setCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) variable);
        }
        else if (BR.liveApplyStatusModel == variableId) {
            setLiveApplyStatusModel((com.nd.slp.activroom.model.LiveApplyStatusModel) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.nd.slp.activroom.fragment.ActivroomFragment Fragment) {
        // The fragment is not observed, and bit 0x8 is in none of the masks executeBindings tests,
        // so changing it updates no view; the handlers read mFragment when an event fires.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setCommonCodeModel(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel) {
        // Moves observation slot 0 from any previous model to the new one, so its property changes
        // arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            // Bit 0x1 is in masks 0x811, 0xfe3 and 0x8e3, so a new model refreshes the course
            // spinner and the grade spinner.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commonCodeModel);
        super.requestRebind();
    }
    @Override
    public void setLiveApplyStatusModel(@Nullable com.nd.slp.activroom.model.LiveApplyStatusModel LiveApplyStatusModel) {
        updateRegistration(1, LiveApplyStatusModel);
        this.mLiveApplyStatusModel = LiveApplyStatusModel;
        synchronized(this) {
            // Bit 0x2 is in every mask for the status spinner, date controls, date text, grade
            // spinner and row visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.liveApplyStatusModel);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        updateRegistration(2, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            // Bit 0x4 is in mask 0x804 only, so a new loading state affects just the refresh
            // layout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks for a rebind,
        // and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) object, fieldId);
            case 1 :
                return onChangeLiveApplyStatusModel((com.nd.slp.activroom.model.LiveApplyStatusModel) object, fieldId);
            case 2 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel, int fieldId) {
        // BR._all means the whole object changed and reuses the setter's bit; each named property
        // gets its own bit, for example allCourses sets 0x10, which mask 0x811 picks up.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.allCourses) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.grades4Period) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.allGrades) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Changes to properties not listed here return false and cause no rebind.
        return false;
    }
    private boolean onChangeLiveApplyStatusModel(com.nd.slp.activroom.model.LiveApplyStatusModel LiveApplyStatusModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.studentRole) {
            // Bit 0x80 is in masks 0x8e3 and 0x882, so a role change redoes the grade list and the
            // row visibility.
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.statuses) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.dateRangeValue) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.dateRange) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Only a whole-object change is handled, so the state is reread only when the
                // loading state reports BR._all.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and clearing them under one lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.activroom.fragment.ActivroomFragment fragment = mFragment;
        com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel = mCommonCodeModel;
        // Defaults stand in when a model is null: lists stay null and booleans false, so a missing
        // status model hides view 1, shows view 5 and hides view 6.
        java.util.List<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> statuses = null;
        int viewGoneOrVisible = 0;
        com.nd.slp.activroom.model.LiveApplyStatusModel liveApplyStatusModel = mLiveApplyStatusModel;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        java.lang.String liveApplyStatusModelDateRange = null;
        java.util.List commonCodeModelAllCourses = null;
        boolean liveApplyStatusModelDateRangeValue = false;
        int liveApplyStatusModelDateRangeValueViewVISIBLEViewGONE = 0;
        int liveApplyStatusModelDateRangeValueViewGONEViewVISIBLE = 0;
        boolean liveApplyStatusModelStudentRole = false;
        java.util.List commonCodeModelGrades4Period = null;
        java.util.List commonCodeModelAllGrades = null;
        java.util.List liveApplyStatusModelStudentRoleCommonCodeModelGrades4PeriodCommonCodeModelAllGrades = null;

        // 0x811 is full pass, commonCodeModel or allCourses; only then is the course list read.
        if ((dirtyFlags & 0x811L) != 0) {
                if (commonCodeModel != null) {
                    // read commonCodeModel.allCourses
                    commonCodeModelAllCourses = commonCodeModel.getAllCourses();
                }
        }
        // 0xfe3 joins every bit that can affect the status-model views or the grade list, so no
        // getter runs when none of those bits is set.
        if ((dirtyFlags & 0xfe3L) != 0) {

            // 0xa02 is full pass, the status model or dateRangeValue.
            if ((dirtyFlags & 0xa02L) != 0) {

                if (liveApplyStatusModel != null) {
                    // read liveApplyStatusModel.dateRangeValue
                    liveApplyStatusModelDateRangeValue = liveApplyStatusModel.isDateRangeValue();
                }
                // Bits 0x4000 to 0x20000 record which branch was taken; no mask in this method
                // tests them.
                if(liveApplyStatusModelDateRangeValue) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                // The two values are always opposites: for true, view 6 shows and view 5 is GONE;
                // for false, view 5 shows and view 6 is GONE.
                liveApplyStatusModelDateRangeValueViewVISIBLEViewGONE = liveApplyStatusModelDateRangeValue ? android.view.View.VISIBLE : android.view.View.GONE;
                liveApplyStatusModelDateRangeValueViewGONEViewVISIBLE = liveApplyStatusModelDateRangeValue ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x902L) != 0) {
                if (liveApplyStatusModel != null) {
                    // read liveApplyStatusModel.statuses
                    statuses = liveApplyStatusModel.getStatuses();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (liveApplyStatusModel != null) {
                    // read liveApplyStatusModel.dateRange
                    liveApplyStatusModelDateRange = liveApplyStatusModel.getDateRange();
                }
            }
            // 0x8e3 covers both models, grades4Period, allGrades, studentRole and a full pass, all
            // of which can change the grade list.
            if ((dirtyFlags & 0x8e3L) != 0) {

                if (liveApplyStatusModel != null) {
                    // read liveApplyStatusModel.studentRole
                    liveApplyStatusModelStudentRole = liveApplyStatusModel.isStudentRole();
                }
                // The bit chosen here decides which grade getter runs in the 0x3000 block below;
                // for example, studentRole true sets 0x2000, so only grades4Period is read.
                if(liveApplyStatusModelStudentRole) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // 0x882 is full pass, studentRole or the status model, the only inputs to view 1's
                // visibility.
                if ((dirtyFlags & 0x882L) != 0) {
                    if(liveApplyStatusModelStudentRole) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                    viewGoneOrVisible = liveApplyStatusModelStudentRole ? android.view.View.VISIBLE : android.view.View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x804L) != 0) {
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // At most one of 0x1000 and 0x2000 is set in a pass, so only the list that will be shown
        // is fetched, and a null model gives a null list.
        if ((dirtyFlags & 0x3000L) != 0) {

                if ((dirtyFlags & 0x2000L) != 0) {
                    commonCodeModelGrades4Period = commonCodeModel != null ? commonCodeModel.getGrades4Period() : null;
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    commonCodeModelAllGrades = commonCodeModel != null ? commonCodeModel.getAllGrades() : null;
                }
        }
        if ((dirtyFlags & 0x8e3L) != 0) {

                // Student role shows grades4Period; otherwise allGrades. When the flag is set but
                // its source was not read, the list is null.
                liveApplyStatusModelStudentRoleCommonCodeModelGrades4PeriodCommonCodeModelAllGrades = liveApplyStatusModelStudentRole ? commonCodeModelGrades4Period : commonCodeModelAllGrades;
        }

        if ((dirtyFlags & 0x882L) != 0) {
            this.mboundView1.setVisibility(viewGoneOrVisible);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView2, statuses);
        }
        // Listeners are installed only on a full pass because the callback fields are final and
        // never change.
        if ((dirtyFlags & 0x800L) != 0) {
            // OnNothingSelected and the inverse listener are null, so only item selection reaches
            // the fragment and no value is written back to a model.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView2, mCallback3, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null
                ,(androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView3, mCallback4, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null
                ,(androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView4, mCallback5, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null
                ,(androidx.databinding.InverseBindingListener)null);
            this.mboundView5.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView3, commonCodeModelAllCourses);
        }
        if ((dirtyFlags & 0x8e3L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView4, liveApplyStatusModelStudentRoleCommonCodeModelGrades4PeriodCommonCodeModelAllGrades);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            this.mboundView5.setVisibility(liveApplyStatusModelDateRangeValueViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(liveApplyStatusModelDateRangeValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, liveApplyStatusModelDateRange);
        }
        // The refresh layout gets the state read under the same mask; a null loading state passes
        // null.
        if ((dirtyFlags & 0x804L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, loadingStateState);
        }
        // A stub has a binding only after it has been inflated; running it here keeps the stub's
        // views in step with this pass.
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
        // Ids 4 and 5 (views 5 and 7) both call onClickDateLabel, and 6 (view 8) calls
        // onClickClearDateRange; with no fragment set the click is dropped.
        switch(sourceId) {
            case 4: {
                // fragment
                com.nd.slp.activroom.fragment.ActivroomFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickDateLabel(callbackArg_0);
                }
                break;
            }
            case 5: {
                // fragment
                com.nd.slp.activroom.fragment.ActivroomFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickDateLabel(callbackArg_0);
                }
                break;
            }
            case 6: {
                // fragment
                com.nd.slp.activroom.fragment.ActivroomFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickClearDateRange(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // Id 1 is the status spinner, 2 courses and 3 grades; the row id argument is not passed
        // on, and a null fragment drops the event.
        switch(sourceId) {
            case 1: {
                // fragment
                com.nd.slp.activroom.fragment.ActivroomFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onStatusSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 2: {
                // fragment
                com.nd.slp.activroom.fragment.ActivroomFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 3: {
                // fragment
                com.nd.slp.activroom.fragment.ActivroomFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onGradeSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonCodeModel
        flag 1 (0x2L): liveApplyStatusModel
        flag 2 (0x4L): loadingState
        flag 3 (0x8L): fragment
        flag 4 (0x10L): commonCodeModel.allCourses
        flag 5 (0x20L): commonCodeModel.grades4Period
        flag 6 (0x40L): commonCodeModel.allGrades
        flag 7 (0x80L): liveApplyStatusModel.studentRole
        flag 8 (0x100L): liveApplyStatusModel.statuses
        flag 9 (0x200L): liveApplyStatusModel.dateRangeValue
        flag 10 (0x400L): liveApplyStatusModel.dateRange
        flag 11 (0x800L): null
        flag 12 (0x1000L): liveApplyStatusModel.studentRole is false, commonCodeModel.allGrades is read
        flag 13 (0x2000L): liveApplyStatusModel.studentRole is true, commonCodeModel.grades4Period is read
        flag 14 (0x4000L): liveApplyStatusModel.dateRangeValue is false
        flag 15 (0x8000L): liveApplyStatusModel.dateRangeValue is true
        flag 16 (0x10000L): liveApplyStatusModel.dateRangeValue is false
        flag 17 (0x20000L): liveApplyStatusModel.dateRangeValue is true
        flag 18 (0x40000L): liveApplyStatusModel.studentRole ? View.VISIBLE : View.GONE, studentRole false
        flag 19 (0x80000L): liveApplyStatusModel.studentRole ? View.VISIBLE : View.GONE, studentRole true
    flag mapping end*/
}
