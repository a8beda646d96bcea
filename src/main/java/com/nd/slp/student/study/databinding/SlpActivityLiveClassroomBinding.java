/*
 * Binds the live classroom screen layout to four variables: a common code model that fills the
 * course and grade spinners, a loading state that drives the swipe refresh layout, an apply status
 * model that fills the status spinner, and the activity that receives spinner selections. Setters
 * and observed property changes only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits in one locked step and updates just the views
 * whose bits are set. Spinner selections return through _internalCallbackOnItemSelected, which
 * routes them by source id to the activity.
 */
package com.nd.slp.student.study.databinding;

import android.view.View;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.study.R;

public class SlpActivityLiveClassroomBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnItemSelected.Listener  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 5 to 8 of the bindings array, for views found by id rather than
     * by binding tag; no layouts are included, so sIncludes is null.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 5);
        sViewsWithIds.put(R.id.search_view_stub, 6);
        sViewsWithIds.put(R.id.myRecyclerView, 7);
        sViewsWithIds.put(R.id.state_view_stub, 8);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.Spinner statusSpinner;
    private final android.widget.Spinner courseSpinner;
    private final android.widget.Spinner gradeSpinner;
    public final com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerView;
    public final android.databinding.ViewStubProxy searchViewStub;
    public final android.databinding.ViewStubProxy stateViewStub;
    public final android.support.v4.widget.SwipeRefreshLayout swipyrefreshlayout;
    public final android.databinding.ViewStubProxy titleViewStub;
    // variables
    private com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel mCommonCodeModel;
    private com.nd.slp.student.study.LiveClassroomActivity mActivity;
    private com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;
    private com.nd.slp.student.study.vm.LiveApplyStatusModel mLiveApplyStatusModel;
    // listeners
    private final android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected courseCallback;
    private final android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected gradeCallback;
    private final android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected statusCallback;
    /**
     * Bit layout: 0x1 common code model, 0x2 loading state, 0x4 apply status model, 0x8 activity,
     * 0x10 availableCourses, 0x20 allGradesByUserStage, 0x40 names, 0x80 full rebind. It starts as
     * -1, with every bit set, until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1;

    public SlpActivityLiveClassroomBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 reserves observer slots 0 to 2, which updateRegistration uses for the three
        // observable variables; mapBindings fills a 9-slot array, with slots 0 to 4 found by tag
        // and 5 to 8 by id.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each tagged view is captured, and then its tag is cleared.
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.statusSpinner = ((android.widget.Spinner) bindings[1]);
        this.statusSpinner.setTag(null);
        this.courseSpinner = ((android.widget.Spinner) bindings[2]);
        this.courseSpinner.setTag(null);
        this.gradeSpinner = ((android.widget.Spinner) bindings[3]);
        this.gradeSpinner.setTag(null);
        this.myRecyclerView = ((com.app2m.widget.recyclerview.RecyclerViewExt) bindings[7]);
        this.searchViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[6]);
        // Each stub proxy is linked back to this binding, so that the layout it inflates later is
        // bound along with this one.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[8]);
        this.stateViewStub.setContainingBinding(this);
        this.swipyrefreshlayout = ((android.support.v4.widget.SwipeRefreshLayout) bindings[4]);
        this.swipyrefreshlayout.setTag(null);
        this.titleViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[5]);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        this.courseCallback = new android.databinding.generated.callback.OnItemSelected(this, 2);
        this.gradeCallback = new android.databinding.generated.callback.OnItemSelected(this, 3);
        this.statusCallback = new android.databinding.generated.callback.OnItemSelected(this, 1);
        // Schedules the first full bind; until that bind runs, hasPendingBindings reports true.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough for a full bind, because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) variable);
        }
        else if (4 == variableId) {
            setActivity((com.nd.slp.student.study.LiveClassroomActivity) variable);
        }
        else if (108 == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (106 == variableId) {
            setLiveApplyStatusModel((com.nd.slp.student.study.vm.LiveApplyStatusModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel) {
        // Moves the observer in slot 0 to the new model so its property changes reach
        // onChangeCommonCodeModel; bit 0x1 is in both 0x91 and 0xa1, so both common code spinners
        // rebind.
        updateRegistration(0, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel getCommonCodeModel() {
        return mCommonCodeModel;
    }
    public void setActivity(com.nd.slp.student.study.LiveClassroomActivity Activity) {
        // The activity is not observed, and its bit 0x8 matches no mask in executeBindings. The
        // selection callbacks read mActivity when they fire, so a new activity takes effect at the
        // next selection.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.nd.slp.student.study.LiveClassroomActivity getActivity() {
        return mActivity;
    }
    public void setLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Uses observer slot 1; bit 0x2 is only in mask 0x82, so only the refresh layout state
        // rebinds.
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public void setLiveApplyStatusModel(com.nd.slp.student.study.vm.LiveApplyStatusModel LiveApplyStatusModel) {
        // Uses observer slot 2; bit 0x4 is in mask 0xc4, so the status spinner entries rebind.
        updateRegistration(2, LiveApplyStatusModel);
        this.mLiveApplyStatusModel = LiveApplyStatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    public com.nd.slp.student.study.vm.LiveApplyStatusModel getLiveApplyStatusModel() {
        return mLiveApplyStatusModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 2 :
                return onChangeLiveApplyStatusModel((com.nd.slp.student.study.vm.LiveApplyStatusModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel, int fieldId) {
        // A whole-object change sets 0x1 and refreshes both spinners, while a single-field change
        // below sets only the bit for its own spinner.
        if (fieldId == com.nd.slp.student.study.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // availableCourses
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // allGradesByUserStage
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // The loading state reacts only to whole-object notifications; a property-specific change
        // returns false and triggers no rebind.
        if (fieldId == com.nd.slp.student.study.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveApplyStatusModel(com.nd.slp.student.study.vm.LiveApplyStatusModel LiveApplyStatusModel, int fieldId) {
        if (fieldId == com.nd.slp.student.study.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // names
        else if (fieldId == 121) {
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
        // Bits are read and cleared under the lock, so a change that arrives during this pass sets
        // fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals, so a setter running during the pass cannot swap a
        // variable partway through.
        com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel = mCommonCodeModel;
        java.util.List<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> commonCodeModelAvailableCourses = null;
        com.nd.slp.student.study.LiveClassroomActivity activity = mActivity;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.slp.student.study.vm.LiveApplyStatusModel liveApplyStatusModel = mLiveApplyStatusModel;
        java.util.List<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> commonCodeModelAllGradesByUserStage = null;
        java.util.List<java.lang.String> liveApplyStatusModelNames = null;

        // 0xb1 is the union of the course mask 0x91 and the grade mask 0xa1, so the common code
        // model is read only when one of those spinners needs it.
        if ((dirtyFlags & 0xb1L) != 0) {


            if (((dirtyFlags & 0x91L) != 0)) {

                    // A null model leaves the list null, and that null is still passed to the
                    // spinner setter below.
                    if (commonCodeModel != null) {
                        // read commonCodeModel.availableCourses
                        commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
                    }
            }
            if (((dirtyFlags & 0xa1L) != 0)) {

                    if (commonCodeModel != null) {
                        // read commonCodeModel.allGradesByUserStage
                        commonCodeModelAllGradesByUserStage = commonCodeModel.getAllGradesByUserStage();
                    }
            }
        }
        // Example: after setLoadingState only 0x2 is set, so this read and the refresh layout
        // update run, and every spinner block is skipped.
        if (((dirtyFlags & 0x82L) != 0)) {

                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        if (((dirtyFlags & 0xc4L) != 0)) {

                if (liveApplyStatusModel != null) {
                    // read liveApplyStatusModel.names
                    liveApplyStatusModelNames = liveApplyStatusModel.getNames();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSlpCommonSpinner(this.statusSpinner, liveApplyStatusModelNames);
        }
        // Selection listeners are attached only on a full bind; the callbacks are final, so later
        // passes have nothing to replace. No nothing-selected handler and no inverse listener are
        // supplied, so selections flow one way, to the activity.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.statusSpinner, statusCallback, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.courseSpinner, courseCallback, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.gradeSpinner, gradeCallback, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.courseSpinner, commonCodeModelAvailableCourses);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.gradeSpinner, commonCodeModelAllGradesByUserStage);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, loadingStateState);
        }
        // A stub inflated since the last pass carries its own binding, which is run on each pass
        // alongside this one; a stub that is still uninflated returns null and is skipped.
        if (this.searchViewStub.getBinding() != null) {
            executeBindingsOn(this.searchViewStub.getBinding());
        }
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
        if (this.titleViewStub.getBinding() != null) {
            executeBindingsOn(this.titleViewStub.getBinding());
        }
    }
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.slp.student.study.LiveClassroomActivity activity = mActivity;



                // With no activity set, the selection is ignored; the same holds in the course and
                // grade cases.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onStatusSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.slp.student.study.LiveClassroomActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.slp.student.study.LiveClassroomActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onGradeSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
    public static SlpActivityLiveClassroomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SlpActivityLiveClassroomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SlpActivityLiveClassroomBinding)android.databinding.DataBindingUtil.<SlpActivityLiveClassroomBinding>inflate(inflater, com.nd.slp.student.ot.R.layout.slp_activity_live_classroom, root, attachToRoot, bindingComponent);
    }
    public static SlpActivityLiveClassroomBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SlpActivityLiveClassroomBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false leaves the view unattached; bind
        // then checks its tag.
        return bind(inflater.inflate(com.nd.slp.student.ot.R.layout.slp_activity_live_classroom, null, false), bindingComponent);
    }
    public static SlpActivityLiveClassroomBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SlpActivityLiveClassroomBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or one with no tag
        // at all, throws here instead of being bound with the wrong field layout.
        if (!"layout/slp_activity_live_classroom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlpActivityLiveClassroomBinding(bindingComponent, view);
    }
}
