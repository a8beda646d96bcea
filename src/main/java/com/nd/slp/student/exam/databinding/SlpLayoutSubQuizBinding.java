/*
 * Declares the binding type for the sub-quiz layout. It exposes the slider view, the sub-quiz bar
 * container and a ChildViewPager as final fields and holds no model variables. Static factories
 * inflate slp_layout_sub_quiz or bind an already inflated view.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.widget.ChildViewPager;

public abstract class SlpLayoutSubQuizBinding extends ViewDataBinding {

    /**
     * These fields are set once from the mapped views. The subclass passes slot 2 here, slot 1 for
     * vSlider and slot 3 for vpSubQuiz.
     */
    @NonNull
    public final FrameLayout flSubQuizBar;

    @NonNull
    public final View vSlider;

    @NonNull
    public final ChildViewPager vpSubQuiz;

    protected SlpLayoutSubQuizBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flSubQuizBar, View vSlider, ChildViewPager vpSubQuiz) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSubQuizBar = flSubQuizBar;
        this.vSlider = vSlider;
        this.vpSubQuiz = vpSubQuiz;
    }

    @NonNull
    public static SlpLayoutSubQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Factories without a component argument delegate with DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpLayoutSubQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpLayoutSubQuizBinding)ViewDataBinding.<SlpLayoutSubQuizBinding>inflateInternal(inflater, com.nd.slp.student.exam.R.layout.slp_layout_sub_quiz, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SlpLayoutSubQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static SlpLayoutSubQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the inflated root is returned unattached.
        return (SlpLayoutSubQuizBinding)ViewDataBinding.<SlpLayoutSubQuizBinding>inflateInternal(inflater, com.nd.slp.student.exam.R.layout.slp_layout_sub_quiz, null, false, bindingComponent);
    }

    public static SlpLayoutSubQuizBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpLayoutSubQuizBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SlpLayoutSubQuizBinding)bind(bindingComponent, view, com.nd.slp.student.exam.R.layout.slp_layout_sub_quiz);
    }

}
