/*
 * Shows one question's result bar. It picks an icon and background from the answer status, shows
 * or hides the index text, and fills that text from the question's position fields.
 * setQuestionMode and property changes of the observed ExamQuestionBarMode set bits in
 * mDirtyFlags. executeBindings then takes the bits, calls only the getters those bits need, and
 * writes only the views they affect. Answer status has no property bit of its own, so the icon and
 * background are refreshed only when the whole mode object is replaced or reports BR._all.
 */
package com.nd.slp.student.exam.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.BR;

public class SlpLayoutAnalyseQuizBarBindingImpl extends SlpLayoutAnalyseQuizBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView2;

  /**
   * Bits: 0x1 mode replaced, 0x2 hideTitleBarIndex, 0x4 subQuestion, 0x8 total, 0x10 curPostion,
   * 0x20 virtualQuizPosition, 0x40 full refresh. Higher bits are used only inside executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SlpLayoutAnalyseQuizBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root layout, the icon and the index text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SlpLayoutAnalyseQuizBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        );
    this.ivCorrect.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is in every mask used by executeBindings, so the first pass sets icon, background,
      // visibility and text.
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
    if (BR.questionMode == variableId) {
      setQuestionMode((com.nd.slp.student.exam.vm.ExamQuestionBarMode) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setQuestionMode(@Nullable com.nd.slp.student.exam.vm.ExamQuestionBarMode QuestionMode) {
    // Registers the mode on slot 0 so that its property changes reach onChangeQuestionMode.
    updateRegistration(0, QuestionMode);
    this.mQuestionMode = QuestionMode;
    synchronized(this) {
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
  private boolean onChangeQuestionMode(com.nd.slp.student.exam.vm.ExamQuestionBarMode QuestionModeObj, int fieldId) {
    // BR._all is handled like a new object by setting 0x1, which makes every view refresh.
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
    // Other property ids set no bit and return false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int questionModeTotal = 0;
    boolean questionModeHideTitleBarIndex = false;
    int titleBarIndexVisibility = 0;
    Drawable partOrErrorIcon = null;
    Drawable partOrErrorBackground = null;
    Drawable answerIcon = null;
    Drawable answerBackground = null;
    boolean correctQuestion = false;
    boolean partCorrectQuestion = false;
    boolean questionModeSubQuestion = false;
    com.nd.slp.student.exam.vm.ExamQuestionBarMode questionMode = mQuestionMode;
    int questionModeAnswerStatus = 0;
    int questionModeCurPostion = 0;
    int questionModeVirtualQuizPosition = 0;

    // The higher bits ORed into the local copy below record which branch was chosen, so later
    // blocks load only the drawables that branch needs. They never reach mDirtyFlags.
    if ((dirtyFlags & 0x7fL) != 0) {


      if (((dirtyFlags & 0x41L) != 0)) {
        if (questionMode != null) {
          // read questionMode.answerStatus()
          questionModeAnswerStatus = questionMode.answerStatus();
        }


        // Example: status 5 sets correctQuestion and bits 0x4000 and 0x10000, so no part-or-error
        // drawable is loaded. Any other status, including 0 when the mode is null, sets 0x2000 and
        // 0x8000 instead.
        correctQuestion = (questionModeAnswerStatus) == (5);
        if((dirtyFlags & 0x41L) != 0) {
          if(correctQuestion) {
            {
              dirtyFlags |= 0x4000L;
              dirtyFlags |= 0x10000L;
            }
          }
          else {
            {
              dirtyFlags |= 0x2000L;
              dirtyFlags |= 0x8000L;
            }
          }
        }
      }
      // 0x7d covers full refresh, mode replaced and the four position fields. All four values are
      // read together because setBarText takes all of them.
      if ((dirtyFlags & 0x7dL) != 0) {
        if (questionMode != null) {
          // read questionMode.virtualQuizPosition
          questionModeVirtualQuizPosition = questionMode.getVirtualQuizPosition();
          // read questionMode.total
          questionModeTotal = questionMode.getTotal();
          // read questionMode.curPostion
          questionModeCurPostion = questionMode.getCurPostion();
          // read questionMode.subQuestion
          questionModeSubQuestion = questionMode.isSubQuestion();
        }
      }


      if (((dirtyFlags & 0x43L) != 0)) {
        if(questionMode != null) {
          // read questionMode.hideTitleBarIndex
          questionModeHideTitleBarIndex = questionMode.isHideTitleBarIndex();
        }
        if((dirtyFlags & 0x43L) != 0) {
          if(questionModeHideTitleBarIndex) {
            {
              dirtyFlags |= 0x1000L;
            }
          }
          else {
            {
              dirtyFlags |= 0x800L;
            }
          }
        }
        // INVISIBLE hides the text but keeps its space in the layout.
        titleBarIndexVisibility = questionModeHideTitleBarIndex ? View.INVISIBLE : View.VISIBLE;
      }
    }
    // Runs only when the status is not 5. Example: status 30 loads slp_ic_quiz_part and
    // slp_analyse_quiz_bar_not_all_correct_bg, while any other value loads slp_ic_quiz_error and
    // slp_color_ffeded.
    if ((dirtyFlags & 0xa000L) != 0) {


      partCorrectQuestion = (questionModeAnswerStatus) == (30);
      if((dirtyFlags & 0x2000L) != 0) {
        if(partCorrectQuestion) {
          {
            dirtyFlags |= 0x100L;
          }
        }
        else {
          {
            dirtyFlags |= 0x80L;
          }
        }
      }
      if((dirtyFlags & 0x8000L) != 0) {
        if(partCorrectQuestion) {
          {
            dirtyFlags |= 0x400L;
          }
        }
        else {
          {
            dirtyFlags |= 0x200L;
          }
        }
      }

      if ((dirtyFlags & 0x2000L) != 0) {
        partOrErrorIcon = getDrawableFromResource(this.ivCorrect, (partCorrectQuestion) ? (com.nd.slp.student.exam.R.drawable.slp_ic_quiz_part) : (com.nd.slp.student.exam.R.drawable.slp_ic_quiz_error));
      }
      if ((dirtyFlags & 0x8000L) != 0) {
        partOrErrorBackground = getDrawableFromResource(this.mboundView0, (partCorrectQuestion) ? (com.nd.slp.student.exam.R.drawable.slp_analyse_quiz_bar_not_all_correct_bg) : (com.nd.slp.student.exam.R.drawable.slp_color_ffeded));
      }
    }
    // For status 5 the correct icon and slp_color_ebfde5 are loaded. Otherwise the drawables
    // picked just above are reused; they were filled because 0x2000 and 0x8000 were set earlier in
    // this same pass.
    if ((dirtyFlags & 0x41L) != 0) {
      if(correctQuestion) {
        answerIcon = getDrawableFromResource(this.ivCorrect, com.nd.slp.student.exam.R.drawable.slp_ic_quiz_correct);
        answerBackground = getDrawableFromResource(this.mboundView0, com.nd.slp.student.exam.R.drawable.slp_color_ebfde5);
      }
      else {
        answerIcon = partOrErrorIcon;
        answerBackground = partOrErrorBackground;
      }
    }
    if ((dirtyFlags & 0x41L) != 0) {

      // Icon and background are written together because both come from the same status.
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCorrect, answerIcon);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, answerBackground);
    }
    if ((dirtyFlags & 0x43L) != 0) {

      this.mboundView2.setVisibility(titleBarIndexVisibility);
    }
    if ((dirtyFlags & 0x7dL) != 0) {

      // With a null mode, all four values passed are 0 or false.
      com.nd.slp.student.exam.util.BindingAdapterUtil.setBarText(this.mboundView2, questionModeSubQuestion, questionModeTotal, questionModeCurPostion, questionModeVirtualQuizPosition);
    }
  }
}
