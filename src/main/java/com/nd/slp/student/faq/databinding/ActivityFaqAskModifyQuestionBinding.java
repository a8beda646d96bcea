/*
 * Binds the ask/modify-question screen's views to three variables. A CommonCodeModel supplies the
 * course list for the spinner, a CommonVisibleInviteBean's enabled flags and texts drive the
 * visible-range and invite-teacher rows, and the activity receives spinner and click events.
 * Setters and change notifications from the two observable variables OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and refreshes
 * only the views whose mask overlaps them. Click and selection listeners are attached on the full
 * rebind, and each looks up the current activity when it fires.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnItemSelected;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.slp.student.baselibrary.widget.view.PhotoPickerView;
import com.nd.slp.student.faq.FaqAskModifyQuestionActivity;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.vm.CommonVisibleInviteBean;

import java.util.List;

/**
 * Implements both callback listener interfaces so the three listener objects built in the
 * constructor can route events back here by source id: 1 for the spinner selection, 2 and 3 for
 * the two row clicks.
 */
public class ActivityFaqAskModifyQuestionBinding extends ViewDataBinding implements OnClickListener.Listener, OnItemSelected.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that have no binding expression to slots 8 to 16 of the bindings
     * array; slots 0 to 7 are the views bound by expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private CommonCodeModel mCommonCodeModel;
    private CommonVisibleInviteBean mVisibleInviteBean;
    private FaqAskModifyQuestionActivity mActivity;
    /**
     * Dirty bits read by executeBindings: 0x1 commonCodeModel replaced, 0x2 visibleInviteBean
     * replaced, 0x4 activity replaced, 0x8 available courses, 0x10 visible-range enabled, 0x20
     * visible range, 0x40 invite-teacher enabled, 0x80 teacher name, 0x100 full rebind. Starting
     * at -1 sets every bit until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    public final Spinner courseSpinner;
    public final LinearLayout llQustion;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    public final PhotoPickerView ppvAnswer;
    public final EditText questionDescribe;
    public final EditText questionTitle;
    public final ViewStubProxy stateViewStub;
    public final ViewStubProxy titleViewStub;
    public final TextView tvQuestionDescribe;
    public final TextView tvQuestionTitle;
    public final TextView tvSubjectTip;
    /**
     * These three listener objects never change, so they are set on the views only when the 0x100
     * bit is present.
     */
    private final View.OnClickListener mCallback106;
    private final View.OnClickListener mCallback107;
    private final AdapterViewBindingAdapter.OnItemSelected mCallback105;

    static {
        sViewsWithIds.put(R.id.title_view_stub, 8);
        sViewsWithIds.put(R.id.ll_qustion, 9);
        sViewsWithIds.put(R.id.tv_subject_tip, 10);
        sViewsWithIds.put(R.id.tv_question_title, 11);
        sViewsWithIds.put(R.id.questionTitle, 12);
        sViewsWithIds.put(R.id.tv_question_describe, 13);
        sViewsWithIds.put(R.id.questionDescribe, 14);
        sViewsWithIds.put(R.id.ppv_answer, 15);
        sViewsWithIds.put(R.id.state_view_stub, 16);
    }

    public ActivityFaqAskModifyQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed-variable slots, 0 and 1, used later by
        // updateRegistration.
        super(bindingComponent, root, 2);
        // Walks the inflated tree once and fills an array of 17 views, one per slot, so every cast
        // below relies on the layout placing views at these indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.courseSpinner = (Spinner) bindings[1];
        this.courseSpinner.setTag(null);
        this.llQustion = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.ppvAnswer = (PhotoPickerView) bindings[15];
        this.questionDescribe = (EditText) bindings[14];
        this.questionTitle = (EditText) bindings[12];
        // Stubs are wrapped so their child bindings can be found after inflation and rebound from
        // executeBindings.
        this.stateViewStub = new ViewStubProxy((ViewStub) bindings[16]);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub = new ViewStubProxy((ViewStub) bindings[8]);
        this.titleViewStub.setContainingBinding(this);
        this.tvQuestionDescribe = (TextView) bindings[13];
        this.tvQuestionTitle = (TextView) bindings[11];
        this.tvSubjectTip = (TextView) bindings[10];
        // Tags the root so the same view can later be mapped back to this binding.
        setRootTag(root);
        // listeners
        mCallback106 = new OnClickListener(this, 2);
        mCallback107 = new OnClickListener(this, 3);
        mCallback105 = new OnItemSelected(this, 1);
        // executes all binding expressions
        invalidateAll();
        if (false) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        // A value containing 0x100 matches every mask in executeBindings, so this single bit
        // refreshes all views and attaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is between a setter or field change and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches by variable id (35, 230 or 4) to the matching setter; any other id returns
        // false so the caller knows this layout has no such variable, and a value of the wrong
        // type throws ClassCastException.
        boolean variableSet = true;
        if (35 == variableId) {
            setCommonCodeModel((CommonCodeModel) variable);
        }
        else if (230 == variableId) {
            setVisibleInviteBean((CommonVisibleInviteBean) variable);
        }
        else if (4 == variableId) {
            setActivity((FaqAskModifyQuestionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommonCodeModel(CommonCodeModel CommonCodeModel) {
        // Registers the new model in observer slot 0, so its later property changes arrive through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row are applied in one pass.
        super.requestRebind();
    }
    public CommonCodeModel getCommonCodeModel() {
        return mCommonCodeModel;
    }
    public void setVisibleInviteBean(CommonVisibleInviteBean VisibleInviteBean) {
        updateRegistration(1, VisibleInviteBean);
        this.mVisibleInviteBean = VisibleInviteBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    public CommonVisibleInviteBean getVisibleInviteBean() {
        return mVisibleInviteBean;
    }
    /**
     * The activity is stored but not observed, and bit 0x4 appears in no mask of executeBindings,
     * because the callbacks read mActivity only when they fire.
     */
    public void setActivity(FaqAskModifyQuestionActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public FaqAskModifyQuestionActivity getActivity() {
        return mActivity;
    }

    /**
     * Routes a change from an observed variable by its slot: 0 for the course model, 1 for the
     * visibility bean. Returning true makes the base class schedule a rebind; false ignores the
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonCodeModel((CommonCodeModel) object, fieldId);
            case 1 :
                return onChangeVisibleInviteBean((CommonVisibleInviteBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed and re-marks 0x1; field 27 marks 0x8, which
     * together with 0x1 and 0x100 forms mask 0x109 that reloads the course spinner. Other ids are
     * ignored.
     */
    private boolean onChangeCommonCodeModel(CommonCodeModel CommonCodeModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Each bean property maps to one bit: 232 to 0x10, 231 to 0x20, 99 to 0x40 and 208 to 0x80.
     * Field id 0 marks 0x2, which is in every bean mask, so a whole-object change refreshes all
     * four bean-driven groups.
     */
    private boolean onChangeVisibleInviteBean(CommonVisibleInviteBean VisibleInviteBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 232: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 231: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 99: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 208: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags together under the lock, so a change that arrives while
        // views are being updated sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<CommonCodeItemBean> commonCodeModelAvailableCourses = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel = mCommonCodeModel;
        java.lang.String visibleInviteBeanVisibleRange = null;
        java.lang.String visibleInviteBeanTeacherName = null;
        boolean visibleInviteBeanIsVisibleRangeEnabled = false;
        boolean visibleInviteBeanIsInviteTeacherEnabled = false;
        com.nd.slp.student.faq.vm.CommonVisibleInviteBean visibleInviteBean = mVisibleInviteBean;
        com.nd.slp.student.faq.FaqAskModifyQuestionActivity activity = mActivity;

        // 0x109 = 0x100 | 0x8 | 0x1: a full rebind, a new model, or an availableCourses change.
        // With a null model the course list stays null and is passed on as null.
        if ((dirtyFlags & 0x109L) != 0) {
                if (commonCodeModel != null) {
                    // read commonCodeModel.availableCourses
                    commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
                }
        }
        // 0x1f2 is the union of the four bean masks below (0x182, 0x142, 0x112, 0x122), so the
        // bean is read only if one of its groups is dirty. With a null bean the flags stay false
        // and the texts null, which disables both rows.
        if ((dirtyFlags & 0x1f2L) != 0) {
                // Example: a teacherName change sets only 0x80, so 0x182 matches while 0x142,
                // 0x112 and 0x122 do not; only the teacher name is reread and only mboundView7's
                // text is updated below.
                if ((dirtyFlags & 0x182L) != 0) {
                    if (visibleInviteBean != null) {
                        // read visibleInviteBean.teacherName
                        visibleInviteBeanTeacherName = visibleInviteBean.getTeacherName();
                    }
                }
                if ((dirtyFlags & 0x142L) != 0) {
                    if (visibleInviteBean != null) {
                        // read visibleInviteBean.inviteTeacherEnabled
                        visibleInviteBeanIsInviteTeacherEnabled = visibleInviteBean.isInviteTeacherEnabled();
                    }
                }
                if ((dirtyFlags & 0x112L) != 0) {
                    if (visibleInviteBean != null) {
                        // read visibleInviteBean.visibleRangeEnabled
                        visibleInviteBeanIsVisibleRangeEnabled = visibleInviteBean.isVisibleRangeEnabled();
                    }
                }
                if ((dirtyFlags & 0x122L) != 0) {
                    if (visibleInviteBean != null) {
                        // read visibleInviteBean.visibleRange
                        visibleInviteBeanVisibleRange = visibleInviteBean.getVisibleRange();
                    }
                }
        }
        if ((dirtyFlags & 0x109L) != 0) {

            BindingAdapterUtil.setCommonCodeSpinner(this.courseSpinner, commonCodeModelAvailableCourses);
        }
        // Only the full rebind sets 0x100, so the listeners are attached in the first
        // executeBindings after construction and after later invalidateAll calls, not on ordinary
        // property changes.
        if ((dirtyFlags & 0x100L) != 0) {

            AdapterViewBindingAdapter.setOnItemSelectedListener(this.courseSpinner, mCallback105, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (InverseBindingListener)null);
            this.mboundView2.setOnClickListener(mCallback106);
            this.mboundView5.setOnClickListener(mCallback107);
        }
        // The row container and both of its text views share one enabled state, so the whole
        // visible-range row is enabled or disabled together.
        if ((dirtyFlags & 0x112L) != 0) {

            this.mboundView2.setEnabled(visibleInviteBeanIsVisibleRangeEnabled);
            this.mboundView3.setEnabled(visibleInviteBeanIsVisibleRangeEnabled);
            this.mboundView4.setEnabled(visibleInviteBeanIsVisibleRangeEnabled);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            // The range text goes through the BindingAdapterUtil in the faq util package, a
            // different class from the one imported for the spinner.
            com.nd.slp.student.faq.util.BindingAdapterUtil.setVisibleRangeText(this.mboundView4, visibleInviteBeanVisibleRange);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // The invite-teacher row follows the same rule: its container and both texts share
            // isInviteTeacherEnabled.
            this.mboundView5.setEnabled(visibleInviteBeanIsInviteTeacherEnabled);
            this.mboundView6.setEnabled(visibleInviteBeanIsInviteTeacherEnabled);
            this.mboundView7.setEnabled(visibleInviteBeanIsInviteTeacherEnabled);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, visibleInviteBeanTeacherName);
        }
        // A stub's binding exists only after the stub is inflated; from then on it is rebound on
        // every pass of this binding.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.nd.slp.student.faq.FaqAskModifyQuestionActivity activity = mActivity;



        // The activity is copied to a local and null-checked, so a selection that fires before
        // setActivity, or after the activity is set to null, is dropped.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids 2 and 3 match the listeners set on mboundView2 (visible-range row) and
        // mboundView5 (invite-teacher row); any other id does nothing. Each case null-checks the
        // activity the same way as the selection callback.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.slp.student.faq.FaqAskModifyQuestionActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.clickVisibleRange(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.nd.slp.student.faq.FaqAskModifyQuestionActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.clickInviteTeacher(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component when none is given.
     */
    public static ActivityFaqAskModifyQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqAskModifyQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout resource comes from the app-level R class, while the view ids above come from
        // the module's R class.
        return android.databinding.DataBindingUtil.<ActivityFaqAskModifyQuestionBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_faq_ask_modify_question, root, attachToRoot, bindingComponent);
    }

    public static ActivityFaqAskModifyQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqAskModifyQuestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_faq_ask_modify_question, null, false), bindingComponent);
    }

    public static ActivityFaqAskModifyQuestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqAskModifyQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; a view from any other layout fails here
        // with a RuntimeException naming its tag.
        if (!"layout/activity_faq_ask_modify_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFaqAskModifyQuestionBinding(bindingComponent, view);
    }
}
