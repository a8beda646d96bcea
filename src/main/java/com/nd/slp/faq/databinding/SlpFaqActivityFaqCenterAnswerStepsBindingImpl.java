/*
 * Binds the answer-steps layout to its views and keeps track of whether a rebind is pending. The
 * static block gives each of the twelve view ids a fixed slot from 1 to 12. The public constructor
 * has mapBindings walk the view tree into a 13-slot array, with the root RelativeLayout in slot 0,
 * and the private constructor casts each slot into the superclass fields. mDirtyFlags is guarded
 * by synchronized(this) and drives hasPendingBindings. executeBindings only clears the flags and
 * writes nothing to the views.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;

public class SlpFaqActivityFaqCenterAnswerStepsBindingImpl extends SlpFaqActivityFaqCenterAnswerStepsBinding  {

    /**
     * Null because this layout has no included layouts whose bindings need mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's slot must match the index cast in the private constructor. For example,
        // slp_faq_edit goes to 4, bindings[4] is cast to EditText, and that becomes slpFaqEdit.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.slp.faq.R.id.slp_faq_question_type_rl, 1);
        sViewsWithIds.put(com.nd.slp.faq.R.id.slp_faq_tv_question_type, 2);
        sViewsWithIds.put(com.nd.slp.faq.R.id.slp_faq_ll_question_type_group, 3);
        sViewsWithIds.put(com.nd.slp.faq.R.id.slp_faq_edit, 4);
        sViewsWithIds.put(com.nd.slp.faq.R.id.slp_faq_answer_rl_tips, 5);
        sViewsWithIds.put(com.nd.slp.faq.R.id.slp_faq_answer_tips_tv, 6);
        sViewsWithIds.put(com.nd.slp.faq.R.id.slp_faq_center_answer_ck_yes, 7);
        sViewsWithIds.put(com.nd.slp.faq.R.id.slp_faq_answer_tips_doubt, 8);
        sViewsWithIds.put(com.nd.slp.faq.R.id.answer_resource_root_layout, 9);
        sViewsWithIds.put(com.nd.slp.faq.R.id.faq_tea_plus_resource_btn, 10);
        sViewsWithIds.put(com.nd.slp.faq.R.id.slp_faq_answer_ll_resource, 11);
        sViewsWithIds.put(com.nd.slp.faq.R.id.slp_faq_post_teacher_answer, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SlpFaqActivityFaqCenterAnswerStepsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root in slot 0 plus the twelve views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityFaqCenterAnswerStepsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one local field, id 0, which onFieldChange handles as the view model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (com.nd.slp.faq.teacher.widget.WordWrapView) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag; setRootTag then records this binding on the root so bind can
        // find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, replacing the all-ones start value or any
                // earlier flags. Because the value is non-zero, hasPendingBindings reports true
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Asks ViewDataBinding to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, whether 0x1 from a view model change or 0x2 from invalidateAll,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Throws ClassCastException if the value is not a FaqCenterAnswerViewModel.
            setViewModel((com.nd.slp.faq.teacher.vm.FaqCenterAnswerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nd.slp.faq.teacher.vm.FaqCenterAnswerViewModel ViewModel) {
        // Only stores the reference; it marks nothing dirty and schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.nd.slp.faq.teacher.vm.FaqCenterAnswerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.faq.teacher.vm.FaqCenterAnswerViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the same lock the writers use.
            mDirtyFlags = 0;
        }
    }
}
