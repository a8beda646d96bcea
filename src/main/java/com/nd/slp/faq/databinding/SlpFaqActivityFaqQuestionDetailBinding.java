/*
 * Declares the binding for the question detail screen. Public fields give direct access to its two
 * recycler views, answer button, radio group, scroll view, find-teacher layout, question text and
 * two view stubs. Four bindable variables are held here for a concrete subclass to apply. Static
 * inflate and bind methods create an instance for the question detail layout or attach one to it,
 * using the default binding component unless one is passed.
 */
package com.nd.slp.faq.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;

/**
 * Instances come only from the static factories below, which let the data binding library choose
 * the concrete subclass for the layout.
 */
public abstract class SlpFaqActivityFaqQuestionDetailBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView myRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView myRecyclerViewQuestion;
    @NonNull
    public final Button questionDetailAnswerBtn;
    @NonNull
    public final RadioGroup slpFaqDetailRg;
    @NonNull
    public final RelativeLayout slpFaqFindTeacher;
    @NonNull
    public final TextView slpFaqQuestionOne;
    @NonNull
    public final HorizontalScrollView slpFaqRgHorScroll;
    /**
     * The stubs wrap ViewStub instances; their inflated views and bindings exist only after
     * inflation.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy stateViewStub;
    @NonNull
    public final androidx.databinding.ViewStubProxy titleViewStub;
    /**
     * Variables are protected so the subclass setters can write them directly; each getter below
     * returns whatever was last set, which is null at first.
     */
    @Bindable
    protected com.nd.slp.faq.vm.QuestionDetailModel mQuestionDetail;
    @Bindable
    protected com.nd.slp.faq.FaqQuestionDetailActivity mActivity;
    @Bindable
    protected com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;
    @Bindable
    protected com.nd.slp.faq.handler.QuestionItemHandler mHandler;

    /**
     * _localFieldCount tells the base class how many observable variables the subclass may
     * register.
     */
    protected SlpFaqActivityFaqQuestionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView myRecyclerView
        , androidx.recyclerview.widget.RecyclerView myRecyclerViewQuestion
        , Button questionDetailAnswerBtn
        , RadioGroup slpFaqDetailRg
        , RelativeLayout slpFaqFindTeacher
        , TextView slpFaqQuestionOne
        , HorizontalScrollView slpFaqRgHorScroll
        , androidx.databinding.ViewStubProxy stateViewStub
        , androidx.databinding.ViewStubProxy titleViewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerView = myRecyclerView;
        this.myRecyclerViewQuestion = myRecyclerViewQuestion;
        this.questionDetailAnswerBtn = questionDetailAnswerBtn;
        this.slpFaqDetailRg = slpFaqDetailRg;
        this.slpFaqFindTeacher = slpFaqFindTeacher;
        this.slpFaqQuestionOne = slpFaqQuestionOne;
        this.slpFaqRgHorScroll = slpFaqRgHorScroll;
        this.stateViewStub = stateViewStub;
        this.titleViewStub = titleViewStub;
    }
    /**
     * Setters are abstract because the implementation decides whether a variable is observed and
     * which views it refreshes.
     */
    public abstract void setQuestionDetail(@Nullable com.nd.slp.faq.vm.QuestionDetailModel QuestionDetail);
    @Nullable
    public com.nd.slp.faq.vm.QuestionDetailModel getQuestionDetail() {
        return mQuestionDetail;
    }
    public abstract void setActivity(@Nullable com.nd.slp.faq.FaqQuestionDetailActivity Activity);
    @Nullable
    public com.nd.slp.faq.FaqQuestionDetailActivity getActivity() {
        return mActivity;
    }
    public abstract void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState);
    @Nullable
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public abstract void setHandler(@Nullable com.nd.slp.faq.handler.QuestionItemHandler Handler);
    @Nullable
    public com.nd.slp.faq.handler.QuestionItemHandler getHandler() {
        return mHandler;
    }
    @NonNull
    public static SlpFaqActivityFaqQuestionDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFaqActivityFaqQuestionDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the question detail layout, attaches it to root only when
        // attachToRoot is true, and returns its binding typed as this class.
        return androidx.databinding.ViewDataBinding.<SlpFaqActivityFaqQuestionDetailBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_question_detail, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFaqActivityFaqQuestionDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFaqActivityFaqQuestionDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return androidx.databinding.ViewDataBinding.<SlpFaqActivityFaqQuestionDetailBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_question_detail, null, false, component);
    }
    public static SlpFaqActivityFaqQuestionDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFaqActivityFaqQuestionDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Creates the binding for a view that was already inflated from the question detail
        // layout.
        return (SlpFaqActivityFaqQuestionDetailBinding)bind(component, view, R.layout.slp_faq_activity_faq_question_detail);
    }
}
