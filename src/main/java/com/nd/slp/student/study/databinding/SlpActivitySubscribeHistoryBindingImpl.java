/*
 * Binds the subscribe history screen: a root LinearLayout, two Spinners, a SwipeRefreshLayout, a
 * RecyclerViewExt and two view stubs. Three variables feed it. The loading state drives the
 * refresh layout, and the common code model fills the first spinner with available courses and the
 * second with all subscribe statuses. The activity receives item selections from both spinners.
 * Setters and observed changes set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits in one locked step, updates only the views whose bits are set, then runs
 * any inflated stub bindings.
 */
package com.nd.slp.student.study.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.study.BR;
import com.nd.slp.student.study.R;
import com.nd.slp.student.study.SubscribeHistoryActivity;

import java.util.List;

public class SlpActivitySubscribeHistoryBindingImpl extends SlpActivitySubscribeHistoryBinding implements com.nd.slp.student.study.generated.callback.OnItemSelected.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array read by the constructor: title stub
        // 4, recycler view 5, state stub 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 4);
        sViewsWithIds.put(R.id.myRecyclerView, 5);
        sViewsWithIds.put(R.id.state_view_stub, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Spinner mboundView1;
    @NonNull
    private final android.widget.Spinner mboundView2;
    // variables
    private final AdapterViewBindingAdapter.OnItemSelected mCallback5;
    private final AdapterViewBindingAdapter.OnItemSelected mCallback6;

    public SlpActivitySubscribeHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6 used by the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SlpActivitySubscribeHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for the loading state and 1 for the common code model, matching the
        // cases in onFieldChange; the activity is not observed.
        super(bindingComponent, root, 2
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[6])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Spinner) bindings[2];
        this.mboundView2.setTag(null);
        // The stubs keep a reference to this binding, so a binding inflated into them later runs
        // with this one in executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.swipyrefreshlayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback5 = new com.nd.slp.student.study.generated.callback.OnItemSelected(this, 1);
        mCallback6 = new com.nd.slp.student.study.generated.callback.OnItemSelected(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is inside every mask that executeBindings tests (0x21, 0x3a, 0x2a,
                // 0x32, 0x20), so a full invalidation updates every view; for example 0x20 & 0x21
                // = 0x20, which is non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including the activity bit, which no view update
            // uses.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
            setActivity((com.nd.slp.student.study.SubscribeHistoryActivity) variable);
        }
        else {
            // An id this layout does not declare returns false so the caller can tell the variable
            // was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Puts the new value in observed slot 0 in place of the previous one, so its later changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setCommonCodeModel(@Nullable CommonCodeModel CommonCodeModel) {
        updateRegistration(1, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commonCodeModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable SubscribeHistoryActivity Activity) {
        // Not registered for change events; the activity is read only when a spinner callback
        // fires, and its bit 0x4 is in none of the masks executeBindings tests.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 1 :
                return onChangeCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other property id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(CommonCodeModel CommonCodeModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 0x8 is in mask 0x2a but not 0x32, so a change to availableCourses refills only the
        // course spinner: 0x8 & 0x2a = 0x8, while 0x8 & 0x32 = 0.
        if (fieldId == BR.availableCourses) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Likewise 0x10 is in mask 0x32 only, so allSubscribeStatus refills only the status
        // spinner.
        if (fieldId == BR.allSubscribeStatus) {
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
            // Copying and clearing under the lock means a bit set by another thread during this
            // pass is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel = mCommonCodeModel;
        List commonCodeModelAllSubscribeStatus = null;
        List commonCodeModelAvailableCourses = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State stateFailed = null;
        com.nd.slp.student.study.SubscribeHistoryActivity activity = mActivity;

        // 0x21 is the loading state bit or a full invalidation; a null loading state leaves the
        // value passed to the refresh layout as null.
        if ((dirtyFlags & 0x21L) != 0) {



                if (loadingState != null) {
                    // read loadingState.state
                    stateFailed = loadingState.getState();
                }
        }
        // 0x3a covers the model, either list, or a full invalidation; with a null model both lists
        // stay null and are still passed to the spinners.
        if ((dirtyFlags & 0x3aL) != 0) {



                if ((dirtyFlags & 0x32L) != 0 && commonCodeModel != null) {
                    // read commonCodeModel.allSubscribeStatus
                    commonCodeModelAllSubscribeStatus = commonCodeModel.getAllSubscribeStatus();
                }
                if ((dirtyFlags & 0x2aL) != 0 && commonCodeModel != null) {
                    // read commonCodeModel.availableCourses
                    commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2aL) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, commonCodeModelAvailableCourses);
        }
        // Listeners are attached only on a full invalidation, since mCallback5 and mCallback6 are
        // final and never change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, mCallback5, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView2, mCallback6, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView2, commonCodeModelAllSubscribeStatus);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, stateFailed);
        }
        // A stub has a binding only after it has been inflated; those bindings run on every pass
        // whatever the flags are.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
        if (this.titleViewStub.getBinding() != null) {
            executeBindingsOn(this.titleViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // mActivity
        com.nd.slp.student.study.SubscribeHistoryActivity activity = mActivity;
        // mActivity != null
        boolean mActivityJavaLangObjectNull = false;



        // mActivity is read once into a local, and a selection made while it is null is dropped.
        mActivityJavaLangObjectNull = (activity) != (null);
        if (mActivityJavaLangObjectNull) {





            switch(sourceId) {
                case 1: {
                    // Passes the AdapterView, the selected view and its position; the row id in
                    // callbackArg_3 is not forwarded.
                    activity.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                    break;
                }
                case 2: {
                    activity.onStatusSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): commonCodeModel
        flag 2 (0x4L): activity
        flag 3 (0x8L): commonCodeModel.availableCourses
        flag 4 (0x10L): commonCodeModel.allSubscribeStatus
        flag 5 (0x20L): null
    flag mapping end*/
}
