/*
 * Keeps the review quiz-bar's title-index text in step with one observed ExamQuestionBarMode.
 * Setting the model, or changing one of its observed properties, ORs a bit into a locked dirty
 * mask and requests a rebind. executeBindings takes and clears the mask, rereads only what the set
 * bits need, and updates only the matching parts of the text view. Bit 0x1 is the model; 0x2 to
 * 0x20 are hideTitleBarIndex, subQuestion, total, curPostion and virtualQuizPosition; 0x40 is a
 * full refresh.
 */
package com.nd.slp.student.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.BR;

public class SlpLayoutReviewResponseQuizBarBindingImpl extends SlpLayoutReviewResponseQuizBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Slot 0 is the root layout and slot 1 is the single bound text view. The 2 passed to
     * mapBindings below is this slot count.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SlpLayoutReviewResponseQuizBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpLayoutReviewResponseQuizBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, number 0, holds the model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in both view masks tested in executeBindings (0x43 and 0x7d), so the
                // next pass redraws both the visibility and the text.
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
        // Any variable id other than questionMode returns false and is ignored.
        if (BR.questionMode == variableId) {
            setQuestionMode((com.nd.slp.student.exam.vm.ExamQuestionBarMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestionMode(@Nullable com.nd.slp.student.exam.vm.ExamQuestionBarMode QuestionMode) {
        // Moves the change listener in slot 0 to the new model before the new model is stored.
        updateRegistration(0, QuestionMode);
        this.mQuestionMode = QuestionMode;
        synchronized(this) {
            // 0x1 lies in both masks, so a new model refreshes both, including a null one. A null
            // model yields zeros, false and a VISIBLE text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.questionMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionMode((com.nd.slp.student.exam.vm.ExamQuestionBarMode) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionMode(com.nd.slp.student.exam.vm.ExamQuestionBarMode QuestionMode, int fieldId) {
        // _all is treated like a new model. An unlisted property id sets nothing and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.hideTitleBarIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subQuestion) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.total) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.curPostion) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.virtualQuizPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one lock. A change that arrives during the view
        // updates sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int questionModeVirtualQuizPosition = 0;
        int questionModeTotal = 0;
        com.nd.slp.student.exam.vm.ExamQuestionBarMode questionMode = mQuestionMode;
        int questionModeCurPostion = 0;
        int titleIndexVisibility = 0;
        boolean questionModeSubQuestion = false;
        boolean questionModeHideTitleBarIndex = false;

        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x7d is every bit except hideTitleBarIndex (0x2). Example: a hideTitleBarIndex
                // change gives 0x2, and 0x2 & 0x7d is 0, so these four getters and setBarText are
                // skipped. 0x2 & 0x43 is still nonzero, so the visibility is updated.
                if ((dirtyFlags & 0x7dL) != 0 && questionMode != null) {
                    // read questionMode.virtualQuizPosition
                    questionModeVirtualQuizPosition = questionMode.getVirtualQuizPosition();
                    // read questionMode.total
                    questionModeTotal = questionMode.getTotal();
                    // read questionMode.curPostion
                    questionModeCurPostion = questionMode.getCurPostion();
                    // read questionMode.subQuestion
                    questionModeSubQuestion = questionMode.isSubQuestion();
                }
            // 0x43 covers the model, hideTitleBarIndex and the full refresh. Hiding uses
            // INVISIBLE, so the text keeps its space.
            if ((dirtyFlags & 0x43L) != 0) {


                if (questionMode != null) {
                    // read questionMode.hideTitleBarIndex
                    questionModeHideTitleBarIndex = questionMode.isHideTitleBarIndex();
                }
            if ((dirtyFlags & 0x43L) != 0) {
                if (questionModeHideTitleBarIndex) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read questionMode.hideTitleBarIndex ? View.INVISIBLE : View.VISIBLE
                titleIndexVisibility = ((questionModeHideTitleBarIndex) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView1.setVisibility(titleIndexVisibility);
        }
        if ((dirtyFlags & 0x7dL) != 0) {

            // All four values are passed together, so a change in any of them redraws the whole
            // text.
            com.nd.slp.student.exam.util.BindingAdapterUtil.setBarText(this.mboundView1, questionModeSubQuestion, questionModeTotal, questionModeCurPostion, questionModeVirtualQuizPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
