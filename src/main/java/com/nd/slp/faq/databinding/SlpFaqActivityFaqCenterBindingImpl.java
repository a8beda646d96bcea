/*
 * Binds the FAQ center screen's views to six variables set through setVariable or the setters.
 * These are an activity that receives spinner and button events, a course-code model that fills
 * the course spinner, a question-status model that fills the status spinner, two loading states,
 * and a search model whose boolean shows or hides a panel. Setters and change callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, updates
 * only the views whose inputs changed, and then runs the bindings of any inflated view stubs.
 * Event callbacks look up the activity only when the event fires.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqActivityFaqCenterBindingImpl extends SlpFaqActivityFaqCenterBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener, com.nd.slp.faq.generated.callback.OnItemSelected.Listener {

    /**
     * Null because no included layout gets a binding object of its own here; the include at slot 6
     * is mapped as a plain View.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array: slots 6 to 19 are found by id, while slots 0
     * to 5 belong to views that carry binding expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_noadopt_layout, 6);
        sViewsWithIds.put(R.id.title_view_stub, 7);
        sViewsWithIds.put(R.id.slp_faq_top_question_task_rg, 8);
        sViewsWithIds.put(R.id.slp_faq_rb_question_new, 9);
        sViewsWithIds.put(R.id.slp_faq_rb_task, 10);
        sViewsWithIds.put(R.id.slp_faq_rb_my_answers, 11);
        sViewsWithIds.put(R.id.list_container, 12);
        sViewsWithIds.put(R.id.search_view_stub, 13);
        sViewsWithIds.put(R.id.question_quality, 14);
        sViewsWithIds.put(R.id.myRecyclerView, 15);
        sViewsWithIds.put(R.id.state_view_stub, 16);
        sViewsWithIds.put(R.id.rv_instant_search, 17);
        sViewsWithIds.put(R.id.search_empty_view, 18);
        sViewsWithIds.put(R.id.search_state_view, 19);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Course spinner: its items come from availableCourses and its selection events go to source
     * id 1.
     */
    private final android.widget.Spinner mboundView1;
    /**
     * Panel whose visibility follows commonSearchModel.isDisplayInstantSearch: VISIBLE when true,
     * GONE when false or when the model or its field is null.
     */
    private final android.widget.RelativeLayout mboundView4;
    /**
     * Text view whose clicks go to source id 3, which ends in onClickAskBtn.
     */
    private final android.widget.TextView mboundView5;
    /**
     * Each callback keeps the source id given in the constructor, and that id picks the branch in
     * the matching _internalCallback method.
     */
    private final View.OnClickListener mCallback11;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback10;
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback9;
    // 4 = com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel 
    // 5 = com.nd.slp.faq.vm.QuestionStatusModel 
    // 1 = com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel 
    // 2 = com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState 
    // 3 = com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState 
    // 0 = androidx.databinding.ObservableBoolean 
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and fills a 20-slot array, indexes 0 to 19, which the
     * private constructor then unpacks.
     */
    public SlpFaqActivityFaqCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityFaqCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed slots, 0 to 5, which matches the cases in onFieldChange.
        // Stubs at 19, 13, 16 and 7 are wrapped in ViewStubProxy so that their bindings can be
        // reached after they are inflated.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[15]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.Spinner) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            );
        // Tags are cleared once each view is stored, so they are not reused later as binding
        // markers.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Spinner) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.questionStatusSpinner.setTag(null);
        // Links each stub proxy to this binding so that a layout inflated from the stub gets a
        // child binding, which executeBindings then runs.
        this.searchStateView.setContainingBinding(this);
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipyrefreshlayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        // Tags the root view with this binding so that it can be looked up from the view later.
        setRootTag(root);
        // Source ids here must match the switch cases: 1 is the course spinner, 2 is the status
        // spinner and 3 is the click.
        mCallback11 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.nd.slp.faq.generated.callback.OnItemSelected(this, 2);
        mCallback9 = new com.nd.slp.faq.generated.callback.OnItemSelected(this, 1);
        // Forces the first pass to be a full one, which is also the only pass that attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Bit map: 0x1 isDisplayInstantSearch, 0x2 code model, 0x4 loading state, 0x8 search loading
     * state, 0x10 search model, 0x20 question status model, 0x40 activity, 0x80 availableCourses,
     * and 0x100 a full pass. Plain assignment is enough because every mask in executeBindings
     * includes 0x100.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, meaning a change has been recorded but not
     * yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare, so the caller can tell the variable
     * was ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.commonCodeModel == variableId) {
            setCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.searchLoadingState == variableId) {
            setSearchLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.faq.FaqCenterActivity) variable);
        }
        else if (BR.commonSearchModel == variableId) {
            setCommonSearchModel((com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel) variable);
        }
        else if (BR.questionStatusModel == variableId) {
            setQuestionStatusModel((com.nd.slp.faq.vm.QuestionStatusModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener in slot 1 from the previous model to this one,
     * or removes it when the model is null. The bit and requestRebind then schedule a pass that
     * reloads the course spinner.
     */
    public void setCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel) {
        updateRegistration(1, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commonCodeModel);
        super.requestRebind();
    }
    /**
     * Slot 2 watches the model; bit 0x4 makes the next pass reread its state for the refresh
     * layout.
     */
    public void setLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        updateRegistration(2, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    public void setSearchLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState SearchLoadingState) {
        updateRegistration(3, SearchLoadingState);
        this.mSearchLoadingState = SearchLoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.searchLoadingState);
        super.requestRebind();
    }
    /**
     * No listener is registered for the activity. The callbacks read mActivity when each event
     * fires, so replacing it needs no view update.
     */
    public void setActivity(com.nd.slp.faq.FaqCenterActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    /**
     * Bit 0x10 makes the next pass reread the nested isDisplayInstantSearch and register it in
     * slot 0.
     */
    public void setCommonSearchModel(com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel CommonSearchModel) {
        updateRegistration(4, CommonSearchModel);
        this.mCommonSearchModel = CommonSearchModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.commonSearchModel);
        super.requestRebind();
    }
    /**
     * Bit 0x20 sets the next pass to refill the status spinner from this model.
     */
    public void setQuestionStatusModel(com.nd.slp.faq.vm.QuestionStatusModel QuestionStatusModel) {
        updateRegistration(5, QuestionStatusModel);
        this.mQuestionStatusModel = QuestionStatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.questionStatusModel);
        super.requestRebind();
    }

    /**
     * Dispatches a change from observed slot localFieldId. A true result means a dirty bit was set
     * and a rebind should follow; false means the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonSearchModelIsDisplayInstantSearch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) object, fieldId);
            case 2 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 3 :
                return onChangeSearchLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 4 :
                return onChangeCommonSearchModel((com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel) object, fieldId);
            case 5 :
                return onChangeQuestionStatusModel((com.nd.slp.faq.vm.QuestionStatusModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the ObservableBoolean itself. When its value is set, the change arrives as
     * BR._all, sets bit 0x1 and leads to a new visibility for the panel.
     */
    private boolean onChangeCommonSearchModelIsDisplayInstantSearch(androidx.databinding.ObservableBoolean CommonSearchModelIsDisplayInstantSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x2, and an availableCourses change sets 0x80. Both fall under
     * mask 0x182, so either one reloads the spinner; any other property id returns false.
     */
    private boolean onChangeCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.availableCourses) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change counts here, and it sets 0x4 so the refresh-layout state is
     * reread.
     */
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState SearchLoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change counts, and it sets 0x10, which makes the pass read the nested
     * boolean again.
     */
    private boolean onChangeCommonSearchModel(com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel CommonSearchModel, int fieldId) {
        if (fieldId == BR._all) {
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
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock. A change that arrives during the pass sets fresh
     * bits and is applied in the next pass, not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once so that the whole pass uses one consistent set of values.
        com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel = mCommonCodeModel;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.slp.faq.FaqCenterActivity activity = mActivity;
        com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel commonSearchModel = mCommonSearchModel;
        com.nd.slp.faq.vm.QuestionStatusModel questionStatusModel = mQuestionStatusModel;
        java.util.List availableCourses = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        androidx.databinding.ObservableBoolean commonSearchModelIsDisplayInstantSearch = null;
        int commonSearchModelIsDisplayInstantSearchMboundView4Int0Int8 = 0;
        boolean commonSearchModelIsDisplayInstantSearchGet = false;

        // Mask 0x182 covers a full pass, a model swap or an availableCourses change. For example,
        // a flag of 0x80 alone gives 0x80 & 0x182 = 0x80, so the courses are reread.
        if ((dirtyFlags & 0x182L) != 0) {

                if (commonCodeModel != null) {
                    // read commonCodeModel.availableCourses
                    availableCourses = commonCodeModel.getAvailableCourses();
                }
        }
        if ((dirtyFlags & 0x104L) != 0) {

                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // Mask 0x111 covers a full pass, a search-model swap or a change to the boolean itself.
        if ((dirtyFlags & 0x111L) != 0) {

                if (commonSearchModel != null) {
                    // read commonSearchModel.isDisplayInstantSearch
                    commonSearchModelIsDisplayInstantSearch = commonSearchModel.isDisplayInstantSearch;
                }
                // Re-registers slot 0 on whatever boolean the current model holds. A null model
                // unregisters it, so an old boolean no longer triggers passes.
                updateRegistration(0, commonSearchModelIsDisplayInstantSearch);

                if (commonSearchModelIsDisplayInstantSearch != null) {
                    // read commonSearchModel.isDisplayInstantSearch.get()
                    commonSearchModelIsDisplayInstantSearchGet = commonSearchModelIsDisplayInstantSearch.get();
                }
            if((dirtyFlags & 0x111L) != 0) {
                if(commonSearchModelIsDisplayInstantSearchGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read commonSearchModel.isDisplayInstantSearch.get() ? View.VISIBLE : View.GONE
                commonSearchModelIsDisplayInstantSearchMboundView4Int0Int8 = ((commonSearchModelIsDisplayInstantSearchGet) ? (View.VISIBLE) : (View.GONE));
        }

        // A null code model passes a null list to the spinner adapter.
        if ((dirtyFlags & 0x182L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, availableCourses);
        }
        // Listeners are attached only on a full pass, because the callback objects are final and
        // never change after construction.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, mCallback9, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            this.mboundView5.setOnClickListener(mCallback11);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.questionStatusSpinner, mCallback10, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.mboundView4.setVisibility(commonSearchModelIsDisplayInstantSearchMboundView4Int0Int8);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            com.nd.slp.faq.util.BindingAdapterUtil.setFaqCenterQuestionStatusSpinner(this.questionStatusSpinner, questionStatusModel);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipyrefreshlayout, loadingStateState);
        }
        // A stub that is not yet inflated has no binding, so only the inflated ones are refreshed
        // along with this pass.
        if (searchStateView.getBinding() != null) {
            executeBindingsOn(searchStateView.getBinding());
        }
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
    /**
     * sourceId is not checked because only one click callback exists. With no activity set, the
     * click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.nd.slp.faq.FaqCenterActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onClickAskBtn(callbackArg_0);
        }
    }
    /**
     * Case 1 is the course spinner and case 2 is the status spinner. Each passes the parent, view
     * and position, drops the row id, and does nothing while the activity is null.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        switch(sourceId) {
            case 1: {
                com.nd.slp.faq.FaqCenterActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 2: {
                com.nd.slp.faq.FaqCenterActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onQuestionStateSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
}
