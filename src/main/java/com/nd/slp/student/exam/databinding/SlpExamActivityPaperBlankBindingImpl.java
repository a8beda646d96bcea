/*
 * Connects the paper-bank filter screen's layout to a loading-state object and to the hosting
 * PaperBlankActivity. The constructor maps the inflated view tree into an 18-slot array, hands the
 * named views to the parent class, links three view stubs back to this binding, and ends with
 * invalidateAll so a first pass runs. Setters record which input changed as a bit in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits and does only the work
 * they call for: it attaches click listeners on a full pass, and updates the refresh layout
 * whenever the loading state or a full pass is pending. Six click listeners all lead into
 * _internalCallbackOnClick, which reads mActivity only when a click arrives.
 */
package com.nd.slp.student.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.generated.callback.OnClickListener;

public class SlpExamActivityPaperBlankBindingImpl extends SlpExamActivityPaperBlankBinding implements com.nd.slp.student.exam.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expressions to their slot in the bindings array.
     * Slots 8 to 17 are filled by id, while slots 0 to 7 belong to views found through their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 8);
        sViewsWithIds.put(R.id.search_view_stub, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.state_view_stub, 11);
        sViewsWithIds.put(R.id.paper_bank_filter_layout, 12);
        sViewsWithIds.put(R.id.filter_course_layout, 13);
        sViewsWithIds.put(R.id.ll_grade, 14);
        sViewsWithIds.put(R.id.ll_temp, 15);
        sViewsWithIds.put(R.id.ll_core_concept, 16);
        sViewsWithIds.put(R.id.filter_center_knowledge_name, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1, mboundView4 and mboundView7 are private handles to views that get click
     * listeners in executeBindings. mboundView0 is the root layout, whose tag is only cleared.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.view.View mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Each listener is built in the constructor with a fixed source id and forwards clicks to
     * _internalCallbackOnClick. mCallback18 to mCallback22 carry ids 1 to 5 in that order, and
     * mCallback23 above carries 6.
     */
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;

    public SlpExamActivityPaperBlankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 given to mapBindings is the size of the bindings array, with one slot for each
        // tagged or id-mapped view (indices 0 to 17).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SlpExamActivityPaperBlankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: only loadingState is registered, at
        // local field id 0, which is the id onFieldChange switches on. The three ViewStub slots
        // are wrapped in ViewStubProxy so their layouts can be inflated later.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[10]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            );
        // Clears the tags that held the binding markers used to locate these views.
        this.btnCancel.setTag(null);
        this.btnReset.setTag(null);
        this.ivKnowledge1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        // Linking each stub to this binding lets a binding inflated from the stub later be driven
        // by this one, as executeBindings does through executeBindingsOn.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        // Stores this binding as a tag on the root view so the root can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 6);
        // Source ids 1 to 6 are the case labels in _internalCallbackOnClick. The view each
        // listener is attached to is chosen in executeBindings.
        mCallback21 = new OnClickListener(this, 4);
        mCallback22 = new OnClickListener(this, 5);
        mCallback18 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 3);
        // Leaves only bit 0x4 set, so the first executeBindings both attaches listeners and
        // applies the loading state.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of ORing it in, which also overwrites the all-ones
     * starting value of mDirtyFlags. executeBindings tests 0x4 for listeners and 0x5 for the
     * loading state, so this one bit triggers both. The bits 0x1, 0x2 and 0x4 stand for
     * loadingState, activity and a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, after a rebind has been requested and
     * before executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a variable by its BR id to the typed setter; the cast throws ClassCastException if
     * the object has the wrong type. Any id other than loadingState or activity stores nothing and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.student.exam.PaperBlankActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration first moves the observer at local field 0 from the old object to the new
     * one, so later changes on the new object reach onFieldChange; passing null just drops the
     * registration. Bit 0x1 then marks the state to be applied again.
     */
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    /**
     * The activity is not observed. It sets bit 0x2, which no branch of executeBindings tests, but
     * the click handlers read mActivity only when a click arrives, so a new activity takes effect
     * without rebinding any view.
     */
    @Override
    public void setActivity(@Nullable com.nd.slp.student.exam.PaperBlankActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Runs when an observed object reports a change. Local field 0 is the loading state; any other
     * id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification sets bit 0x1 and returns true. A change reported for any single
     * property returns false, so the refresh layout is not updated for it.
     */
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reading and zeroing mDirtyFlags inside the lock means a setter that runs during this pass
     * sets new bits and schedules another pass, so its change is not lost. Example: after
     * setLoadingState alone the flags are 0x1. Since 0x1 & 0x5 is nonzero, the state is applied;
     * since 0x1 & 0x4 is zero, the listeners are left as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.slp.student.exam.PaperBlankActivity activity = mActivity;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        // A null loadingState leaves loadingStateState null, and that null is still passed to
        // setRefreshLayoutState below.
        if ((dirtyFlags & 0x5L) != 0) {
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // Listeners are attached only on a full pass because they never change. mboundView1 gets
        // source 1, ivKnowledge1 source 2, mboundView4 source 3, btnReset source 4, btnCancel
        // source 5 and mboundView7 source 6.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnCancel.setOnClickListener(mCallback22);
            this.btnReset.setOnClickListener(mCallback21);
            this.ivKnowledge1.setOnClickListener(mCallback19);
            this.mboundView1.setOnClickListener(mCallback18);
            this.mboundView4.setOnClickListener(mCallback20);
            this.mboundView7.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // A stub's own binding exists only after the stub has been inflated, so stubs that are not
        // inflated are skipped. Inflated ones are run as part of this pass.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id fixed when each listener was built. Ids 1 and 6 both call
        // onClickFilter with the clicked view; 2 calls resetKnowledge, 3 onClickKnowledge, 4
        // onClickReset and 5 onClickOk. Each case checks a local copy of mActivity, so a click
        // before setActivity, or after the activity is set to null, does nothing. An id with no
        // case matches nothing and is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.slp.student.exam.PaperBlankActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickFilter(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.slp.student.exam.PaperBlankActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.resetKnowledge();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.nd.slp.student.exam.PaperBlankActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickKnowledge();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.nd.slp.student.exam.PaperBlankActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickReset();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.nd.slp.student.exam.PaperBlankActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickOk();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.nd.slp.student.exam.PaperBlankActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onClickFilter(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
