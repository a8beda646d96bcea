/*
 * Declares the typed view handles and bindable variables for the screen that lists a user's
 * answers, plus static factories that inflate that layout or bind a view of it. Both factories go
 * through the ViewDataBinding helpers with the default binding component, so the caller gets back
 * a binding whose view fields are already resolved. The four variables live in protected fields
 * that the getters here read, while their setters are abstract, so a concrete subclass decides how
 * a new value marks the views for rebinding.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;

/**
 * Binding of the slp_faq_activity_faq_my_answers layout: the answer list, its refresh layout and the title, search and state stubs.
 */
public abstract class SlpFaqActivityFaqMyAnswersBinding extends ViewDataBinding {
    /**
     * The constructor copies each view reference it is given, so these hold the layout's views for
     * the binding's lifetime.
     */
    @NonNull
    public final com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerView;

    @NonNull
    public final androidx.databinding.ViewStubProxy searchViewStub;

    @NonNull
    public final androidx.databinding.ViewStubProxy stateViewStub;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipyrefreshlayout;

    @NonNull
    public final androidx.databinding.ViewStubProxy titleViewStub;

    /**
     * Protected so that a subclass setter can assign it; the getter returns whatever was last
     * stored, or null before any set.
     */
    @Bindable
    protected com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;

    @Bindable
    protected com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel mCommonCodeModel;

    @Bindable
    protected com.nd.slp.faq.FaqMyAnswersActivity mActivity;

    @Bindable
    protected com.nd.slp.faq.vm.AnswerStatusModel mAnswerStatusModel;

    /**
     * The three leading arguments go straight to ViewDataBinding; the rest arrive in the order
     * listed and are stored unchanged, so a caller must pass them in that order.
     */
    protected SlpFaqActivityFaqMyAnswersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerView
        , androidx.databinding.ViewStubProxy searchViewStub
        , androidx.databinding.ViewStubProxy stateViewStub
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipyrefreshlayout
        , androidx.databinding.ViewStubProxy titleViewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerView = myRecyclerView;
        this.searchViewStub = searchViewStub;
        this.stateViewStub = stateViewStub;
        this.swipyrefreshlayout = swipyrefreshlayout;
        this.titleViewStub = titleViewStub;
    }

    public abstract void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState);

    @Nullable
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    public abstract void setCommonCodeModel(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel commonCodeModel);

    @Nullable
    public com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel getCommonCodeModel() {
        return mCommonCodeModel;
    }

    public abstract void setActivity(@Nullable com.nd.slp.faq.FaqMyAnswersActivity activity);

    @Nullable
    public com.nd.slp.faq.FaqMyAnswersActivity getActivity() {
        return mActivity;
    }

    public abstract void setAnswerStatusModel(@Nullable com.nd.slp.faq.vm.AnswerStatusModel answerStatusModel);

    @Nullable
    public com.nd.slp.faq.vm.AnswerStatusModel getAnswerStatusModel() {
        return mAnswerStatusModel;
    }

    /**
     * Passing attachToRoot false with a non-null root lets the root supply layout parameters
     * without adding the view to it.
     */
    @NonNull
    public static SlpFaqActivityFaqMyAnswersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SlpFaqActivityFaqMyAnswersBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_my_answers, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpFaqActivityFaqMyAnswersBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null root and false yield a detached view tree with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlpFaqActivityFaqMyAnswersBinding bind(@NonNull View view) {
        // The result is cast to this type, so the view must be the root of the
        // slp_faq_activity_faq_my_answers layout.
        return (SlpFaqActivityFaqMyAnswersBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.slp_faq_activity_faq_my_answers);
    }
}
