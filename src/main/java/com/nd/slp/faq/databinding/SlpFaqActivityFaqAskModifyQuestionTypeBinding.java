/*
 * Declares the view fields and bindable variables for the question-type screen and provides the
 * static inflate and bind entry points that build its binding. The overloads without a component
 * use DataBindingUtil's default component. Inflation goes through inflateInternal with layout
 * slp_faq_activity_faq_ask_modify_question_type, while bind attaches to a view that is already
 * inflated. Subclasses supply setActivity and setVisibleInviteBean, which fill the protected
 * fields that the getters return.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.nd.slp.faq.R;

public abstract class SlpFaqActivityFaqAskModifyQuestionTypeBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerView;
    @NonNull
    public final androidx.databinding.ViewStubProxy stateViewStub;
    @NonNull
    public final androidx.databinding.ViewStubProxy titleViewStub;
    /**
     * The getters return these fields directly; only the abstract setters in a subclass fill them,
     * so both read null until set.
     */
    @Bindable
    protected com.nd.slp.faq.FaqAskModifyQuestionTypeActivity mActivity;
    @Bindable
    protected com.nd.slp.faq.vm.CommonVisibleInviteBean mVisibleInviteBean;

    /**
     * _localFieldCount is the number of observed slots the subclass registers; the three view
     * fields are fixed for the binding's lifetime.
     */
    protected SlpFaqActivityFaqAskModifyQuestionTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerView
        , androidx.databinding.ViewStubProxy stateViewStub
        , androidx.databinding.ViewStubProxy titleViewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerView = myRecyclerView;
        this.stateViewStub = stateViewStub;
        this.titleViewStub = titleViewStub;
    }
    public abstract void setActivity(@Nullable com.nd.slp.faq.FaqAskModifyQuestionTypeActivity Activity);
    @Nullable
    public com.nd.slp.faq.FaqAskModifyQuestionTypeActivity getActivity() {
        return mActivity;
    }

    public abstract void setVisibleInviteBean(@Nullable com.nd.slp.faq.vm.CommonVisibleInviteBean VisibleInviteBean);
    @Nullable
    public com.nd.slp.faq.vm.CommonVisibleInviteBean getVisibleInviteBean() {
        return mVisibleInviteBean;
    }

    @NonNull
    public static SlpFaqActivityFaqAskModifyQuestionTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; root may be null, in which
        // case nothing is attached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpFaqActivityFaqAskModifyQuestionTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpFaqActivityFaqAskModifyQuestionTypeBinding)androidx.databinding.ViewDataBinding.<SlpFaqActivityFaqAskModifyQuestionTypeBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_ask_modify_question_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpFaqActivityFaqAskModifyQuestionTypeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and never attaches, because the delegate passes null and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpFaqActivityFaqAskModifyQuestionTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SlpFaqActivityFaqAskModifyQuestionTypeBinding)androidx.databinding.ViewDataBinding.<SlpFaqActivityFaqAskModifyQuestionTypeBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_ask_modify_question_type, null, false, bindingComponent);
    }
    @NonNull
    public static SlpFaqActivityFaqAskModifyQuestionTypeBinding bind(@NonNull android.view.View view) {
        // Looks up the binding for an already inflated root of this layout instead of inflating a
        // new view tree.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpFaqActivityFaqAskModifyQuestionTypeBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (SlpFaqActivityFaqAskModifyQuestionTypeBinding)bind(bindingComponent, view, R.layout.slp_faq_activity_faq_ask_modify_question_type);
    }
}
