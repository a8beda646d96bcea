/*
 * Declares the binding type for the review quiz-bar layout. It holds an ExamQuestionBarMode model,
 * leaves storing the model and refreshing the views to a subclass, and offers static factories
 * that either inflate the layout or bind an existing view.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.vm.ExamQuestionBarMode;

public abstract class SlpLayoutReviewResponseQuizBarBinding extends ViewDataBinding {

    /**
     * This is the observable model read by the views. It stays null until setQuestionMode is
     * called.
     */
    @Bindable
    protected ExamQuestionBarMode mQuestionMode;

    protected SlpLayoutReviewResponseQuizBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setQuestionMode(@Nullable ExamQuestionBarMode QuestionMode);

    public ExamQuestionBarMode getQuestionMode() {
        return mQuestionMode;
    }

    /**
     * Each factory without a component argument delegates with DataBindingUtil's default
     * component. All paths therefore reach inflateInternal or bind with this layout's resource.
     */
    @NonNull
    public static SlpLayoutReviewResponseQuizBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpLayoutReviewResponseQuizBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpLayoutReviewResponseQuizBarBinding)ViewDataBinding.<SlpLayoutReviewResponseQuizBarBinding>inflateInternal(inflater, com.nd.slp.student.exam.R.layout.slp_layout_review_response_quiz_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SlpLayoutReviewResponseQuizBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static SlpLayoutReviewResponseQuizBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false means the returned root is not attached to any parent.
        return (SlpLayoutReviewResponseQuizBarBinding)ViewDataBinding.<SlpLayoutReviewResponseQuizBarBinding>inflateInternal(inflater, com.nd.slp.student.exam.R.layout.slp_layout_review_response_quiz_bar, null, false, bindingComponent);
    }

    public static SlpLayoutReviewResponseQuizBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpLayoutReviewResponseQuizBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from slp_layout_review_response_quiz_bar.
        return (SlpLayoutReviewResponseQuizBarBinding)bind(bindingComponent, view, com.nd.slp.student.exam.R.layout.slp_layout_review_response_quiz_bar);
    }

}
