/*
 * Connects the "mine" question list layout to its variables and keeps the views in step with them.
 * Each setter records the new value and sets a bit in mDirtyFlags: 0x1 loading state, 0x2 code
 * model, 0x4 status model, 0x8 activity. An observed property change sets 0x10 for
 * availableCourses, and a full invalidation sets 0x20. executeBindings then takes and clears those
 * bits and only refreshes the views whose masks match. Selection events on the two spinners come
 * back through _internalCallbackOnItemSelected, which forwards them to whatever activity is bound
 * at that moment.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

import java.util.List;

public class SlpFaqActivityFaqQuestionListMineBindingImpl extends SlpFaqActivityFaqQuestionListMineBinding implements com.nd.slp.faq.generated.callback.OnItemSelected.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 4);
        sViewsWithIds.put(R.id.search_view_stub, 5);
        sViewsWithIds.put(R.id.myRecyclerView, 6);
        sViewsWithIds.put(R.id.state_view_stub, 7);
    }
    /**
     * The root layout and the two spinners are not public fields, so only this class updates them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Spinner mboundView1;
    @NonNull
    private final android.widget.Spinner mboundView2;
    /**
     * Each spinner listener carries its own source id, 2 for this one and 1 for mCallback20, which
     * the callback switch uses to tell the spinners apart.
     */
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback21;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback20;
    /**
     * Starts at all bits set, but the constructor's invalidateAll replaces that with 0x20 before
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    public SlpFaqActivityFaqQuestionListMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the four tagged views plus the four id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityFaqQuestionListMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: loading state (0), code model (1) and status
        // model (2). The activity has no slot because it is never observed.
        super(bindingComponent, root, 3
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag each view carried in the layout once the view has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Spinner) bindings[2];
        this.mboundView2.setTag(null);
        // Lets each stub's inner binding, once inflated, be tied to this binding, so
        // executeBindings can reach it through getBinding.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipyrefreshlayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Callbacks are created after the views and before invalidateAll, so the first full bind
        // has listeners to attach.
        mCallback21 = new com.nd.slp.faq.generated.callback.OnItemSelected(this, 2);
        mCallback20 = new com.nd.slp.faq.generated.callback.OnItemSelected(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x20 rather than adding to them. That bit alone is
                // enough, because every mask checked in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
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
        // Returns false for an unknown id, so a caller setting variables by id can tell that this
        // layout does not declare that variable.
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.commonCodeModel == variableId) {
            setCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.faq.FaqQuestionListMineActivity) variable);
        }
        else if (BR.questionStatusModel == variableId) {
            setQuestionStatusModel((com.nd.slp.faq.vm.QuestionStatusModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves the observer in slot 0 from the old object to the new one. Property changes on the
        // new state then reach onFieldChange with localFieldId 0.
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
    public void setActivity(@Nullable com.nd.slp.faq.FaqQuestionListMineActivity Activity) {
        // There is no updateRegistration and no view mask uses 0x8. The spinner callbacks read
        // mActivity only when an item is selected, so a new activity takes effect without touching
        // any view.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setQuestionStatusModel(@Nullable com.nd.slp.faq.vm.QuestionStatusModel QuestionStatusModel) {
        updateRegistration(2, QuestionStatusModel);
        this.mQuestionStatusModel = QuestionStatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.questionStatusModel);
        super.requestRebind();
    }

    /**
     * Receives property changes from the objects registered in slots 0 to 2. Returning true means
     * a dirty bit was set and a rebind is wanted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 1 :
                return onChangeCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) object, fieldId);
            case 2 :
                return onChangeQuestionStatusModel((com.nd.slp.faq.vm.QuestionStatusModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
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
    private boolean onChangeQuestionStatusModel(com.nd.slp.faq.vm.QuestionStatusModel QuestionStatusModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel = mCommonCodeModel;
        com.nd.slp.faq.FaqQuestionListMineActivity activity = mActivity;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateGetState = null;
        List commonCodeModelAvailableCourses = null;
        List questionStatusModelStatusNames = null;
        com.nd.slp.faq.vm.QuestionStatusModel questionStatusModel = mQuestionStatusModel;

        // 0x21 matches a new loading state or a full invalidation. A null state leaves
        // loadingStateGetState null, and that null is still passed to the adapter.
        if ((dirtyFlags & 0x21L) != 0) {
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateGetState = loadingState.getState();
                }
        }
        // 0x32 matches a new code model (0x2), a changed availableCourses (0x10) or a full
        // invalidation (0x20).
        if ((dirtyFlags & 0x32L) != 0) {
                if (commonCodeModel != null) {
                    // read commonCodeModel.availableCourses
                    commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                if (questionStatusModel != null) {
                    // read questionStatusModel.statusNames
                    questionStatusModelStatusNames = questionStatusModel.getStatusNames();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, commonCodeModelAvailableCourses);
        }
        // The listeners are attached only on a full invalidation, which in practice means the pass
        // started by the constructor. No setter sets 0x20.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)mCallback20, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView2, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)mCallback21, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSlpCommonSpinner(this.mboundView2, questionStatusModelStatusNames);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, loadingStateGetState);
        }
        // Stubs that have not been inflated have no binding and are skipped. The inflated ones are
        // flushed in the same pass as this binding.
        if ((this.searchViewStub.getBinding()) != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.searchViewStub.getBinding());
        }
        if ((this.stateViewStub.getBinding()) != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.stateViewStub.getBinding());
        }
        if ((this.titleViewStub.getBinding()) != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.titleViewStub.getBinding());
        }
    }

    // source 1 is the course spinner, source 2 the question status spinner
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView adapterView, android.view.View view, int position, long id) {
        switch (sourceId) {
            case 1: {
                com.nd.slp.faq.FaqQuestionListMineActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                // If no activity is bound yet, the selection is ignored rather than failing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onCourseSelected(adapterView, view, position);
                }
                break;
            }
            case 2: {
                com.nd.slp.faq.FaqQuestionListMineActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.doQuestionStatusSelect(adapterView, view, position);
                }
                break;
            }
        }
    }
}
