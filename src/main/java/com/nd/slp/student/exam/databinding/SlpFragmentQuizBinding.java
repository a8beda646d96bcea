/*
 * Declares the binding for the slp_fragment_quiz layout: public references to a LinearLayout, a
 * NestedScrollView, a FrameLayout and three ViewStubProxy holders for the state view, keyboard and
 * sub-quiz. It has no bindable variables, so it declares no setters or getters, only static
 * inflate and bind factories keyed by that layout id.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.student.exam.R;

public abstract class SlpFragmentQuizBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llytQuiz;
    @NonNull
    public final NestedScrollView normalQuizScrollview;
    @NonNull
    public final FrameLayout spokenQuiz;
    /**
     * Each proxy wraps a ViewStub; its inflated view and binding can only be reached through the
     * proxy after the stub is inflated.
     */
    @NonNull
    public final ViewStubProxy stateViewStub;
    @NonNull
    public final ViewStubProxy vsKeyboard;
    @NonNull
    public final ViewStubProxy vsSubQuiz;

    /**
     * The views arrive already found from the inflated layout; _localFieldCount is the number of
     * observable slots the subclass uses.
     */
    protected SlpFragmentQuizBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llytQuiz
        , NestedScrollView normalQuizScrollview
        , FrameLayout spokenQuiz
        , ViewStubProxy stateViewStub
        , ViewStubProxy vsKeyboard
        , ViewStubProxy vsSubQuiz
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llytQuiz = llytQuiz;
        this.normalQuizScrollview = normalQuizScrollview;
        this.spokenQuiz = spokenQuiz;
        this.stateViewStub = stateViewStub;
        this.vsKeyboard = vsKeyboard;
        this.vsSubQuiz = vsSubQuiz;
    }
    @NonNull
    public static SlpFragmentQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (SlpFragmentQuizBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_quiz, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view has no parent layout parameters.
        return (SlpFragmentQuizBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_quiz, null, false, component);
    }
    @NonNull
    public static SlpFragmentQuizBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentQuizBinding bind(@NonNull View view, @Nullable Object component) {

        // Binds a view already inflated from slp_fragment_quiz instead of inflating a new one.
        return (SlpFragmentQuizBinding)bind(component, view, R.layout.slp_fragment_quiz);
    }

}
