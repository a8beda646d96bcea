/*
 * Declares the binding type for the question-type item layout, holding its check box, its edit
 * field and its other-type text. It declares no bindable variables, so callers only inflate or
 * bind it and then use the view fields directly. Every inflate and bind overload resolves to
 * R.layout.slp_faq_ask_modify_question_type_item, using DataBindingUtil's default component when
 * none is supplied.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;

public abstract class SlpFaqAskModifyQuestionTypeItemBinding extends ViewDataBinding {
    @NonNull
    public final EditText faqAskModifyQuestionOtherTypeEdit;
    @NonNull
    public final TextView faqAskModifyQuestionOtherTypeText;
    @NonNull
    public final CheckBox faqAskModifyQuestionTypeCk;

    /**
     * Stores the three views the subclass passes in. The fields are final, so they stay fixed for
     * the life of the binding.
     */
    protected SlpFaqAskModifyQuestionTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText faqAskModifyQuestionOtherTypeEdit, TextView faqAskModifyQuestionOtherTypeText, CheckBox faqAskModifyQuestionTypeCk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faqAskModifyQuestionOtherTypeEdit = faqAskModifyQuestionOtherTypeEdit;
        this.faqAskModifyQuestionOtherTypeText = faqAskModifyQuestionOtherTypeText;
        this.faqAskModifyQuestionTypeCk = faqAskModifyQuestionTypeCk;
    }

    /**
     * Passes the default component to the four-argument overload.
     */
    @NonNull
    public static SlpFaqAskModifyQuestionTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFaqAskModifyQuestionTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (SlpFaqAskModifyQuestionTypeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_faq_ask_modify_question_type_item, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFaqAskModifyQuestionTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFaqAskModifyQuestionTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is neither attached to a container nor given layout
        // parameters by one.
        return (SlpFaqAskModifyQuestionTypeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_faq_ask_modify_question_type_item, null, false, component);
    }
    public static SlpFaqAskModifyQuestionTypeItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFaqAskModifyQuestionTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (SlpFaqAskModifyQuestionTypeItemBinding)bind(component, view, R.layout.slp_faq_ask_modify_question_type_item);
    }
}
