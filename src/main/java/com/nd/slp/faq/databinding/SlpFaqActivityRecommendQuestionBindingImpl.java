/*
 * Implements the recommend-question binding: it maps the layout's views into fields, wires three
 * click listeners to SlpFaqRecommendQuestionActivity handlers, and refreshes the two stub bindings
 * on each pass. Setting loadingState or commonCodeModel only stores the value, while setActivity
 * marks a dirty bit and requests a rebind. onFieldChange routes notifications for local fields 0
 * and 1 to handlers that set bits 0x1 and 0x2 when the whole object changes. executeBindings takes
 * and clears the dirty flags under the object lock, attaches listeners only after a full
 * invalidation, then runs any inflated stub bindings. _internalCallbackOnClick dispatches clicks
 * by source id and passes the clicked view to the activity when one is set.
 */
package com.nd.slp.faq.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqActivityRecommendQuestionBindingImpl extends SlpFaqActivityRecommendQuestionBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each listed id gets a fixed slot in the bindings array. Slots 0 to 3 are not listed and
        // are filled by mapBindings for the root and the three clickable text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_noadopt_layout, 4);
        sViewsWithIds.put(R.id.title_view_stub, 5);
        sViewsWithIds.put(R.id.slp_ll_btn_solve, 6);
        sViewsWithIds.put(R.id.slp_faq_recommend_radio_group, 7);
        sViewsWithIds.put(R.id.slp_faq_recommend_res, 8);
        sViewsWithIds.put(R.id.slp_faq_recommend_question, 9);
        sViewsWithIds.put(R.id.myRecyclerViewRes, 10);
        sViewsWithIds.put(R.id.myRecyclerView, 11);
        sViewsWithIds.put(R.id.state_view_stub, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback18;

    public SlpFaqActivityRecommendQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityRecommendQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the loadingState and commonCodeModel cases in
        // onFieldChange. Arguments follow the base constructor's order: for example slot 11 goes
        // to myRecyclerView and slot 10 to myRecyclerViewRes, while slot 12 becomes the state stub
        // and slot 5 the title stub.
        super(bindingComponent, root, 2
            , (View) bindings[4]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[11]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[12])
            , new ViewStubProxy((ViewStub) bindings[5])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on each mapped view so it no longer carries binding data.
        this.mboundView0.setTag(null);
        this.slpFaqRecommendInData.setTag(null);
        this.slpFaqTvNoSolve.setTag(null);
        this.slpFaqTvSolve.setTag(null);
        // Both stubs record this as their containing binding so their layouts, once inflated, can
        // be refreshed from executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback16 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation leaves only 0x8, the bit that gates attaching the listeners.
                mDirtyFlags = 0x8L;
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
        // Variables are matched by BR id in turn. An unknown id returns false and changes nothing,
        // and a value of the wrong type fails at its cast.
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.commonCodeModel == variableId) {
            setCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.faq.SlpFaqRecommendQuestionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Only stores the value: no dirty bit, notification or rebind follows, so nothing
        // refreshes from this setter alone.
        this.mLoadingState = LoadingState;
    }
    @Override
    public void setCommonCodeModel(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel) {
        // Like setLoadingState, it only stores the reference.
        this.mCommonCodeModel = CommonCodeModel;
    }
    @Override
    public void setActivity(@Nullable com.nd.slp.faq.SlpFaqRecommendQuestionActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Marks bit 0x4 before notifying and requesting a rebind. No view reads the activity
            // during binding, but clicks read mActivity when fired.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the loading state and 1 is the code model; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 1 :
                return onChangeCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true to request a rebind;
        // a change to a single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel, int fieldId) {
        // Same rule as the loading state, using bit 0x2.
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
            // Taking and clearing the flags in one locked step means a setter running during the
            // pass sets new bits for a later pass rather than having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.faq.SlpFaqRecommendQuestionActivity activity = mActivity;

        // Example: after setActivity alone the flags are 0x4, so listeners are not set again;
        // after invalidateAll they are 0x8 and all three are attached.
        if ((dirtyFlags & 0x8L) != 0) {

            this.slpFaqRecommendInData.setOnClickListener(mCallback18);
            this.slpFaqTvNoSolve.setOnClickListener(mCallback17);
            this.slpFaqTvSolve.setOnClickListener(mCallback16);
        }
        // The state stub is refreshed before the title stub, and each is skipped until its layout
        // has been inflated.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown source id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.slp.faq.SlpFaqRecommendQuestionActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // With no activity set the tap is dropped; otherwise the tapped view itself is
                    // passed to the handler.
                    activity.onClickSolve(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.slp.faq.SlpFaqRecommendQuestionActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Source 2, the no-solve text, goes to onClickNoSolve.
                    activity.onClickNoSolve(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.nd.slp.faq.SlpFaqRecommendQuestionActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Source 3, the in-data text, goes to onClickBatch.
                    activity.onClickBatch(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): commonCodeModel
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
