/*
 * Binds the recommend-record layout to three variables: a RecommendDateModel, a CommonLoadingState
 * and the ResRecommendRecordActivity. Setters and field-change callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object lock, then pushes into the views only the values whose bits are set. The model and the
 * loading state are observed through local field slots 0 and 1, so their property changes come
 * back through onFieldChange. Clicks on three views go through numbered callbacks into
 * _internalCallbackOnClick, which forwards them to the activity read at click time.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

public class SlpActivityResCenterResRecommendRecordBindingImpl extends SlpActivityResCenterResRecommendRecordBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These IDs fill bindings slots 13 to 21 of the 22 passed to mapBindings; the lower slots are
     * filled from the layout's tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 13);
        sViewsWithIds.put(R.id.slp_res_recommend_rg_selector, 14);
        sViewsWithIds.put(R.id.slp_res_ll_student_recommend, 15);
        sViewsWithIds.put(R.id.slp_res_recommend_rg_type, 16);
        sViewsWithIds.put(R.id.slp_res_recommend_rg_time, 17);
        sViewsWithIds.put(R.id.slp_res_teacher_recommend_fragment, 18);
        sViewsWithIds.put(R.id.slp_res_recommend_recycler_layout, 19);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 20);
        sViewsWithIds.put(R.id.state_view_stub, 21);
    }
    // views
    private final android.widget.TextView mboundView10;
    private final android.widget.ImageView mboundView11;
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Collects one view per slot from the root into the bindings array, then hands it to the
     * private constructor.
     */
    public SlpActivityResCenterResRecommendRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SlpActivityResCenterResRecommendRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for the date model and slot 1 for
        // the loading state, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[21])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            );
        this.mboundView10 = (android.widget.TextView) bindings[10];
        // Clears the lookup tags of the bound views once they are in the array; the radio buttons
        // get their own string tags later in executeBindings.
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.resourceListRoot.setTag(null);
        this.slpResRbStudent.setTag(null);
        this.slpResRbTeacher.setTag(null);
        this.slpResRecommendRbMindHige.setTag(null);
        this.slpResRecommendRbNinety.setTag(null);
        this.slpResRecommendRbSeven.setTag(null);
        this.slpResRecommendRbSubject.setTag(null);
        this.slpResRecommendRbTeacher.setTag(null);
        this.slpResRecommendRbThirty.setTag(null);
        // Links each stub to this binding, so that once it is inflated its own binding can be run
        // from executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback6 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.nd.slp.res.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 stands for a full rebind, and every mask tested in executeBindings
                // includes it, so all views are refreshed; the assignment replaces the all-ones
                // starting value instead of ORing into it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for a variable id that is not one of this layout's three variables, so the
        // caller can tell it was not applied.
        boolean variableSet = true;
        if (BR.recommendDateModel == variableId) {
            setRecommendDateModel((com.nd.slp.res.model.RecommendDateModel) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.res.ResRecommendRecordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendDateModel(com.nd.slp.res.model.RecommendDateModel RecommendDateModel) {
        // Moves the change listener in slot 0 from the old model to the new one, so later changes
        // on the model reach onChangeRecommendDateModel.
        updateRegistration(0, RecommendDateModel);
        this.mRecommendDateModel = RecommendDateModel;
        synchronized(this) {
            // Bit 0x1 marks the whole model as new, and every model mask (0x49, 0x51, 0x61)
            // includes it, so all three model values are reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommendDateModel);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setActivity(com.nd.slp.res.ResRecommendRecordActivity Activity) {
        // The activity is not observed and sets only bit 0x4, which no mask in executeBindings
        // tests; the click callbacks read mActivity when a click happens.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot given to updateRegistration; returning true tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeRecommendDateModel((com.nd.slp.res.model.RecommendDateModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecommendDateModel(com.nd.slp.res.model.RecommendDateModel RecommendDateModel, int fieldId) {
        // BR._all means any property may have changed, so the whole model is dirtied (0x1). A
        // named property dirties only the bit of the view that reads it; teacherRecommend sets
        // 0x10, so only the 0x51 branch in executeBindings runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.teacherRecommendRadioButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.teacherRecommend) {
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
        // Other model properties feed no view here, so no rebind is asked for.
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only whole-object notifications count; a change reported for a single named property of
        // the loading state returns false.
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
            // Takes and clears the bits under the lock, so a change made while this pass runs sets
            // fresh bits and causes a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.nd.slp.res.model.RecommendDateModel recommendDateModel = mRecommendDateModel;
        java.lang.String recommendDateModelTeacherRecommendRadioButtonText = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        int recommendDateModelTeacherRecommendViewVISIBLEViewGONE = 0;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateGetState = null;
        java.lang.String recommendDateModelDateRange = null;
        com.nd.slp.res.ResRecommendRecordActivity activity = mActivity;
        boolean recommendDateModelTeacherRecommend = false;

        // 0x79 joins every bit that reads the model. For example, dirtyFlags 0x10 enters here,
        // skips the 0x49 and 0x61 reads and rereads only isTeacherRecommend.
        if ((dirtyFlags & 0x79L) != 0) {

            if ((dirtyFlags & 0x49L) != 0) {

                // With a null model the text stays null and the flag stays false, so the teacher
                // radio button ends up GONE.
                if (recommendDateModel != null) {
                    // read recommendDateModel.getTeacherRecommendRadioButtonText()
                    recommendDateModelTeacherRecommendRadioButtonText = recommendDateModel.getTeacherRecommendRadioButtonText();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (recommendDateModel != null) {
                    // read recommendDateModel.isTeacherRecommend()
                    recommendDateModelTeacherRecommend = recommendDateModel.isTeacherRecommend();
                }
                // Records the branch taken in bits 0x100 (true) or 0x80 (false) of the local copy
                // only; nothing below tests them.
                if(recommendDateModelTeacherRecommend) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read recommendDateModel.isTeacherRecommend() ? View.VISIBLE : View.GONE
                recommendDateModelTeacherRecommendViewVISIBLEViewGONE = ((recommendDateModelTeacherRecommend) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (recommendDateModel != null) {
                    // read recommendDateModel.getDateRange()
                    recommendDateModelDateRange = recommendDateModel.getDateRange();
                }
            }
        }
        // 0x42 means the loading state was replaced or notified, or a full rebind is due; a null
        // state passes a null State on to the adapter.
        if ((dirtyFlags & 0x42L) != 0) {



                if (loadingState != null) {
                    // read loadingState.getState()
                    loadingStateGetState = loadingState.getState();
                }
        }
        // The date text changes only with the whole model, its dateRange property or a full rebind
        // (0x61); changes to the other model properties leave it alone.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, recommendDateModelDateRange);
        }
        // The listeners and the constant radio button tags never change, so they are set only on a
        // full rebind (0x40).
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView10.setOnClickListener(mCallback6);
            this.mboundView11.setOnClickListener(mCallback7);
            this.mboundView9.setOnClickListener(mCallback5);
            this.slpResRbStudent.setTag("student");
            this.slpResRbTeacher.setTag("teacher");
            this.slpResRecommendRbMindHige.setTag("SPECIS");
            this.slpResRecommendRbNinety.setTag("NINETY");
            this.slpResRecommendRbSeven.setTag("SEVEN");
            this.slpResRecommendRbSubject.setTag("NONE");
            this.slpResRecommendRbTeacher.setTag("TCHS");
            this.slpResRecommendRbThirty.setTag("THIRTY");
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slpResRecommendRbMindHige, recommendDateModelTeacherRecommendRadioButtonText);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.slpResRecommendRbTeacher.setVisibility(recommendDateModelTeacherRecommendViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateGetState);
        }
        // Stub layouts are bound only once inflated; until then getBinding returns null and they
        // are skipped.
        if (stateViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 and 2 (the views in slots 9 and 10) both call onClickDateLabel, and id 3
        // (slot 11) calls onClickClearDateRange. A click while mActivity is null does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull1 = false;
                // activity
                com.nd.slp.res.ResRecommendRecordActivity activity1 = mActivity;


                activityJavaLangObjectNull1 = (activity1) != (null);
                if (activityJavaLangObjectNull1) {




                    activity1.onClickDateLabel(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull2 = false;
                // activity
                com.nd.slp.res.ResRecommendRecordActivity activity2 = mActivity;


                activityJavaLangObjectNull2 = (activity2) != (null);
                if (activityJavaLangObjectNull2) {




                    activity2.onClickClearDateRange(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull3 = false;
                // activity
                com.nd.slp.res.ResRecommendRecordActivity activity3 = mActivity;


                activityJavaLangObjectNull3 = (activity3) != (null);
                if (activityJavaLangObjectNull3) {




                    activity3.onClickDateLabel(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
