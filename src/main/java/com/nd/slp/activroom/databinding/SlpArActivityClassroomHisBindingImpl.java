/*
 * Concrete binding for slp_ar_activity_classroom_his: it pushes the apply-status model's
 * date-range text and flag, the course list and the loading state into views, and routes spinner
 * and click events to the history activity. Setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under
 * the instance lock and refreshes just the views whose mask they hit. The model, loading state and
 * course-code model are observed through local field slots 0 to 2, while the activity is stored
 * without observation and read only when an event fires.
 */
package com.nd.slp.activroom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.activroom.BR;
import com.nd.slp.activroom.R;

/**
 * Acts as the listener for its own callback objects; each callback carries a source id that tells
 * the shared handlers which view fired.
 */
public class SlpArActivityClassroomHisBindingImpl extends SlpArActivityClassroomHisBinding implements com.nd.slp.activroom.generated.callback.OnClickListener.Listener, com.nd.slp.activroom.generated.callback.OnItemSelected.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 10 hold views found by id; slots 0 to 6 are the tagged views of the layout,
        // giving the eleven slots passed to mapBindings.
        sViewsWithIds.put(R.id.title_view_stub, 7);
        sViewsWithIds.put(R.id.search_view_stub, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.state_view_stub, 10);
    }
    // views
    @Nullable
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback12;
    /**
     * The callback fields are paired with source ids in the constructor: mCallback12 is 1,
     * mCallback13 is 2, mCallback14 is 3, mCallback15 is 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Spinner mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public SlpArActivityClassroomHisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SlpArActivityClassroomHisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the updateRegistration slots 0, 1 and 2 used by setModel,
        // setLoadingState and setCommonCodeModel.
        super(bindingComponent, root, 3
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[9]
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each bound view's tag once it has been resolved into a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Linking each stub to this binding lets its inflated binding run as part of this
        // binding's pass.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipyrefreshlayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback14 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 3);
        mCallback15 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.nd.slp.activroom.generated.callback.OnItemSelected(this, 1);
        mCallback13 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 2);
        // Called last so the listeners attached in the first pass already exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 model, 0x2 loading state, 0x4 course-code model, 0x8 activity, 0x10
                // dateRangeValue, 0x20 dateRange, 0x40 allCourses, and 0x80 a full rebind, which
                // every mask in executeBindings includes.
                mDirtyFlags = 0x80L;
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
        // Unknown ids leave the binding unchanged and return false; a variable of the wrong type
        // fails the cast with a ClassCastException.
        if (BR.model == variableId) {
            setModel((com.nd.slp.activroom.model.LiveApplyStatusModel) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.commonCodeModel == variableId) {
            setCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.activroom.SlpLiveClassroomHisActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.activroom.model.LiveApplyStatusModel Model) {
        // Moves the change listener from the previous model to this one in slot 0 before storing
        // it, so later property changes reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Only requests a rebind; the views change when executeBindings runs, not inside this
        // setter.
        super.requestRebind();
    }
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
    @Override
    public void setCommonCodeModel(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel) {
        updateRegistration(2, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.commonCodeModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.nd.slp.activroom.SlpLiveClassroomHisActivity Activity) {
        // No registration here: the activity is not observed, and its bit 0x8 is in none of the
        // masks that executeBindings checks, so the pass it schedules updates none of this
        // binding's own views.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.activroom.model.LiveApplyStatusModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 2 :
                return onChangeCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.activroom.model.LiveApplyStatusModel Model, int fieldId) {
        // BR._all means the whole model changed, so it marks the same bit as setModel and every
        // model-derived view is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dateRangeValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dateRange) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.allCourses) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a change arriving during this
            // pass sets fresh bits and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass uses one consistent set of
        // references.
        com.nd.slp.activroom.model.LiveApplyStatusModel model = mModel;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        java.util.List commonCodeModelAllCourses = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel = mCommonCodeModel;
        java.lang.String modelDateRange = null;
        int modelDateRangeValueBoolean1VISIBLEBooleanFalse = 0;
        int modelDateRangeValueBoolean1 = 0;
        com.nd.slp.activroom.SlpLiveClassroomHisActivity activity = mActivity;

        // 0xb1 covers everything that reads the model; for example setModel sets only 0x1, which
        // hits both 0xa1 and 0x91, so the text and visibility refresh while the spinner and
        // refresh layout are skipped.
        if ((dirtyFlags & 0xb1L) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    // A null model leaves the date text null and the flag false.
                    if (model != null) {
                        // read model.dateRange
                        modelDateRange = model.getDateRange();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    // read model.dateRangeValue
                    boolean modelDateRangeValue = false;
                    if (model != null) {
                        // read model.dateRangeValue
                        modelDateRangeValue = model.isDateRangeValue();
                    }
                // The extra bits 0x100 to 0x800 record which ternary branch was taken and are not
                // read later in this method.
                if((dirtyFlags & 0x91L) != 0) {
                    if(modelDateRangeValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read model.dateRangeValue ? View.GONE : View.VISIBLE
                    modelDateRangeValueBoolean1VISIBLEBooleanFalse = ((modelDateRangeValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read model.dateRangeValue ? View.VISIBLE : View.GONE
                    modelDateRangeValueBoolean1 = ((modelDateRangeValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {

                // A null loading state passes a null state on to setRefreshLayoutState.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                // With no course-code model, a null list is handed to setCommonCodeSpinner.
                if (commonCodeModel != null) {
                    // read commonCodeModel.allCourses
                    commonCodeModelAllCourses = commonCodeModel.getAllCourses();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, commonCodeModelAllCourses);
        }
        // Listeners are attached only on a full rebind, because the callback objects are final and
        // never replaced.
        if ((dirtyFlags & 0x80L) != 0) {

            // The nothing-selected and inverse listeners are passed as null, so only item
            // selection is reported.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, mCallback12, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            this.mboundView2.setOnClickListener(mCallback13);
            this.mboundView4.setOnClickListener(mCallback14);
            this.mboundView5.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Exactly one of the two views is shown: dateRangeValue true hides mboundView2 and
            // shows mboundView3, while false, including a null model, does the reverse.
            this.mboundView2.setVisibility(modelDateRangeValueBoolean1VISIBLEBooleanFalse);
            this.mboundView3.setVisibility(modelDateRangeValueBoolean1);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelDateRange);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, loadingStateState);
        }
        // Nested stub bindings run after this binding's own views, and only for stubs already
        // inflated.
        if (searchViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // Reads mActivity at event time, so selections before setActivity or after it is cleared
        // are ignored; the row id argument is not forwarded.
        boolean activityNotNull = false;
        com.nd.slp.activroom.SlpLiveClassroomHisActivity activity = mActivity;
        activityNotNull = (activity) != (null);
        if (activityNotNull) {
            activity.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 2 and 3 (mboundView2 and mboundView4) both reach the date label handler; 4
        // (mboundView5) clears the date range; any other id does nothing.
        switch (sourceId) {
            case 2: {
                boolean activityNotNull = false;
                com.nd.slp.activroom.SlpLiveClassroomHisActivity activity = mActivity;
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.onClickDateLabel(callbackArg_0);
                }
                break;
            }
            case 3: {
                boolean activityNotNull = false;
                com.nd.slp.activroom.SlpLiveClassroomHisActivity activity = mActivity;
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.onClickDateLabel(callbackArg_0);
                }
                break;
            }
            case 4: {
                boolean activityNotNull = false;
                com.nd.slp.activroom.SlpLiveClassroomHisActivity activity = mActivity;
                activityNotNull = (activity) != (null);
                if (activityNotNull) {
                    activity.onClickClearDateRange(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
