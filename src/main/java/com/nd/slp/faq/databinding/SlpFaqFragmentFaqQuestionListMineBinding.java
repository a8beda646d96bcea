/*
 * Declares the binding type for the question list layout
 * R.layout.slp_faq_fragment_faq_question_list_mine. It exposes a recycler view, two view stubs and
 * a refresh layout as public fields, and it holds four bindable variables whose setters a concrete
 * subclass supplies. The static inflate and bind methods are how callers obtain an instance: each
 * one goes through the data binding library with this layout id, and the library chooses the
 * concrete class.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.faq.R;
import com.nd.slp.faq.fragment.FaqMyAskQuestionFragment;
import com.nd.slp.faq.vm.QuestionStatusModel;

/**
 * The view fields are final and are set once in the constructor. The four variables stay null
 * until their setters run.
 */
public abstract class SlpFaqFragmentFaqQuestionListMineBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerViewExt myRecyclerView;
    @NonNull
    public final ViewStubProxy searchViewStub;
    @NonNull
    public final ViewStubProxy stateViewStub;
    @NonNull
    public final SwipeRefreshLayout swipyrefreshlayout;
    /**
     * Bindable variables are read back through the getters below, which return whatever the
     * subclass setter last stored.
     */
    @Bindable
    protected FaqMyAskQuestionFragment mFragment;
    @Bindable
    protected CommonLoadingState mLoadingState;
    @Bindable
    protected CommonCodeModel mCommonCodeModel;
    @Bindable
    protected QuestionStatusModel mQuestionStatusModel;

    /**
     * _localFieldCount is the number of observable slots the concrete subclass registers; the view
     * arguments are assigned unchanged.
     */
    protected SlpFaqFragmentFaqQuestionListMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerViewExt myRecyclerView
        , ViewStubProxy searchViewStub
        , ViewStubProxy stateViewStub
        , SwipeRefreshLayout swipyrefreshlayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerView = myRecyclerView;
        this.searchViewStub = searchViewStub;
        this.stateViewStub = stateViewStub;
        this.swipyrefreshlayout = swipyrefreshlayout;
    }
    public abstract void setFragment(@Nullable FaqMyAskQuestionFragment fragment);
    /**
     * Returns the stored fragment, or null before setFragment has been called.
     */
    @Nullable
    public FaqMyAskQuestionFragment getFragment() {
        return mFragment;
    }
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
    public abstract void setQuestionStatusModel(@Nullable QuestionStatusModel questionStatusModel);
    @Nullable
    public QuestionStatusModel getQuestionStatusModel() {
        return mQuestionStatusModel;
    }
    @NonNull
    public static SlpFaqFragmentFaqQuestionListMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFaqFragmentFaqQuestionListMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; either way the binding is
        // returned.
        return androidx.databinding.ViewDataBinding.<SlpFaqFragmentFaqQuestionListMineBinding>inflateInternal(inflater, R.layout.slp_faq_fragment_faq_question_list_mine, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFaqFragmentFaqQuestionListMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFaqFragmentFaqQuestionListMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<SlpFaqFragmentFaqQuestionListMineBinding>inflateInternal(inflater, R.layout.slp_faq_fragment_faq_question_list_mine, null, false, component);
    }
    public static SlpFaqFragmentFaqQuestionListMineBinding bind(@NonNull android.view.View view) {
        // Wraps a view hierarchy that already exists instead of inflating a new one, using the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFaqFragmentFaqQuestionListMineBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Maps the given view against this layout id and casts the result to this binding type.
        return (SlpFaqFragmentFaqQuestionListMineBinding)bind(component, view, R.layout.slp_faq_fragment_faq_question_list_mine);
    }
}
