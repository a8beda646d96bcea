/*
 * Binds the teacher FAQ list layout to three variables: a fragment that receives clicks, a filter
 * model whose state drives three filter labels, and a list view model whose question list feeds
 * the recycler view and toggles an empty-state image. Setters and change callbacks from observed
 * objects OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits and pushes only the affected values into the views. Bit 0x1 stands for the
 * question list, 0x2 the filter model, 0x4 the view model, 0x8 the fragment and 0x10 a full
 * refresh. Clicks on the three filter containers go through numbered callbacks into
 * _internalCallbackOnClick, which forwards them to whichever fragment is held at that moment.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.vm.FaqListViewModel;
import com.nd.slp.faq.teacher.vm.FaqQuestionFilterModel;

/**
 * Implements the click-listener callback interface so that all three click listeners funnel into
 * one method, told apart by source id.
 */
public class SlpFaqFragmentFaqListTeacherBindingImpl extends SlpFaqFragmentFaqListTeacherBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are only looked up and carry no
     * binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 15 match the casts in the constructor, e.g. R.id.ll_filter lands in slot 9
        // and becomes the first LinearLayout handed to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_filter, 9);
        sViewsWithIds.put(R.id.ll_quality, 10);
        sViewsWithIds.put(R.id.question_quality, 11);
        sViewsWithIds.put(R.id.ll_valid, 12);
        sViewsWithIds.put(R.id.question_valid, 13);
        sViewsWithIds.put(R.id.swipeLayout, 14);
        sViewsWithIds.put(R.id.stub_common_state_layer, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1, 3 and 5 take the filter click listeners; 2, 4 and 6 show the status, area and
     * grade text; 8 is shown only while the question list is empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback51;

    public SlpFaqFragmentFaqListTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 16 covers slots 0 to 15: views 0 to 8 carry expressions and 9 to 15 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SlpFaqFragmentFaqListTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots used with updateRegistration: 0 is the question
        // list, 1 the filter model and 2 the view model, matching onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[13]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The bound views are now held in fields, so their lookup tags are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.recycleViewExt.setTag(null);
        // Links the stub to this binding so that, once inflated, its own binding is executed at
        // the end of executeBindings.
        this.stubCommonStateLayer.setContainingBinding(this);
        // Associates this binding with the root view so the library can find it again from that
        // view.
        setRootTag(root);
        // listeners
        this.mCallback49 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 pick the cases in _internalCallbackOnClick: 1 is the question
        // state filter, 2 the area filter and 3 the grade filter.
        this.mCallback50 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 2);
        this.mCallback51 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        // Starts with a full refresh, so the first pass fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. 0x10 alone passes every check in executeBindings
                // (0x10 & 0x12 and 0x10 & 0x15 are both nonzero), so it covers any pending bits
                // and also triggers the listener attachment.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x8 from setFragment.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller can tell the variable does not belong to
        // this layout. A value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.faq.teacher.fragment.FaqListFragment) variable);
        }
        else if (BR.questionFilterModel == variableId) {
            setQuestionFilterModel((com.nd.slp.faq.teacher.vm.FaqQuestionFilterModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.faq.teacher.vm.FaqListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.nd.slp.faq.teacher.fragment.FaqListFragment Fragment) {
        // The fragment is not observed, so nothing is registered. Clicks read mFragment when they
        // fire, so a new fragment takes effect without any view changing.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setQuestionFilterModel(@Nullable FaqQuestionFilterModel QuestionFilterModel) {
        // Observes the new model in slot 1 in place of any earlier one; passing null stops
        // observing.
        updateRegistration(1, QuestionFilterModel);
        this.mQuestionFilterModel = QuestionFilterModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.questionFilterModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FaqListViewModel ViewModel) {
        // Observes the view model in slot 2. Its question list is registered separately, in slot
        // 0, during executeBindings.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed object by its registration slot. Returning true tells
        // the library that a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMQuestions((androidx.databinding.ObservableList<com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo>) object, fieldId);
            case 1 :
                return onChangeQuestionFilterModel((com.nd.slp.faq.teacher.vm.FaqQuestionFilterModel) object, fieldId);
            case 2 :
                return onChangeViewModel((com.nd.slp.faq.teacher.vm.FaqListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMQuestions(androidx.databinding.ObservableList<com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo> MQuestions, int fieldId) {
        // Only a whole-object change (BR._all) marks the list dirty. A notification for a single
        // property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuestionFilterModel(FaqQuestionFilterModel QuestionFilterModel, int fieldId) {
        // As with the list, only BR._all dirties the filter model; a change to one property alone
        // does not refresh the labels.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FaqListViewModel ViewModel, int fieldId) {
        // Only BR._all dirties the view model. Its list changes arrive through slot 0 instead.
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
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults matter when the filter model is null: texts stay null, the flags stay
        // false, and the labels get the second color and the down_normal drawable.
        android.graphics.drawable.Drawable questionQualityValidGradeJavaLangObjectNullQuestionValidGradeJavaLangObjectNull22 = null;
        int questionQualityValidGradeAndroidColorBlackQuestionValidGradeAndroidColorWhite11 = 0;
        android.graphics.drawable.Drawable questionQualityValidGradeJavaLangObjectNullQuestionValidGradeJavaLangObjectNull195 = null;
        android.graphics.drawable.Drawable questionQualityValidGradeJavaLangObjectNullQuestionValidGradeJavaLangObjectNull98 = null;
        int mViewModelMQuestionsSize = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxQuestionFilterModelSelectStatusName = null;
        int questionQualityValidGradeAndroidColorBlackQuestionValidGradeAndroidColorWhite9 = 0;
        int questionQualityValidGradeAndroidColorBlackQuestionValidGradeAndroidColorWhite6 = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSelectedAreasQuestionFilterModel = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSelectedGradeNameQuestionFilterModel = null;
        boolean questionFilterModelIsAreaFilterShow = false;
        boolean questionFilterModelIsGradeFilterShow = false;
        boolean questionFilterModelIsQuestionStateFilterShow = false;
        boolean viewModelDataBindingSafeUnboxMQuestionsIsEmpty = false;

        // Copies the fields once so the whole pass works with one set of variables even if a
        // setter runs in the meantime.
        com.nd.slp.faq.teacher.fragment.FaqListFragment fragment = mFragment;
        com.nd.slp.faq.teacher.vm.FaqQuestionFilterModel questionFilterModel = mQuestionFilterModel;
        com.nd.slp.faq.teacher.vm.FaqListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo> viewModelDataBindingSafeUnboxMQuestions = null;

        // 0x12 means the filter model was replaced or fully changed (0x2), or a full refresh is
        // running (0x10).
        if ((dirtyFlags & 0x12L) != 0) {


            // With a null model every getter is skipped, so the defaults above apply.
            if (questionFilterModel != null) {
                // read questionFilterModel.selectStatusName
                androidxDatabindingViewDataBindingSafeUnboxQuestionFilterModelSelectStatusName = questionFilterModel.getSelectStatusName();
                // read questionFilterModel.isGradeFilterShow
                questionFilterModelIsGradeFilterShow = questionFilterModel.isGradeFilterShow();
                // read questionFilterModel.selectedAreas
                androidxDatabindingViewDataBindingSafeUnboxSelectedAreasQuestionFilterModel = questionFilterModel.getSelectedAreas();
                // read questionFilterModel.isAreaFilterShow
                questionFilterModelIsAreaFilterShow = questionFilterModel.isAreaFilterShow();
                // read questionFilterModel.isQuestionStateFilterShow
                questionFilterModelIsQuestionStateFilterShow = questionFilterModel.isQuestionStateFilterShow();
                // read questionFilterModel.selectedGradeName
                androidxDatabindingViewDataBindingSafeUnboxSelectedGradeNameQuestionFilterModel = questionFilterModel.getSelectedGradeName();
            }
            // Records the branch each flag takes as extra bits in the local copy only; mDirtyFlags
            // is not touched.
            if((dirtyFlags & 0x12L) != 0) {
                if(questionFilterModelIsGradeFilterShow) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(questionFilterModelIsAreaFilterShow) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }
            // For example, isAreaFilterShow true gives mboundView4 the color 0xFF3FD1AD and the
            // up_selected drawable, while false gives 0xFF999999 and down_normal. The grade and
            // status labels follow the same pattern.
            if((dirtyFlags & 0x12L) != 0) {
                if(questionFilterModelIsQuestionStateFilterShow) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

                // read questionFilterModel.isGradeFilterShow ? 0xFF3FD1AD : 0xFF999999
                questionQualityValidGradeAndroidColorBlackQuestionValidGradeAndroidColorWhite11 = ((questionFilterModelIsGradeFilterShow) ? (0xFF3FD1AD) : (0xFF999999));
                // read questionFilterModel.isGradeFilterShow ? @drawable/slp_faq_button_up_selected : @drawable/slp_faq_button_down_normal
                questionQualityValidGradeJavaLangObjectNullQuestionValidGradeJavaLangObjectNull22 = ((questionFilterModelIsGradeFilterShow) ? (getDrawableFromResource(mboundView6, R.drawable.slp_faq_button_up_selected)) : (getDrawableFromResource(mboundView6, R.drawable.slp_faq_button_down_normal)));
                // read questionFilterModel.isAreaFilterShow ? @drawable/slp_faq_button_up_selected : @drawable/slp_faq_button_down_normal
                questionQualityValidGradeJavaLangObjectNullQuestionValidGradeJavaLangObjectNull195 = ((questionFilterModelIsAreaFilterShow) ? (getDrawableFromResource(mboundView4, R.drawable.slp_faq_button_up_selected)) : (getDrawableFromResource(mboundView4, R.drawable.slp_faq_button_down_normal)));
                // read questionFilterModel.isAreaFilterShow ? 0xFF3FD1AD : 0xFF999999
                questionQualityValidGradeAndroidColorBlackQuestionValidGradeAndroidColorWhite6 = ((questionFilterModelIsAreaFilterShow) ? (0xFF3FD1AD) : (0xFF999999));
                // read questionFilterModel.isQuestionStateFilterShow ? @drawable/slp_faq_button_up_selected : @drawable/slp_faq_button_down_normal
                questionQualityValidGradeJavaLangObjectNullQuestionValidGradeJavaLangObjectNull98 = ((questionFilterModelIsQuestionStateFilterShow) ? (getDrawableFromResource(mboundView2, R.drawable.slp_faq_button_up_selected)) : (getDrawableFromResource(mboundView2, R.drawable.slp_faq_button_down_normal)));
                // read questionFilterModel.isQuestionStateFilterShow ? 0xFF3FD1AD : 0xFF999999
                questionQualityValidGradeAndroidColorBlackQuestionValidGradeAndroidColorWhite9 = ((questionFilterModelIsQuestionStateFilterShow) ? (0xFF3FD1AD) : (0xFF999999));
        }
        // 0x15 covers a change inside the list (0x1), a new or changed view model (0x4) and a full
        // refresh (0x10).
        if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mQuestions
                    viewModelDataBindingSafeUnboxMQuestions = viewModel.mQuestions;
                }
                // Re-registers slot 0 on each pass, so the observed list follows the current view
                // model. A null view model leaves the list null, and observation stops.
                updateRegistration(0, viewModelDataBindingSafeUnboxMQuestions);


                // read viewModel.mQuestions.size(), 0 when there is no list
                mViewModelMQuestionsSize = viewModelDataBindingSafeUnboxMQuestions != null ? viewModelDataBindingSafeUnboxMQuestions.size() : 0;
                // read viewModel.mQuestions.size() == 0
                viewModelDataBindingSafeUnboxMQuestionsIsEmpty = mViewModelMQuestionsSize == 0;
            // A null list counts as size 0, so it takes the empty branch as well.
            if((dirtyFlags & 0x15L) != 0) {
                if(viewModelDataBindingSafeUnboxMQuestionsIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // The listeners never change, so they are attached only on a full refresh (0x10),
            // which the constructor triggers.
            this.mboundView1.setOnClickListener(mCallback49);
            this.mboundView3.setOnClickListener(mCallback50);
            this.mboundView5.setOnClickListener(mCallback51);
        }
        // Each label takes its text, text color and right drawable from a single filter flag:
        // mboundView2 shows the status, mboundView4 the areas and mboundView6 the grade.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView2, questionQualityValidGradeJavaLangObjectNullQuestionValidGradeJavaLangObjectNull98);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxQuestionFilterModelSelectStatusName);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView2, questionQualityValidGradeAndroidColorBlackQuestionValidGradeAndroidColorWhite9);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView4, questionQualityValidGradeJavaLangObjectNullQuestionValidGradeJavaLangObjectNull195);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxSelectedAreasQuestionFilterModel);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView4, questionQualityValidGradeAndroidColorBlackQuestionValidGradeAndroidColorWhite6);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView6, questionQualityValidGradeJavaLangObjectNullQuestionValidGradeJavaLangObjectNull22);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxSelectedGradeNameQuestionFilterModel);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView6, questionQualityValidGradeAndroidColorBlackQuestionValidGradeAndroidColorWhite11);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // For example, a null view model or an empty list gives size 0 and shows mboundView8.
            // A list of three items sets it to GONE, so it takes no space.
            this.mboundView8.setVisibility(mViewModelMQuestionsSize == 0 ? View.VISIBLE : View.GONE);
            // The list is passed as is, and it is null when there is no view model.
            com.nd.slp.faq.teacher.BindingAdapterUtil.setFaqListData(this.recycleViewExt, viewModelDataBindingSafeUnboxMQuestions);
        }
        // Only an inflated stub has a binding, and its pending bindings run inside this pass.
        if (stubCommonStateLayer.getBinding() != null) {
            executeBindingsOn(stubCommonStateLayer.getBinding());
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.nd.slp.faq.teacher.fragment.FaqListFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // mFragment is read into a local once, so a concurrent setFragment cannot null it between
        // the check and the call. With a null fragment every click does nothing, and an id outside
        // 1 to 3 is ignored.
        switch(sourceId) {
            // Id 3 comes from mCallback51 on mboundView5, the grade filter.
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // method call




                    fragment.onGradeFilterClick();
                }
                break;
            }
            // Id 2 comes from mCallback50 on mboundView3, the area filter.
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // method call




                    fragment.onAreaFilterClick();
                }
                break;
            }
            // Id 1 comes from mCallback49 on mboundView1, the question state filter.
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    // method call




                    fragment.onQuestionStateFilterClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
