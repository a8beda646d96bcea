/*
 * Binds the ask-or-modify question screen's views to an AskSubjectModel, a CommonVisibleInviteBean
 * and a FaqAskModifyQuestionActivity, and sends clicks and spinner selections back to that
 * activity. Setters and observable property changes set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of those bits, clears them, and updates only the views
 * whose masks match. Bit 0x1 marks a new subject model, 0x2 a new invite bean and 0x4 a new
 * activity. Bits 0x8 through 0x200 mark single observed properties, and 0x400 marks a full
 * invalidation that also attaches every listener.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

/**
 * Implements both callback listener interfaces so each wrapper listener made in the constructor
 * can call back into this instance with its numeric source id.
 */
public class SlpFaqActivityFaqAskModifyQuestionBindingImpl extends SlpFaqActivityFaqAskModifyQuestionBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener, com.nd.slp.faq.generated.callback.OnItemSelected.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array built by mapBindings. Slots 17 to 29 hold
        // views with ids but no binding expressions, and they reach the superclass constructor as
        // plain fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 17);
        sViewsWithIds.put(R.id.ll_qustion, 18);
        sViewsWithIds.put(R.id.tv_subject_tip, 19);
        sViewsWithIds.put(R.id.tv_question_title, 20);
        sViewsWithIds.put(R.id.questionTitle, 21);
        sViewsWithIds.put(R.id.tv_question_describe, 22);
        sViewsWithIds.put(R.id.questionDescribe, 23);
        sViewsWithIds.put(R.id.ppv_answer, 24);
        sViewsWithIds.put(R.id.slp_faq_add_chapter, 25);
        sViewsWithIds.put(R.id.slp_faq_add_chapter_tips, 26);
        sViewsWithIds.put(R.id.slp_faq_add_chapter_ll, 27);
        sViewsWithIds.put(R.id.state_view_stub, 28);
        sViewsWithIds.put(R.id.filter_container, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Its enabled state follows inviteTeacherEnabled, together with mboundView11 and mboundView9.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shows teacherName and follows inviteTeacherEnabled; its clicks carry source id 7 and call
     * clickInviteTeacher.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Follows inviteStudentEnabled; its clicks carry source id 8 and call clickInviteStudent.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Shows studentName and follows inviteStudentEnabled; its clicks carry source id 9, which also
     * calls clickInviteStudent.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Its clicks carry source id 10 and call clickAddChapter.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Its clicks carry source id 2 and call clickQuestionType.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Follows visibleRangeEnabled with mboundView4 and mboundView5; its clicks carry source id 3
     * and call clickVisibleRange.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Its text is set from visibleRange through BindingAdapterUtil.setVisibleRangeText.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Spinner wrapper with source id 1. Its selections reach _internalCallbackOnItemSelected,
     * which forwards them to onCourseSelected.
     */
    @Nullable
    private final androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Builds a 30-slot bindings array. Slots 0 to 16 hold the views that binding expressions use,
     * and the id-mapped views from sViewsWithIds fill slots 17 to 29.
     */
    public SlpFaqActivityFaqAskModifyQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityFaqAskModifyQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observed variables, registered in slots 0 and
        // 1 by updateRegistration; the activity is never observed.
        super(bindingComponent, root, 2
            , (android.widget.Spinner) bindings[1]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (com.nd.slp.faq.baselibrary.widget.view.PhotoPickerView) bindings[24]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[28])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the layout tags that were used to find these views for the bindings array.
        this.courseSpinner.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.slpFaqStudentQuestionAll.setTag(null);
        this.slpFaqStudentQuestionStudent.setTag(null);
        this.slpFaqStudentQuestionTeacher.setTag(null);
        // Ties each stub's binding, once the stub inflates, to this binding so executeBindings can
        // run it.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback27 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 6);
        // Each wrapper keeps its source id, and ids 2 to 11 are the cases in
        // _internalCallbackOnClick. A new clickable view therefore needs its own id and a matching
        // case there.
        mCallback25 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 4);
        mCallback23 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 8);
        mCallback30 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 9);
        mCallback28 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 7);
        mCallback26 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 5);
        mCallback24 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 11);
        mCallback22 = new com.nd.slp.faq.generated.callback.OnItemSelected(this, 1);
        mCallback31 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 10);
        // Makes the first executeBindings pass read every value and attach every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x400 is enough, because every mask tested in executeBindings
                // includes 0x400, so this one bit refreshes all views.
                mDirtyFlags = 0x400L;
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
        if (BR.commonCodeModel == variableId) {
            setCommonCodeModel((com.nd.slp.faq.vm.AskSubjectModel) variable);
        }
        else if (BR.visibleInviteBean == variableId) {
            setVisibleInviteBean((com.nd.slp.faq.vm.CommonVisibleInviteBean) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.faq.FaqAskModifyQuestionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonCodeModel(@Nullable com.nd.slp.faq.vm.AskSubjectModel CommonCodeModel) {
        // Slot 0 observes the new model and replaces any earlier registration, so its property
        // changes arrive in onFieldChange as localFieldId 0.
        updateRegistration(0, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            // Bit 0x1 is part of mask 0x409, so the spinner's course list is reloaded on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commonCodeModel);
        super.requestRebind();
    }
    @Override
    public void setVisibleInviteBean(@Nullable com.nd.slp.faq.vm.CommonVisibleInviteBean VisibleInviteBean) {
        updateRegistration(1, VisibleInviteBean);
        this.mVisibleInviteBean = VisibleInviteBean;
        synchronized(this) {
            // Bit 0x2 is in every invite-bean mask (0x602, 0x442, 0x412, 0x482, 0x422, 0x502), so
            // replacing the bean refreshes all of its views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visibleInviteBean);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.nd.slp.faq.FaqAskModifyQuestionActivity Activity) {
        // The activity is stored but not observed. Bit 0x4 is in no mask in executeBindings, so no
        // view changes, and the click handlers read mActivity only when they fire.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot given to updateRegistration. Returning true tells
        // the base class a rebind is needed, while unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonCodeModel((com.nd.slp.faq.vm.AskSubjectModel) object, fieldId);
            case 1 :
                return onChangeVisibleInviteBean((com.nd.slp.faq.vm.CommonVisibleInviteBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(com.nd.slp.faq.vm.AskSubjectModel CommonCodeModel, int fieldId) {
        // BR._all means any property may have changed, so the whole-model bit is set. An
        // availableCourses change sets only 0x8, which only the spinner mask 0x409 reads.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.availableCourses) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleInviteBean(com.nd.slp.faq.vm.CommonVisibleInviteBean VisibleInviteBean, int fieldId) {
        // Each observed property has its own bit, from 0x10 for visibleRangeEnabled to 0x200 for
        // studentName, and is tested together with 0x2 and 0x400. Unknown property ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.visibleRangeEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.visibleRange) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.inviteTeacherEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.teacherName) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.inviteStudentEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.studentName) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. Changes that arrive during this pass then set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once so the whole pass works on one set of objects even if a setter
        // runs meanwhile.
        com.nd.slp.faq.vm.AskSubjectModel commonCodeModel = mCommonCodeModel;
        com.nd.slp.faq.vm.CommonVisibleInviteBean visibleInviteBean = mVisibleInviteBean;
        // These defaults apply when a source object is null. A null bean therefore disables its
        // views and passes null text, and a null model passes a null course list.
        java.util.List commonCodeModelAvailableCourses = null;
        boolean visibleInviteBeanInviteTeacherEnabled = false;
        java.lang.String visibleInviteBeanStudentName = null;
        boolean visibleInviteBeanVisibleRangeEnabled = false;
        java.lang.String visibleInviteBeanTeacherName = null;
        com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
        java.lang.String visibleInviteBeanVisibleRange = null;
        boolean visibleInviteBeanInviteStudentEnabled = false;

        // Example: an availableCourses change sets 0x8. 0x8 & 0x409 is nonzero, so the list is
        // read, while 0x8 & 0x7f2 is zero, so the invite bean is not read.
        if ((dirtyFlags & 0x409L) != 0) {



                if (commonCodeModel != null) {
                    // read commonCodeModel.availableCourses
                    commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
                }
        }
        // 0x7f2 is the union of all invite-bean masks, so this outer test skips every bean read
        // when none of those bits is set.
        if ((dirtyFlags & 0x7f2L) != 0) {


            // Example: a studentName change sets 0x200. Only 0x602 among the inner masks contains
            // it, so only this read and the mboundView14 text update run.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (visibleInviteBean != null) {
                        // read visibleInviteBean.studentName
                        visibleInviteBeanStudentName = visibleInviteBean.getStudentName();
                    }
            }
            if ((dirtyFlags & 0x442L) != 0) {

                    if (visibleInviteBean != null) {
                        // read visibleInviteBean.inviteTeacherEnabled
                        visibleInviteBeanInviteTeacherEnabled = visibleInviteBean.isInviteTeacherEnabled();
                    }
            }
            if ((dirtyFlags & 0x412L) != 0) {

                    if (visibleInviteBean != null) {
                        // read visibleInviteBean.visibleRangeEnabled
                        visibleInviteBeanVisibleRangeEnabled = visibleInviteBean.isVisibleRangeEnabled();
                    }
            }
            if ((dirtyFlags & 0x482L) != 0) {

                    if (visibleInviteBean != null) {
                        // read visibleInviteBean.teacherName
                        visibleInviteBeanTeacherName = visibleInviteBean.getTeacherName();
                    }
            }
            if ((dirtyFlags & 0x422L) != 0) {

                    if (visibleInviteBean != null) {
                        // read visibleInviteBean.visibleRange
                        visibleInviteBeanVisibleRange = visibleInviteBean.getVisibleRange();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {

                    if (visibleInviteBean != null) {
                        // read visibleInviteBean.inviteStudentEnabled
                        visibleInviteBeanInviteStudentEnabled = visibleInviteBean.isInviteStudentEnabled();
                    }
            }
        }
        // Uses the same mask as the read above, so the spinner gets the list whenever it was just
        // read.
        if ((dirtyFlags & 0x409L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setCommonCodeSpinner(this.courseSpinner, commonCodeModelAvailableCourses);
        }
        // Listeners are attached only on a full invalidation. Because the wrapper objects are
        // final, attaching them again installs the same instances.
        if ((dirtyFlags & 0x400L) != 0) {

            // No nothing-selected callback and no inverse-binding listener are passed, so only
            // real item selections reach the activity.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.courseSpinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)mCallback22, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (androidx.databinding.InverseBindingListener)null);
            this.mboundView11.setOnClickListener(mCallback28);
            this.mboundView12.setOnClickListener(mCallback29);
            this.mboundView14.setOnClickListener(mCallback30);
            this.mboundView15.setOnClickListener(mCallback31);
            this.mboundView16.setOnClickListener(mCallback32);
            this.mboundView2.setOnClickListener(mCallback23);
            this.mboundView3.setOnClickListener(mCallback24);
            this.slpFaqStudentQuestionAll.setOnClickListener(mCallback25);
            this.slpFaqStudentQuestionStudent.setOnClickListener(mCallback27);
            this.slpFaqStudentQuestionTeacher.setOnClickListener(mCallback26);
        }
        // A single flag drives all three views, and a null bean leaves it false, which disables
        // them.
        if ((dirtyFlags & 0x442L) != 0) {

            this.mboundView10.setEnabled(visibleInviteBeanInviteTeacherEnabled);
            this.mboundView11.setEnabled(visibleInviteBeanInviteTeacherEnabled);
            this.mboundView9.setEnabled(visibleInviteBeanInviteTeacherEnabled);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, visibleInviteBeanTeacherName);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            this.mboundView12.setEnabled(visibleInviteBeanInviteStudentEnabled);
            this.mboundView13.setEnabled(visibleInviteBeanInviteStudentEnabled);
            this.mboundView14.setEnabled(visibleInviteBeanInviteStudentEnabled);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, visibleInviteBeanStudentName);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            this.mboundView3.setEnabled(visibleInviteBeanVisibleRangeEnabled);
            this.mboundView4.setEnabled(visibleInviteBeanVisibleRangeEnabled);
            this.mboundView5.setEnabled(visibleInviteBeanVisibleRangeEnabled);
        }
        if ((dirtyFlags & 0x422L) != 0) {

            com.nd.slp.faq.util.BindingAdapterUtil.setVisibleRangeText(this.mboundView5, visibleInviteBeanVisibleRange);
        }
        // A stub's binding exists only after the stub has inflated, so its pending bindings run
        // from here only from then on.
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
        boolean activityJavaLangObjectNull = false;
        // Each case reads mActivity at click time and does nothing while it is null, so clicks
        // before setActivity are dropped.
        switch(sourceId) {
            case 2: {
                // activity
                com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clickQuestionType(callbackArg_0);
                }
                break;
            }
            case 3: {
                // activity
                com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clickVisibleRange(callbackArg_0);
                }
                break;
            }
            case 4: {
                // activity
                com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Source ids 4, 5 and 6 share onClickRange and differ only in the constant
                    // passed: "all" from the all button, "teacher_visible" from the teacher button
                    // and "student_visible" from the student button.
                    java.lang.String activityValue = "all";


                    activity.onClickRange(activityValue);
                }
                break;
            }
            case 5: {
                // activity
                com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    java.lang.String activityValue = "teacher_visible";


                    activity.onClickRange(activityValue);
                }
                break;
            }
            case 6: {
                // activity
                com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    java.lang.String activityValue = "student_visible";


                    activity.onClickRange(activityValue);
                }
                break;
            }
            case 7: {
                // activity
                com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clickInviteTeacher(callbackArg_0);
                }
                break;
            }
            case 8: {
                // activity
                com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clickInviteStudent(callbackArg_0);
                }
                break;
            }
            case 9: {
                // activity
                com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Ids 8 and 9 both call clickInviteStudent, so mboundView12 and mboundView14
                    // behave the same when clicked.
                    activity.clickInviteStudent(callbackArg_0);
                }
                break;
            }
            case 10: {
                // activity
                com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.clickAddChapter(callbackArg_0);
                }
                break;
            }
            case 11: {
                // activity
                com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onClickGotoStpes(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView _castedSourceId, android.view.View callbackArg_0, int callbackArg_1, long callbackArg_2) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.nd.slp.faq.FaqAskModifyQuestionActivity activity = mActivity;



        // Passes the adapter view, row view, position and row id unchanged; selections are dropped
        // while mActivity is null.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {





            activity.onCourseSelected(_castedSourceId, callbackArg_0, callbackArg_1, callbackArg_2);
        }
    }
}
