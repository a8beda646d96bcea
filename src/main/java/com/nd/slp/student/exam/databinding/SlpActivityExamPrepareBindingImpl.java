/*
 * Binds the exam-prepare screen to an ExamPrepareModel and an ExamPrepareActivity, tracking what
 * changed as bits in mDirtyFlags. Setters and observed model-property callbacks OR bits into the
 * mask and request a rebind. executeBindings snapshots and clears the mask under the lock, reads
 * only the model properties whose bits are set, and writes them into the start button, the two
 * time texts, the info block and the read-report button. Button clicks reach the activity through
 * _internalCallbackOnClick by source id, and the two view stubs' inner bindings run at the end of
 * every pass.
 */
package com.nd.slp.student.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;

public class SlpActivityExamPrepareBindingImpl extends SlpActivityExamPrepareBinding implements com.nd.slp.student.exam.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Non-expression views get slots 6 to 8, after the tagged bound views in slots 0 to 5, so
        // mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.title_view_stub, 6);
        sViewsWithIds.put(R.id.myRecyclerView, 7);
        sViewsWithIds.put(R.id.state_view_stub, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.Button mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback34;

    /**
     * Bits are 0x1 model, 0x2 loadingState, 0x4 activity, 0x8 to 0x400 single model properties,
     * and 0x800 full refresh; it starts all-set until the constructor's invalidateAll replaces it
     * with 0x800.
     */
    private long mDirtyFlags = -1L;
    public SlpActivityExamPrepareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SlpActivityExamPrepareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 holds the model and 1 the loading state, matching the cases in
        // onFieldChange; bindings[5] becomes btnStartExam.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[8])
            , new ViewStubProxy((ViewStub) bindings[6])
            );
        this.btnStartExam.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        // Lets a stub's inflated layout become a child binding of this one, so executeBindings can
        // run it.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback33 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x800, so this one bit refreshes
                // all views; it is also the only bit that attaches the click listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is checked, not the stub bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave everything unchanged and return false.
        if (BR.model == variableId) {
            setModel((com.nd.slp.student.exam.vm.ExamPrepareModel) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.student.exam.ExamPrepareActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.nd.slp.student.exam.vm.ExamPrepareModel Model) {
        // Observes the model in slot 0 so its property changes arrive in onFieldChange case 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mLoadingState = LoadingState;
    }
    @Override
    public void setActivity(com.nd.slp.student.exam.ExamPrepareActivity Activity) {
        // Bit 0x4 is in none of the view masks; the activity is read at click time, so this rebind
        // only reruns the stub bindings.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters and a rebind should be scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.student.exam.vm.ExamPrepareModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    /**
     * Each bindable property has its own bit so executeBindings can touch only the dependent view;
     * BR._all marks the whole model with 0x1, and unknown field ids return false with no rebind.
     */
    private boolean onChangeModel(com.nd.slp.student.exam.vm.ExamPrepareModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.termExam) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dailyExam) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.beginTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.endTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showReadReportButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.prepareButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.prepareButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.prepareButtonRoundBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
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
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits and
        // triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelTermExam = false;
        int modelShowReadReportButtonViewVISIBLEViewGONE = 0;
        boolean roundBackgroundForButton = false;
        boolean modelDailyExam = false;
        int modelTermExamModelDailyExamViewVISIBLEViewGONE = 0;
        java.lang.String modelBeginTime = null;
        com.nd.slp.student.exam.vm.ExamPrepareModel Model = mModel;
        com.nd.slp.student.exam.ExamPrepareActivity Activity = mActivity;
        int modelPrepareButtonText = 0;
        java.lang.String modelEndTime = null;
        android.graphics.drawable.Drawable drawableForButton = null;
        boolean modelShowReadReportButton = false;
        boolean modelPrepareButtonEnabled = false;
        boolean modelTermExamModelDailyExam = false;

        // 0xff9 is 0x1, 0x8 to 0x400 and 0x800; a change to only the loading state (0x2) or
        // activity (0x4) skips every model read.
        if ((dirtyFlags & 0xff9L) != 0) {


            // 0xc01 is model, round-background and full refresh; a change to only
            // prepareButtonRoundBackground (0x400) recomputes just the background.
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (Model != null) {
                        roundBackgroundForButton = Model.isPrepareButtonRoundBackground();
                    }
                    if((dirtyFlags & 0xc01L) != 0) {
                        if(roundBackgroundForButton) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // True picks the round drawable; false, or a null model, picks the theme
                    // selector.
                    drawableForButton = roundBackgroundForButton ? getDrawableFromResource(btnStartExam, R.drawable.slp_sdk_view_btn_round)
                    : getDrawableFromResource(btnStartExam, R.drawable.selector_btn_theme);
            }
            // 0x901 covers model, prepareButtonEnabled (0x100) and full refresh; with a null model
            // the button ends up disabled.
            if (((dirtyFlags & 0x901L) != 0) && (Model != null)) {
                    // read Model.prepareButtonEnabled
                    modelPrepareButtonEnabled = Model.isPrepareButtonEnabled();
            }
            // 0x819 covers model, termExam (0x8), dailyExam (0x10) and full refresh, since the
            // info block's visibility depends on both flags.
            if ((dirtyFlags & 0x819L) != 0) {
                    if (Model != null) {
                        modelTermExam = Model.isTermExam();
                    }
                    if((dirtyFlags & 0x819L) != 0) {
                        if(modelTermExam) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
            }
            // 0x841 adds endTime (0x40); a null model leaves the text null.
            if (((dirtyFlags & 0x841L) != 0) && (Model != null)) {
                    // read Model.endTime
                    modelEndTime = Model.getEndTime();
            }
            // 0xa01 adds prepareButtonText (0x200); a null model leaves it 0.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (Model != null) {
                        // read Model.prepareButtonText
                        modelPrepareButtonText = Model.getPrepareButtonText();
                    }
            }
            // 0x821 adds beginTime (0x20); a null model leaves the text null.
            if (((dirtyFlags & 0x821L) != 0) && (Model != null)) {
                    // read Model.beginTime
                    modelBeginTime = Model.getBeginTime();
            }
            // 0x881 adds showReadReportButton (0x80).
            if ((dirtyFlags & 0x881L) != 0) {

                    if (Model != null) {
                        // read Model.showReadReportButton
                        modelShowReadReportButton = Model.isShowReadReportButton();
                    }
                    if((dirtyFlags & 0x881L) != 0) {
                        if(modelShowReadReportButton) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // A null model leaves the flag false, so the read-report button is GONE.
                    modelShowReadReportButtonViewVISIBLEViewGONE = ((modelShowReadReportButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // the daily exam flag is only read when the term exam flag is false
        if (((dirtyFlags & 0x40000L) != 0) && (Model != null)) {
                modelDailyExam = Model.isDailyExam();
        }
        // Example: termExam false and dailyExam true gives true and VISIBLE; both false, or a null
        // model, gives GONE.
        if ((dirtyFlags & 0x819L) != 0) {

                // Equivalent to termExam || dailyExam.
                modelTermExamModelDailyExam = modelTermExam ? true : modelDailyExam;
                if((dirtyFlags & 0x819L) != 0) {
                    if(modelTermExamModelDailyExam) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                modelTermExamModelDailyExamViewVISIBLEViewGONE = ((modelTermExamModelDailyExam) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each view is written only when its own mask matches, so unchanged views are not touched.
        if ((dirtyFlags & 0x901L) != 0) {

            this.btnStartExam.setEnabled(modelPrepareButtonEnabled);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // The text is an int, so it goes through BindingAdapterUtil.setText instead of
            // TextViewBindingAdapter.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setText(this.btnStartExam, modelPrepareButtonText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnStartExam, drawableForButton);
        }
        // Listeners are attached only on a full refresh; they look up mActivity when clicked, so a
        // new activity needs no re-attach.
        if ((dirtyFlags & 0x800L) != 0) {

            this.btnStartExam.setOnClickListener(mCallback34);
            this.mboundView4.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x819L) != 0) {

            this.mboundView1.setVisibility(modelTermExamModelDailyExamViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelBeginTime);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelEndTime);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.mboundView4.setVisibility(modelShowReadReportButtonViewVISIBLEViewGONE);
        }
        // A stub has a binding only after it is inflated; its bindings run on every pass
        // regardless of the mask.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    /**
     * Source id 1 calls onClickReadReport and 2 calls onClickStartExam; with no activity set the
     * click is ignored, and copying mActivity to a local keeps the null check and the call on the
     * same object.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.slp.student.exam.ExamPrepareActivity Activity = mActivity;
                boolean ActivityJavaLangObjectNull = false;

                ActivityJavaLangObjectNull = (Activity) != (null);
                if (ActivityJavaLangObjectNull) {

                    Activity.onClickReadReport(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.slp.student.exam.ExamPrepareActivity Activity = mActivity;
                boolean ActivityJavaLangObjectNull = false;

                ActivityJavaLangObjectNull = (Activity) != (null);
                if (ActivityJavaLangObjectNull) {

                    Activity.onClickStartExam(callbackArg_0);
                }
                break;
            }
        }
    }
}
