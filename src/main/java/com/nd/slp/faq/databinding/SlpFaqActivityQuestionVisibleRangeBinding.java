/*
 * Declares the typed binding for the question visibility range screen: a student button text view,
 * a title view stub and a bindable activity. The setter is abstract for a subclass to implement,
 * while the getter returns the protected field. Static inflate and bind helpers all target the
 * same layout resource and return this type.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.faq.QuestionVisibleRangeActivity;
import com.nd.slp.faq.R;

public abstract class SlpFaqActivityQuestionVisibleRangeBinding extends ViewDataBinding {

    /**
     * Filled by the subclass's setter and returned by getActivity.
     */
    @Bindable
    protected QuestionVisibleRangeActivity mActivity;

    /**
     * Final and non-null once built, and taken from the inflated tree through the constructor.
     */
    @NonNull
    public final TextView slpFaqStudentBtn;

    @NonNull
    public final ViewStubProxy titleViewStub;

    /**
     * The subclass passes the views it found plus its count of observed variables.
     */
    protected SlpFaqActivityQuestionVisibleRangeBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount, TextView slpFaqStudentBtn, ViewStubProxy titleViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slpFaqStudentBtn = slpFaqStudentBtn;
        this.titleViewStub = titleViewStub;
    }

    /**
     * Accepts null. What a change does to the views is left to the implementing subclass.
     */
    public abstract void setActivity(@Nullable QuestionVisibleRangeActivity Activity);

    @Nullable
    public QuestionVisibleRangeActivity getActivity() {
        return mActivity;
    }

    /**
     * Inflates with the default component. When attachToRoot is false, root only supplies layout
     * params.
     */
    @NonNull
    public static SlpFaqActivityQuestionVisibleRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SlpFaqActivityQuestionVisibleRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SlpFaqActivityQuestionVisibleRangeBinding>inflateInternal(inflater, R.layout.slp_faq_activity_question_visible_range, root, attachToRoot, component);
    }

    @NonNull
    public static SlpFaqActivityQuestionVisibleRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and a caller-chosen binding component.
     */
    @Deprecated
    @NonNull
    public static SlpFaqActivityQuestionVisibleRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SlpFaqActivityQuestionVisibleRangeBinding>inflateInternal(inflater, R.layout.slp_faq_activity_question_visible_range, null, false, component);
    }

    public static SlpFaqActivityQuestionVisibleRangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from this same layout resource.
     */
    @Deprecated
    public static SlpFaqActivityQuestionVisibleRangeBinding bind(@NonNull View view, @Nullable Object component) {
        return (SlpFaqActivityQuestionVisibleRangeBinding)bind(component, view, R.layout.slp_faq_activity_question_visible_range);
    }
}
