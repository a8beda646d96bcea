/*
 * Keeps a quiz-bar layout in step with one observed ExamQuestionBarMode: a mark checkbox, a
 * title-index text and a remaining-time text. Setting the model, or changing one of its observed
 * properties, ORs a bit into a dirty mask and requests a rebind. executeBindings later takes and
 * clears that mask, reads only the model properties that the set bits need, and updates only the
 * views that depend on them. Bit 0x1 stands for the model itself; 0x2 through 0x80 stand for mark,
 * subQuestion, hideTitleBarIndex, total, curPostion, virtualQuizPosition and surplusTime; 0x100
 * stands for a full refresh. Every read and write of the mask is done under the instance lock.
 */
package com.nd.slp.student.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.BR;

public class SlpLayoutResponseQuizBarBindingImpl extends SlpLayoutResponseQuizBarBinding {

    /**
     * Both static tables are null because this layout includes no other layouts and needs no views
     * located by ID.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * These hold the root layout (slot 0) and the title-index text (slot 2). They are set here
     * rather than passed to the superclass constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SlpLayoutResponseQuizBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots, 0 to 3. mapBindings fills them from the view tree
        // into the array that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpLayoutResponseQuizBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, number 0, which is used for the questionMode model.
        // Slots 1 and 3 become the cbMark checkbox and the tvSurplusTime text.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.cbMark.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvSurplusTime.setTag(null);
        setRootTag(root);
        // This must run last, so that the first executeBindings pass sees every view field already
        // assigned. That pass pushes the initial state, which uses a null model until
        // setQuestionMode is called.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x100, which also overwrites the all-ones value the field starts
     * with. 0x100 is part of every mask tested in executeBindings, so the next pass refreshes
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        // Only the questionMode variable is accepted. Any other id returns false and leaves the
        // binding untouched.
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
        // Moves the change listener in slot 0 from the previous model to the new one before
        // storing it. After this, property changes on the old model no longer mark this binding
        // dirty.
        updateRegistration(0, QuestionMode);
        this.mQuestionMode = QuestionMode;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so a new model refreshes all views, including when it
            // is null. With a null model each value falls back to 0, false or null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.questionMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Any other slot returns false, meaning the change is
        // not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionMode((com.nd.slp.student.exam.vm.ExamQuestionBarMode) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionMode(com.nd.slp.student.exam.vm.ExamQuestionBarMode QuestionMode, int fieldId) {
        // BR._all is treated like a new model. A property id not listed below sets no bit and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.mark) {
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
        else if (fieldId == BR.hideTitleBarIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.total) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.curPostion) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.virtualQuizPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.surplusTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside one lock. A change that arrives while the views are
        // being updated sets fresh bits, which a following pass applies.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int questionModeTotal = 0;
        int cbMarkVisibility = 0;
        boolean questionModeSubQuestion = false;
        int questionModeCurPostion = 0;
        java.lang.String questionModeSurplusTime = null;
        int titleIndexVisibility = 0;
        int surplusTimeVisibility = 0;
        boolean questionModeSurplusTimeNotNull = false;
        boolean questionModeHideTitleBarIndex = false;
        boolean questionModeMark = false;
        int questionModeVirtualQuizPosition = 0;
        // The model is read into a local once, so every view in this pass is fed from the same
        // object.
        com.nd.slp.student.exam.vm.ExamQuestionBarMode questionMode = mQuestionMode;

        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x175 covers the model, subQuestion, total, curPostion, virtualQuizPosition and the
            // full refresh, which is everything setBarText takes. Example: a change to surplusTime
            // alone sets 0x80, and 0x80 & 0x175 is 0, so these four getters are skipped.
            if ((dirtyFlags & 0x175L) != 0) {

                if (questionMode != null) {
                    // read questionMode.total
                    questionModeTotal = questionMode.getTotal();
                    // read questionMode.curPostion
                    questionModeCurPostion = questionMode.getCurPostion();
                    // read questionMode.subQuestion
                    questionModeSubQuestion = questionMode.isSubQuestion();
                    // read questionMode.virtualQuizPosition
                    questionModeVirtualQuizPosition = questionMode.getVirtualQuizPosition();
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (questionModeSubQuestion) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // 0x105 covers the model, subQuestion and the full refresh. A sub-question hides
                // the mark checkbox with GONE, so it takes no space; otherwise the checkbox is
                // VISIBLE.
                if ((dirtyFlags & 0x105L) != 0) {

                        // read questionMode.subQuestion ? View.GONE : View.VISIBLE
                        cbMarkVisibility = ((questionModeSubQuestion) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // 0x181 covers the model, surplusTime and the full refresh. A null time hides
            // tvSurplusTime with GONE and a non-null time shows it; the same value is then set as
            // its text.
            if ((dirtyFlags & 0x181L) != 0) {


                if (questionMode != null) {
                    // read questionMode.surplusTime
                    questionModeSurplusTime = questionMode.getSurplusTime();
                }


                // read (questionMode.surplusTime) != (null)
                questionModeSurplusTimeNotNull = (questionModeSurplusTime) != (null);
            if ((dirtyFlags & 0x181L) != 0) {
                if (questionModeSurplusTimeNotNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read questionMode.surplusTime != null ? View.VISIBLE : View.GONE
                surplusTimeVisibility = ((questionModeSurplusTimeNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x109 covers the model, hideTitleBarIndex and the full refresh. Hiding uses
            // INVISIBLE, so the title-index text keeps its space in the layout.
            if ((dirtyFlags & 0x109L) != 0) {


                if (questionMode != null) {
                    // read questionMode.hideTitleBarIndex
                    questionModeHideTitleBarIndex = questionMode.isHideTitleBarIndex();
                }
            if ((dirtyFlags & 0x109L) != 0) {
                if (questionModeHideTitleBarIndex) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read questionMode.hideTitleBarIndex ? View.INVISIBLE : View.VISIBLE
                titleIndexVisibility = ((questionModeHideTitleBarIndex) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // 0x103 covers the model, mark and the full refresh. With a null model the checkbox is
            // left unchecked.
            if ((dirtyFlags & 0x103L) != 0) {


                if (questionMode != null) {
                    // read questionMode.mark
                    questionModeMark = questionMode.isMark();
                }
            }
        }
        // Views are written only after all values are read, each under the same mask as its value.
        // A pass for a single property therefore touches only the views that depend on it.
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMark, questionModeMark);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.cbMark.setVisibility(cbMarkVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.mboundView2.setVisibility(titleIndexVisibility);
        }
        if ((dirtyFlags & 0x175L) != 0) {

            // All four values are passed together, so a change to any one of them redraws the
            // whole bar text.
            com.nd.slp.student.exam.util.BindingAdapterUtil.setBarText(this.mboundView2, questionModeSubQuestion, questionModeTotal, questionModeCurPostion, questionModeVirtualQuizPosition);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.tvSurplusTime.setVisibility(surplusTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSurplusTime, questionModeSurplusTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
