/*
 * Declares the binding type for the recommend-question layout, holding final references to the
 * layout's named views and its three bindable variables while leaving the setters to the
 * implementation. Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * bind with R.layout.slp_faq_activity_recommend_question, using DataBindingUtil's default
 * component when none is given. Callers inflate or bind through this type, then set the activity,
 * loading state and code model on the returned object.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.faq.R;
import com.nd.slp.faq.SlpFaqRecommendQuestionActivity;

public abstract class SlpFaqActivityRecommendQuestionBinding extends ViewDataBinding {
    @NonNull
    public final View includeNoadoptLayout;
    @NonNull
    public final RecyclerViewExt myRecyclerView;
    @NonNull
    public final RecyclerViewExt myRecyclerViewRes;
    @NonNull
    public final TextView slpFaqRecommendInData;
    @NonNull
    public final RadioButton slpFaqRecommendQuestion;
    @NonNull
    public final RadioGroup slpFaqRecommendRadioGroup;
    @NonNull
    public final RadioButton slpFaqRecommendRes;
    @NonNull
    public final TextView slpFaqTvNoSolve;
    @NonNull
    public final TextView slpFaqTvSolve;
    @NonNull
    public final LinearLayout slpLlBtnSolve;
    /**
     * The two ViewStubProxy fields wrap stubs whose layouts are inflated on demand; a stub's
     * binding is null until that happens.
     */
    @NonNull
    public final ViewStubProxy stateViewStub;
    @NonNull
    public final ViewStubProxy titleViewStub;
    @Bindable
    protected CommonLoadingState mLoadingState;
    @Bindable
    protected CommonCodeModel mCommonCodeModel;
    @Bindable
    protected SlpFaqRecommendQuestionActivity mActivity;

    /**
     * Only stores references; _localFieldCount tells the base class how many observable fields it
     * may track. The subclass passes the views already cast, in this fixed order, so swapping two
     * arguments of the same type would wire the wrong views to fields without any error. Examples
     * are the two RecyclerViewExt views, the two RadioButtons or the two ViewStubProxy objects.
     */
    protected SlpFaqActivityRecommendQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, View includeNoadoptLayout, RecyclerViewExt myRecyclerView, RecyclerViewExt myRecyclerViewRes, TextView slpFaqRecommendInData, RadioButton slpFaqRecommendQuestion, RadioGroup slpFaqRecommendRadioGroup, RadioButton slpFaqRecommendRes, TextView slpFaqTvNoSolve, TextView slpFaqTvSolve, LinearLayout slpLlBtnSolve, ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeNoadoptLayout = includeNoadoptLayout;
        this.myRecyclerView = myRecyclerView;
        this.myRecyclerViewRes = myRecyclerViewRes;
        this.slpFaqRecommendInData = slpFaqRecommendInData;
        this.slpFaqRecommendQuestion = slpFaqRecommendQuestion;
        this.slpFaqRecommendRadioGroup = slpFaqRecommendRadioGroup;
        this.slpFaqRecommendRes = slpFaqRecommendRes;
        this.slpFaqTvNoSolve = slpFaqTvNoSolve;
        this.slpFaqTvSolve = slpFaqTvSolve;
        this.slpLlBtnSolve = slpLlBtnSolve;
        this.stateViewStub = stateViewStub;
        this.titleViewStub = titleViewStub;
    }

    /**
     * Left abstract so the implementation decides whether setting a value marks bindings dirty and
     * requests a rebind.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    public abstract void setCommonCodeModel(@Nullable CommonCodeModel commonCodeModel);

    @Nullable
    public CommonCodeModel getCommonCodeModel() {
        return mCommonCodeModel;
    }

    public abstract void setActivity(@Nullable SlpFaqRecommendQuestionActivity Activity);

    @Nullable
    public SlpFaqRecommendQuestionActivity getActivity() {
        return mActivity;
    }

    /**
     * Passes the default binding component to the four-argument overload.
     */
    @NonNull
    public static SlpFaqActivityRecommendQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFaqActivityRecommendQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. With attachToRoot false,
        // root only supplies layout parameters and the view is not added to it.
        return (SlpFaqActivityRecommendQuestionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_faq_activity_recommend_question, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFaqActivityRecommendQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFaqActivityRecommendQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root view is neither attached to a container
        // nor given layout parameters by one.
        return (SlpFaqActivityRecommendQuestionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_faq_activity_recommend_question, null, false, component);
    }
    /**
     * Binds a view that has already been inflated from this layout, using the default component.
     */
    public static SlpFaqActivityRecommendQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFaqActivityRecommendQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (SlpFaqActivityRecommendQuestionBinding)bind(component, view, R.layout.slp_faq_activity_recommend_question);
    }
}
