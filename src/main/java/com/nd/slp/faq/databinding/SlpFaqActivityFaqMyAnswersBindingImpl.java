/*
 * Binds the my-answers screen layout to four variables: a loading state, a common code model, the
 * screen activity and an answer status model. Each setter or observed property change sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose masks match: the course spinner, the status spinner and the
 * refresh layout. Item selections on both spinners reach _internalCallbackOnItemSelected by source
 * id and are passed to whatever activity is set at that moment.
 */
package com.nd.slp.faq.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

import java.util.List;

public class SlpFaqActivityFaqMyAnswersBindingImpl extends SlpFaqActivityFaqMyAnswersBinding implements com.nd.slp.faq.generated.callback.OnItemSelected.Listener {

    /**
     * No included layouts are mapped for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no bound value of its own to its slot in the bindings array
        // that mapBindings fills; slots 0 to 3 hold the root, the two spinners and the refresh
        // layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 4);
        sViewsWithIds.put(R.id.search_view_stub, 5);
        sViewsWithIds.put(R.id.myRecyclerView, 6);
        sViewsWithIds.put(R.id.state_view_stub, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Spinner filled from the common code model's available courses; its selections arrive as
     * callback source 1.
     */
    @NonNull
    private final android.widget.Spinner mboundView1;
    /**
     * Spinner filled from the answer status model's titles; its selections arrive as callback
     * source 2.
     */
    @NonNull
    private final android.widget.Spinner mboundView2;
    // listeners
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback65;
    /**
     * mCallback64 serves the first spinner with source id 1, mCallback65 the second with id 2;
     * both are attached only on a full rebind.
     */
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback64;
    /**
     * Bit 0x1 is the loading state, 0x2 the common code model, 0x4 the activity, 0x8 the answer
     * status model, 0x10 the model's availableCourses property and 0x20 a full rebind. Starting at
     * -1 marks everything pending until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public SlpFaqActivityFaqMyAnswersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the four views listed in sViewsWithIds plus the four views the layout binds
        // directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityFaqMyAnswersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the loading state and 1 the common code model,
        // matching the ids passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[7])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag data binding used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Spinner) bindings[2];
        this.mboundView2.setTag(null);
        // Linking the stubs to this binding lets executeBindings run their bindings once they are
        // inflated.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipyrefreshlayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback65 = new com.nd.slp.faq.generated.callback.OnItemSelected(this, 2);
        mCallback64 = new com.nd.slp.faq.generated.callback.OnItemSelected(this, 1);
        // Schedules the first full pass, which attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x20 on its own matches every
                // mask tested in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.commonCodeModel == variableId) {
            setCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.faq.FaqMyAnswersActivity) variable);
        }
        else if (BR.answerStatusModel == variableId) {
            setAnswerStatusModel((com.nd.slp.faq.vm.AnswerStatusModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Observes the new state as local field 0 and drops the watch on any earlier one.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setCommonCodeModel(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel) {
        updateRegistration(1, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commonCodeModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.nd.slp.faq.FaqMyAnswersActivity Activity) {
        // The activity is not observed and sets 0x4, which no binding step tests. The spinner
        // callbacks read mActivity when they fire, so a new activity takes effect without any view
        // update.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setAnswerStatusModel(@Nullable com.nd.slp.faq.vm.AnswerStatusModel AnswerStatusModel) {
        // Only setting a new model marks 0x8; the model itself is not registered for change
        // events.
        this.mAnswerStatusModel = AnswerStatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.answerStatusModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for a change that this binding turned into dirty bits, and that return
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 1 :
                return onChangeCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState ObservableLoadingState, int fieldId) {
        // Only a whole-object change counts; a notification for a single property of the state
        // returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.availableCourses) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during binding
            // sets bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one consistent set of variables for the whole pass, even if a setter
        // runs in the meantime.
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel = mCommonCodeModel;
        com.nd.slp.faq.FaqMyAnswersActivity activity = mActivity;
        com.nd.slp.faq.vm.AnswerStatusModel answerStatusModel = mAnswerStatusModel;
        List commonCodeModelAvailableCourses = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        List answerStatusModelTitles = null;

        // 0x21 covers a replaced loading state or a full rebind. A null state leaves
        // loadingStateState null, and that null is still passed to the refresh layout.
        if ((dirtyFlags & 0x21L) != 0) {



                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // 0x32 covers a replaced model, a changed availableCourses or a full rebind. Example:
        // setCommonCodeModel sets 0x2. Since 0x2 & 0x32 is nonzero the course list is read, while
        // 0x2 & 0x21 is zero, so the refresh layout is skipped.
        if ((dirtyFlags & 0x32L) != 0) {



                if (commonCodeModel != null) {
                    // read commonCodeModel.availableCourses
                    commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
                }
        }
        // 0x28 covers a replaced answer status model or a full rebind.
        if ((dirtyFlags & 0x28L) != 0) {



                if (answerStatusModel != null) {
                    // read answerStatusModel.titles
                    answerStatusModelTitles = answerStatusModel.getTitles();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, commonCodeModelAvailableCourses);
        }
        // Listeners are attached only on a full rebind. They never need replacing, because they
        // read the activity at call time.
        if ((dirtyFlags & 0x20L) != 0) {

            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, mCallback64, (AdapterViewBindingAdapter.OnNothingSelected)null, (InverseBindingListener)null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView2, mCallback65, (AdapterViewBindingAdapter.OnNothingSelected)null, (InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSlpCommonSpinner(this.mboundView2, answerStatusModelTitles);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, loadingStateState);
        }
        // A stub's binding exists only after the stub has been inflated, so stubs that are not
        // inflated are skipped and inflated ones are bound in the same pass.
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
    // callback impls
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // Source ids match those given to the callbacks in the constructor: 1 for the course
        // spinner and 2 for the status spinner. The row id argument is dropped; only the parent,
        // view and position are passed on.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.nd.slp.faq.FaqMyAnswersActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.slp.faq.FaqMyAnswersActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onStatusSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
}
