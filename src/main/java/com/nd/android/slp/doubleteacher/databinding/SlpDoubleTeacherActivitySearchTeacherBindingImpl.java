/*
 * Concrete binding for the search-teacher layout. It resolves the layout's views into fields and
 * records each setter call or observable change as a bit in mDirtyFlags. On executeBindings it
 * reads and clears those bits once, then pushes only the affected values into the views.
 * Observable slots 0 to 4 watch the subscribe view model, three of its ObservableField members and
 * the loading state; their changes arrive through onFieldChange, which sets the matching bit. Six
 * click listeners each carry a fixed source id and call back into _internalCallbackOnClick, which
 * forwards to the activity or to the view model's getView(). The constructor ends with
 * invalidateAll, so the first pass attaches every listener and writes every value.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

public class SlpDoubleTeacherActivitySearchTeacherBindingImpl extends SlpDoubleTeacherActivitySearchTeacherBinding implements com.nd.android.slp.doubleteacher.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no binding expression to slots 10 to 22 of the
     * bindings array. Slots 0 to 9 hold the views that carry expressions, which gives the 23 slots
     * passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 10);
        sViewsWithIds.put(R.id.search_view_stub, 11);
        sViewsWithIds.put(R.id.sp_course, 12);
        sViewsWithIds.put(R.id.sp_grade, 13);
        sViewsWithIds.put(R.id.sp_title, 14);
        sViewsWithIds.put(R.id.sp_area, 15);
        sViewsWithIds.put(R.id.sp_gender, 16);
        sViewsWithIds.put(R.id.sp_honorary_title, 17);
        sViewsWithIds.put(R.id.selected_knowledge, 18);
        sViewsWithIds.put(R.id.ll_subscribe, 19);
        sViewsWithIds.put(R.id.recycler_view, 20);
        sViewsWithIds.put(R.id.state_view_stub, 21);
        sViewsWithIds.put(R.id.progress_layout, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views 2, 3, 4, 7, 8 and 9 have no id of their own and are touched only by this class's
     * binding logic.
     */
    @Nullable
    private final android.widget.FrameLayout mboundView2;
    @Nullable
    private final android.widget.RadioButton mboundView3;
    @Nullable
    private final android.widget.RadioButton mboundView4;
    @Nullable
    private final android.widget.RadioButton mboundView7;
    @Nullable
    private final android.widget.RadioButton mboundView8;
    @Nullable
    private final android.widget.FrameLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback32;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the tree under root and fills a 23-slot array, using sViewsWithIds for the
     * views found by id.
     */
    public SlpDoubleTeacherActivitySearchTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherActivitySearchTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching cases 0 to 4 of onFieldChange. The casts
        // must follow the base constructor's parameter order; for example, slot 15 (sp_area) goes
        // to spArea and slot 12 (sp_course) goes to spCourse.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[22]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[20]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , (android.widget.TextView) bindings[18]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.Spinner) bindings[14]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[21])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            );
        // The bound views have their tags reset to null once they have been resolved into fields.
        this.knowledgeLayout.setTag(null);
        this.llSelected.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.RadioButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RadioButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Links each stub's binding, once it is inflated, to this binding, so the end of
        // executeBindings can drive it.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        // Ties this binding to the root view, so later lookups on the root can find it.
        setRootTag(root);
        // listeners
        mCallback37 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 6);
        mCallback35 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 4);
        mCallback33 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 2);
        mCallback36 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 5);
        mCallback34 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        if (BR.subscribeViewModel == variableId) {
            setSubscribeViewModel((com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.android.slp.doubleteacher.TeacherResearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscribeViewModel(@Nullable com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel SubscribeViewModel) {
        updateRegistration(0, SubscribeViewModel);
        this.mSubscribeViewModel = SubscribeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subscribeViewModel);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        updateRegistration(3, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.nd.android.slp.doubleteacher.TeacherResearchActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubscribeViewModel((com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel) object, fieldId);
            case 1 :
                return onChangeSubscribeViewModelIsSubscribeFilterChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSubscribeViewModelSelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 4 :
                return onChangeSubscribeViewModelIsExpandTime((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscribeViewModel(com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel SubscribeViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty. A change reported for a
        // single property id of the model is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscribeViewModelIsSubscribeFilterChecked(androidx.databinding.ObservableField<java.lang.Boolean> SubscribeViewModelIsSubscribeFilterChecked, int fieldId) {
        // ObservableField.set reports BR._all, so setting isSubscribeFilterChecked marks bit 0x2
        // and later reruns the 0x43 section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscribeViewModelSelText(androidx.databinding.ObservableField<java.lang.String> SubscribeViewModelSelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscribeViewModelIsExpandTime(androidx.databinding.ObservableField<java.lang.Boolean> SubscribeViewModelIsExpandTime, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or a field is null: visibility 0 (VISIBLE), null text,
        // false booleans and null drawables.
        int subscribeViewModelIsExpandTimeViewVISIBLEViewGONE = 0;
        java.lang.String subscribeViewModelSelText = null;
        boolean subscribeViewModelIsSubscribeFilterChecked = false;
        android.graphics.drawable.Drawable mboundView8AndroidDrawableTopMboundView8MboundView8HandleOfSubscribeViewModelIsExpandTime = null;
        android.graphics.drawable.Drawable mboundView4AndroidDrawableTopMboundView4MboundView4HandleOfSubscribeViewModelIsExpandTime = null;
        boolean subscribeViewModelIsExpandTime = false;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState8 = null;
        com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel subscribeViewModel = mSubscribeViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> subscribeViewModelIsSubscribeFilterChecked1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> subscribeViewModelIsExpandTime1 = null;
        com.nd.android.slp.doubleteacher.TeacherResearchActivity activity = mActivity;
        androidx.databinding.ObservableField<java.lang.String> subscribeViewModelSelText1 = null;

        // Bit mask 0x57 covers the model, its three fields and the full-rebind bit, so this block
        // is skipped when only the loading state or the activity changed.
        if ((dirtyFlags & 0x57L) != 0) {
            if ((dirtyFlags & 0x43L) != 0) {

                if (subscribeViewModel != null) {
                    // read subscribeViewModel.isSubscribeFilterChecked
                    subscribeViewModelIsSubscribeFilterChecked1 = subscribeViewModel.isSubscribeFilterChecked;
                }
                // Runs even when the field is null, which drops any earlier registration in slot
                // 1. safeUnbox turns a null Boolean into false; for example, with no model the
                // flag reads false.
                updateRegistration(1, subscribeViewModelIsSubscribeFilterChecked1);

                // read subscribeViewModel.isSubscribeFilterChecked.get()
                subscribeViewModelIsSubscribeFilterChecked = safeUnbox(subscribeViewModelIsSubscribeFilterChecked1 != null ? subscribeViewModelIsSubscribeFilterChecked1.get() : null);
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (subscribeViewModel != null) {
                    // read subscribeViewModel.selText
                    subscribeViewModelSelText1 = subscribeViewModel.selText;
                }
                // Slot 2 is re-registered the same way; a null field leaves the text null.
                updateRegistration(2, subscribeViewModelSelText1);

                if (subscribeViewModelSelText1 != null) {
                    // read subscribeViewModel.selText.get()
                    subscribeViewModelSelText = subscribeViewModelSelText1.get();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (subscribeViewModel != null) {
                    // read subscribeViewModel.isExpandTime
                    subscribeViewModelIsExpandTime1 = subscribeViewModel.isExpandTime;
                }
                // Slot 4 tracks isExpandTime. Its value drives visibility, the checked state and
                // the right-hand icon below.
                updateRegistration(4, subscribeViewModelIsExpandTime1);

                // read subscribeViewModel.isExpandTime.get()
                subscribeViewModelIsExpandTime = safeUnbox(subscribeViewModelIsExpandTime1 != null ? subscribeViewModelIsExpandTime1.get() : null);
                if ((dirtyFlags & 0x51L) != 0) {
                    if (subscribeViewModelIsExpandTime) {
                            dirtyFlags |= 0x100L | 0x400L | 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L | 0x200L | 0x800L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE, so expanded shows the related views and
                // collapsed hides them.
                if (subscribeViewModelIsExpandTime) {
                    subscribeViewModelIsExpandTimeViewVISIBLEViewGONE = 0;
                }
                else {
                    subscribeViewModelIsExpandTimeViewVISIBLEViewGONE = 8;
                }
                // read subscribeViewModel.isExpandTime ? @drawable/slp_double_teacher_icon_expand : @drawable/slp_double_teacher_icon_un_expand
                mboundView4AndroidDrawableTopMboundView4MboundView4HandleOfSubscribeViewModelIsExpandTime = getDrawableFromResource(mboundView4, subscribeViewModelIsExpandTime ? R.drawable.slp_double_teacher_icon_expand : R.drawable.slp_double_teacher_icon_un_expand);
                // read subscribeViewModel.isExpandTime ? @drawable/slp_double_teacher_icon_expand : @drawable/slp_double_teacher_icon_un_expand
                mboundView8AndroidDrawableTopMboundView8MboundView8HandleOfSubscribeViewModelIsExpandTime = getDrawableFromResource(mboundView8, subscribeViewModelIsExpandTime ? R.drawable.slp_double_teacher_icon_expand : R.drawable.slp_double_teacher_icon_un_expand);
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {

            if (loadingState != null) {
                // read loadingState.state
                loadingStateState8 = loadingState.getState();
            }
        }

        // Runs only on a full rebind. The listener objects never change, so attaching them once is
        // enough.
        if ((dirtyFlags & 0x40L) != 0) {

            this.knowledgeLayout.setOnClickListener(mCallback32);
            this.llSelected.setOnClickListener(mCallback36);
            this.mboundView2.setOnClickListener(mCallback33);
            this.mboundView3.setOnClickListener(mCallback34);
            this.mboundView4.setOnClickListener(mCallback35);
            this.mboundView9.setOnClickListener(mCallback37);
        }
        // llSelected, mboundView2 and mboundView9 share one visibility. For example, isExpandTime
        // false hides all three, unchecks buttons 4 and 8 and shows the un-expand icon on both.
        if ((dirtyFlags & 0x51L) != 0) {

            this.llSelected.setVisibility(subscribeViewModelIsExpandTimeViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(subscribeViewModelIsExpandTimeViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, subscribeViewModelIsExpandTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView4, mboundView4AndroidDrawableTopMboundView4MboundView4HandleOfSubscribeViewModelIsExpandTime);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, subscribeViewModelIsExpandTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView8, mboundView8AndroidDrawableTopMboundView8MboundView8HandleOfSubscribeViewModelIsExpandTime);
            this.mboundView9.setVisibility(subscribeViewModelIsExpandTimeViewVISIBLEViewGONE);
        }
            // One flag sets the checked state of buttons 3 and 7 and enables buttons 4 and 8. When
            // it is false, 4 and 8 are disabled.
            if ((dirtyFlags & 0x43L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, subscribeViewModelIsSubscribeFilterChecked);
                this.mboundView4.setEnabled(subscribeViewModelIsSubscribeFilterChecked);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, subscribeViewModelIsSubscribeFilterChecked);
                this.mboundView8.setEnabled(subscribeViewModelIsSubscribeFilterChecked);
        }
            // Buttons 4 and 8 both show selText, and null text is passed through as is.
            if ((dirtyFlags & 0x45L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, subscribeViewModelSelText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, subscribeViewModelSelText);
        }
        // Passes the loading state's State, or null when no loading state is set, to the refresh
        // layout.
        if ((dirtyFlags & 0x48L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState8);
        }
        // A stub's binding exists only after that stub has inflated. Each inflated one is rebound
        // at the end of this pass, and a stub that is not inflated is skipped.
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

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 is knowledgeLayout's listener; it passes the clicked view on to the activity.
            case 1: {
                // localize variables for thread safety
                // activity
                com.nd.android.slp.doubleteacher.TeacherResearchActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onClickKnowledge(callbackArg_0);
                }
                break;
            }
            // Id 2 is mboundView2's listener; ids 5 (llSelected) and 6 (mboundView9) make the same
            // onDismissFilter call.
            case 2: {
                // localize variables for thread safety
                // activity
                com.nd.android.slp.doubleteacher.TeacherResearchActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDismissFilter();
                }
                break;
            }
            // Id 3 is mboundView3's listener. It reaches the activity through the model's
            // getView() rather than mActivity, so both the model and getView() must be non-null.
            case 3: {
                // localize variables for thread safety
                // subscribeViewModel
                com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel subscribeViewModel = mSubscribeViewModel;
                // subscribeViewModel.getView()
                com.nd.android.slp.doubleteacher.TeacherResearchActivity subscribeViewModelGetView = null;
                // subscribeViewModel != null
                boolean subscribeViewModelJavaLangObjectNull = false;
                // subscribeViewModel.getView() != null
                boolean subscribeViewModelGetViewJavaLangObjectNull = false;



                subscribeViewModelJavaLangObjectNull = (subscribeViewModel) != (null);
                if (subscribeViewModelJavaLangObjectNull) {
                    subscribeViewModelGetView = subscribeViewModel.getView();

                    subscribeViewModelGetViewJavaLangObjectNull = (subscribeViewModelGetView) != (null);
                    if (subscribeViewModelGetViewJavaLangObjectNull) {


                        // subscribeViewModel.getView().onFilterSwitchClick()
                        subscribeViewModelGetView.onFilterSwitchClick();
                    }
                }
                break;
            }
            // Id 4 is mboundView4's listener; it forwards the clicked view to onFilterExpand
            // through the model's getView().
            case 4: {
                // localize variables for thread safety
                // subscribeViewModel
                com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel subscribeViewModel = mSubscribeViewModel;
                // subscribeViewModel.getView()
                com.nd.android.slp.doubleteacher.TeacherResearchActivity subscribeViewModelGetView = null;
                // subscribeViewModel != null
                boolean subscribeViewModelJavaLangObjectNull = false;
                // subscribeViewModel.getView() != null
                boolean subscribeViewModelGetViewJavaLangObjectNull = false;



                subscribeViewModelJavaLangObjectNull = (subscribeViewModel) != (null);
                if (subscribeViewModelJavaLangObjectNull) {
                    subscribeViewModelGetView = subscribeViewModel.getView();

                    subscribeViewModelGetViewJavaLangObjectNull = (subscribeViewModelGetView) != (null);
                    if (subscribeViewModelGetViewJavaLangObjectNull) {


                        // subscribeViewModel.getView().onFilterExpand(view)
                        subscribeViewModelGetView.onFilterExpand(callbackArg_0);
                    }
                }
                break;
            }
            // Id 5 is llSelected's listener.
            case 5: {
                // localize variables for thread safety
                // activity
                com.nd.android.slp.doubleteacher.TeacherResearchActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDismissFilter();
                }
                break;
            }
            // Id 6 is mboundView9's listener.
            case 6: {
                // localize variables for thread safety
                // activity
                com.nd.android.slp.doubleteacher.TeacherResearchActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onDismissFilter();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): subscribeViewModel
        flag 1 (0x2L): subscribeViewModel.isSubscribeFilterChecked
        flag 2 (0x4L): subscribeViewModel.selText
        flag 3 (0x8L): loadingState
        flag 4 (0x10L): subscribeViewModel.isExpandTime
        flag 5 (0x20L): activity
        flag 6 (0x40L): null (full rebind)
        flags 7-12 (0x80L-0x1000L): branches of subscribeViewModel.isExpandTime
    flag mapping end*/
}
