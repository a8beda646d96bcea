/*
 * Binds a list screen made of a LinearLayout root, two Spinners, a SwipeRefreshLayout, a
 * RecyclerViewExt and two view stubs to four variables: a fragment, a loading state, a code model
 * and a question status model. Setters and observable change events only record dirty bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits, reads just the
 * model properties they cover and pushes them into the spinners and refresh layout. Spinner
 * selections come back through _internalCallbackOnItemSelected, which forwards them to the
 * fragment current at event time.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

/**
 * Implementing the OnItemSelected listener lets both spinner callback objects route their events
 * back into this binding, tagged with a source id.
 */
public class SlpFaqFragmentFaqQuestionListMineBindingImpl extends SlpFaqFragmentFaqQuestionListMineBinding implements com.nd.slp.faq.generated.callback.OnItemSelected.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the null include table makes mapBindings skip include
        // handling.
        sIncludes = null;
        // Maps the views that have ids to their slots in the bindings array; slots 0 to 3 (root,
        // both spinners and the refresh layout) carry no entry here and are filled from their
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_view_stub, 4);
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
    // listeners
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback52;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback53;

    public SlpFaqFragmentFaqQuestionListMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers slots 0 through 6 used below, so the casts in the private
        // constructor line up with the view table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SlpFaqFragmentFaqQuestionListMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 is the number of observable slots: 0 for loadingState, 1 for
        // commonCodeModel and 2 for questionStatusModel; the fragment is stored but never
        // observed.
        super(bindingComponent, root, 3
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view, so
        // it does not linger as a view tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Spinner) bindings[2];
        this.mboundView2.setTag(null);
        // Ties each stub's future inflated binding to this one; until a stub is inflated its
        // binding stays null and executeBindings skips it.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipyrefreshlayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new com.nd.slp.faq.generated.callback.OnItemSelected(this, 1);
        mCallback53 = new com.nd.slp.faq.generated.callback.OnItemSelected(this, 2);
        // Schedules the first full pass so listeners and all spinner data are set before the
        // screen is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x20; every mask tested in executeBindings (0x21, 0x32,
                // 0x24, 0x20) includes this bit, so the next pass rebinds everything.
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
        // Returns false for ids this layout does not declare, so a generic caller can tell the
        // variable was not accepted.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.faq.fragment.FaqMyAskQuestionFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.commonCodeModel == variableId) {
            setCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) variable);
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
    public void setFragment(@Nullable com.nd.slp.faq.fragment.FaqMyAskQuestionFragment Fragment) {
        // The fragment is not registered for observation, and no mask in executeBindings tests bit
        // 0x8, so a new fragment takes effect only when a spinner callback next reads mFragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves the observer in slot 0 from the old model to the new one, so later notifications
        // from it reach onFieldChange as localFieldId 0.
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
    public void setQuestionStatusModel(@Nullable com.nd.slp.faq.vm.QuestionStatusModel QuestionStatusModel) {
        updateRegistration(2, QuestionStatusModel);
        this.mQuestionStatusModel = QuestionStatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.questionStatusModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration; a true return marks the
        // binding dirty and schedules a rebind.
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
        // Only a whole-object notification dirties the loading state; any other field id returns
        // false and triggers no rebind.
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
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        java.util.List commonCodeModelAvailableCourses = null;
        java.util.List questionStatusModelStatusNames = null;
        com.nd.slp.faq.fragment.FaqMyAskQuestionFragment fragment = mFragment;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel = mCommonCodeModel;
        com.nd.slp.faq.vm.QuestionStatusModel questionStatusModel = mQuestionStatusModel;

        // 0x21 is the loadingState bit plus the full-rebind bit.
        if ((dirtyFlags & 0x21L) != 0) {
                    // read loadingState.state
                    loadingStateState = ((loadingState) != null) ? loadingState.getState() : null;
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // With a null model the course list stays null and is still passed to the spinner
                // adapter on the next step.
                if (commonCodeModel != null) {
                    // read commonCodeModel.availableCourses
                    commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
                }
        }
        // 0x24 is the questionStatusModel bit plus the full-rebind bit.
        if ((dirtyFlags & 0x24L) != 0) {
                if (questionStatusModel != null) {
                    // read questionStatusModel.statusNames
                    questionStatusModelStatusNames = questionStatusModel.getStatusNames();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, commonCodeModelAvailableCourses);
        }
        // Bit 0x20 is set only by invalidateAll, so the selection listeners are attached once;
        // they read mFragment when fired and need no reattaching when the fragment changes.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, mCallback52, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView2, mCallback53, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSlpCommonSpinner(this.mboundView2, questionStatusModelStatusNames);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, loadingStateState);
        }
        // Stub bindings are rebound on every pass regardless of the dirty bits, once the stub has
        // been inflated.
        if (this.searchViewStub.getBinding() != null) {
            executeBindingsOn(this.searchViewStub.getBinding());
        }
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView _sender, android.view.View _view, int position, long id) {
        // Cases follow the source ids assigned in the constructor: 2 for the status spinner, 1 for
        // the course spinner.
        switch(sourceId) {
        case 2: {
            // localize variables for thread safety
            // Fragment
            com.nd.slp.faq.fragment.FaqMyAskQuestionFragment fragment = mFragment;
            // Fragment != null
            boolean FragmentJavaLangObjectNull = false;

            // A selection made while no fragment is set is dropped silently.
            FragmentJavaLangObjectNull = (fragment) != (null);
            if (FragmentJavaLangObjectNull) {
                fragment.doQuestionStatusSelect(_sender, _view, position);
            }
            break;
        }
        case 1: {
            // localize variables for thread safety
            // Fragment
            com.nd.slp.faq.fragment.FaqMyAskQuestionFragment fragment = mFragment;
            // Fragment != null
            boolean FragmentJavaLangObjectNull = false;

            // Reads mFragment once into a local so the check and the call use the same reference.
            FragmentJavaLangObjectNull = (fragment) != (null);
            if (FragmentJavaLangObjectNull) {
                fragment.onCourseSelected(_sender, _view, position);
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
        flag 2 (0x4L): questionStatusModel
        flag 3 (0x8L): fragment
        flag 4 (0x10L): commonCodeModel.availableCourses
        flag 5 (0x20L): null
    flag mapping end*/
}
