/*
 * Binds the teacher recommend fragment layout to three variables: the hosting fragment, a date
 * model and a loading state. Setters and model property callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes those bits, reads only the values they cover, and
 * pushes them into the date label and the swipe refresh layout. Clicks on the three bound views go
 * through OnClickListener instances that call back into _internalCallbackOnClick with ids 1 to 3,
 * which forwards them to the fragment when one is set. The constructor must map the views, then
 * create the listeners, then call invalidateAll, so that the first pass attaches the listeners.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

public class SlpResFragmentTeacherRecommendBindingImpl extends SlpResFragmentTeacherRecommendBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slots in the bindings
        // array. Slots 10 to 14 follow the bound views in slots 0 to 9, which is why mapBindings
        // is asked for 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slp_res_ll_student_recommend, 10);
        sViewsWithIds.put(R.id.slp_res_recommend_rg_type, 11);
        sViewsWithIds.put(R.id.slp_res_recommend_rg_time, 12);
        sViewsWithIds.put(R.id.my_recycler_view_ext, 13);
        sViewsWithIds.put(R.id.state_view_stub, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback44;

    /**
     * Bits: 0x1 date model replaced, 0x2 loading state replaced, 0x4 fragment replaced, 0x8
     * dateRange property changed, 0x10 full rebind. It starts as -1 so every bit is set until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public SlpResFragmentTeacherRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root view tree once, filling 15 slots by view id or binding tag, then hands
        // the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SlpResFragmentTeacherRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the date model is field 0 and the loading
        // state is field 1, matching the ids passed to updateRegistration.
        super(bindingComponent, root, 2
              , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[13]
              , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
              , (android.widget.LinearLayout) bindings[10]
              , (android.widget.RadioButton) bindings[5]
              , (android.widget.RadioButton) bindings[8]
              , (android.widget.RadioButton) bindings[6]
              , (android.widget.RadioButton) bindings[4]
              , (android.widget.RadioButton) bindings[7]
              , (android.widget.RadioGroup) bindings[12]
              , (android.widget.RadioGroup) bindings[11]
              , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mySwipeRefreshLayout.setTag(null);
        this.slpResRecommendRbMindHige.setTag(null);
        this.slpResRecommendRbNinety.setTag(null);
        this.slpResRecommendRbSeven.setTag(null);
        this.slpResRecommendRbSubject.setTag(null);
        this.slpResRecommendRbThirty.setTag(null);
        // Links the stub proxy to this binding, so that a layout inflated from the stub later is
        // bound in executeBindings.
        this.stateViewStub.setContainingBinding(this);

        setRootTag(root);
        // listeners
        mCallback43 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.nd.slp.res.generated.callback.OnClickListener(this, 3);
        // Runs last because the full pass it schedules attaches the listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so the -1 start value is replaced. 0x10 falls inside
                // every mask tested in executeBindings, so one pass refreshes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own bits; the stub's child binding is not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.res.fragment.TeacherRecommendFragment) variable);
        }
        else if (BR.recommendDateModel == variableId) {
            setRecommendDateModel((com.nd.slp.res.model.RecommendDateModel) variable);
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
     * The fragment is not observed, so there is no updateRegistration call. Bit 0x4 is in none of
     * the masks in executeBindings, so no view changes; the new fragment only matters because
     * click handling reads mFragment when the click happens.
     */
    public void setFragment(@Nullable com.nd.slp.res.fragment.TeacherRecommendFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setRecommendDateModel(@Nullable com.nd.slp.res.model.RecommendDateModel RecommendDateModel) {
        // Moves the property-change observer for local field 0 onto the new model, so its later
        // notifications reach onFieldChange case 0. Passing null stops observation.
        updateRegistration(0, RecommendDateModel);
        this.mRecommendDateModel = RecommendDateModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommendDateModel);
        super.requestRebind();
    }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class to schedule a rebind; unknown field ids return false
        // and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRecommendDateModel((com.nd.slp.res.model.RecommendDateModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecommendDateModel(com.nd.slp.res.model.RecommendDateModel RecommendDateModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dateRange) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.res.fragment.TeacherRecommendFragment fragment = mFragment;
        java.lang.String recommendDateModelDateRange = null;
        com.nd.slp.res.model.RecommendDateModel recommendDateModel = mRecommendDateModel;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        // 0x19 covers model replaced, dateRange changed, or a full rebind. For example,
        // setRecommendDateModel(null) sets 0x1, the read is skipped, and the label's text is set
        // to null.
        if ((dirtyFlags & 0x19L) != 0) {



                if (recommendDateModel != null) {
                    // read recommendDateModel.dateRange
                    recommendDateModelDateRange = recommendDateModel.getDateRange();
                }
        }
        // 0x12 covers loading state replaced or a full rebind. A null loading state passes a null
        // state to the refresh layout adapter.
        if ((dirtyFlags & 0x12L) != 0) {



                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // Runs only on a full rebind: it attaches the click listeners once and gives the five
        // radio buttons fixed string tags.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback42);
            this.mboundView2.setOnClickListener(mCallback43);
            this.mboundView3.setOnClickListener(mCallback44);
            this.slpResRecommendRbMindHige.setTag("SPECIS");
            this.slpResRecommendRbNinety.setTag("NINETY");
            this.slpResRecommendRbSeven.setTag("SEVEN");
            this.slpResRecommendRbSubject.setTag("NONE");
            this.slpResRecommendRbThirty.setTag("THIRTY");
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, recommendDateModelDateRange);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.mySwipeRefreshLayout, loadingStateState);
        }
        // Runs on every pass, whatever the flags, so an inflated stub layout is kept bound.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.nd.slp.res.fragment.TeacherRecommendFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Ids 1 and 2 both call onClickDateLabel and id 3 calls onClickClearDateRange. mFragment
        // is read at click time, and a click with no fragment set does nothing.
        switch(sourceId) {
            case 2: {
                // fragment
                fragment = mFragment;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickDateLabel(callbackArg_0);
                }
                break;
            }
            case 1: {
                // fragment
                fragment = mFragment;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickDateLabel(callbackArg_0);
                }
                break;
            }
            case 3: {
                // fragment
                fragment = mFragment;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickClearDateRange(callbackArg_0);
                }
                break;
            }
        }
    }
}
