/*
 * Abstract binding for the quiz screen layout, exposing its views and stub proxies as public final
 * fields. It declares no bindable variables. The static inflate and bind factories all resolve to
 * R.layout.slp_activity_exam_quiz and return the layout's binding cast to this type.
 */
package com.nd.slp.student.exam.databinding;

import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.R;

abstract public class SlpActivityExamQuizBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flQuizBar;
    public final android.widget.LinearLayout llFocus;
  public final androidx.databinding.ViewStubProxy stateViewStub;
  public final androidx.databinding.ViewStubProxy titleViewStub;
    public final com.nd.slp.student.exam.widget.QuizViewPager vpQuiz;

    /**
     * _localFieldCount is the number of observable slots passed on to ViewDataBinding; the quiz
     * subclass passes 0.
     */
    protected SlpActivityExamQuizBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout flQuizBar
        , android.widget.LinearLayout llFocus
        , androidx.databinding.ViewStubProxy stateViewStub
        , androidx.databinding.ViewStubProxy titleViewStub
        , com.nd.slp.student.exam.widget.QuizViewPager vpQuiz
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flQuizBar = flQuizBar;
        this.llFocus = llFocus;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
        this.vpQuiz = vpQuiz;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated root is added
     * to root.
     */
    public static SlpActivityExamQuizBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the given component straight to inflateInternal.
     */
    @Deprecated
    public static SlpActivityExamQuizBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, java.lang.Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<SlpActivityExamQuizBinding>inflateInternal(inflater, R.layout.slp_activity_exam_quiz, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    public static SlpActivityExamQuizBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpActivityExamQuizBinding inflate(android.view.LayoutInflater inflater, java.lang.Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<SlpActivityExamQuizBinding>inflateInternal(inflater, R.layout.slp_activity_exam_quiz, null, false, bindingComponent);
    }
    /**
     * The view must be the root of the quiz layout for the cast in the two-argument overload to
     * hold.
     */
    public static SlpActivityExamQuizBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpActivityExamQuizBinding bind(android.view.View view, java.lang.Object bindingComponent) {
        return (SlpActivityExamQuizBinding)bind(bindingComponent, view, R.layout.slp_activity_exam_quiz);
    }
}
