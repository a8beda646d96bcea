/*
 * Declares the typed binding for the "mine" FAQ question list screen: fixed references to its
 * recycler view, refresh layout and three view stubs, plus four bindable variables. The setters
 * are abstract, so a concrete subclass decides how a new value is stored, observed and pushed into
 * the views. The getters only return the protected fields that those setters fill. The static
 * inflate and bind helpers all resolve to the same layout resource, so a caller gets an instance
 * either by inflating that layout or by wrapping a view tree already inflated from it.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.faq.FaqQuestionListMineActivity;
import com.nd.slp.faq.R;
import com.nd.slp.faq.vm.QuestionStatusModel;

public abstract class SlpFaqActivityFaqQuestionListMineBinding extends ViewDataBinding {

    /**
     * The screen's activity. Its setter is abstract, so whether a change triggers a rebind is left
     * to the subclass.
     */
    @Bindable
    protected FaqQuestionListMineActivity mActivity;

    @Bindable
    protected CommonLoadingState mLoadingState;

    @Bindable
    protected CommonCodeModel mCommonCodeModel;

    @Bindable
    protected QuestionStatusModel mQuestionStatusModel;

    /**
     * These view fields are final and passed in once through the constructor, so they stay fixed
     * for the binding's lifetime.
     */
    @NonNull
    public final RecyclerViewExt myRecyclerView;

    @NonNull
    public final ViewStubProxy searchViewStub;

    @NonNull
    public final ViewStubProxy stateViewStub;

    @NonNull
    public final SwipeRefreshLayout swipyrefreshlayout;

    @NonNull
    public final ViewStubProxy titleViewStub;

    /**
     * The subclass must pass each view already found in the inflated tree, and the number of
     * observable variables it will track as _localFieldCount.
     */
    protected SlpFaqActivityFaqQuestionListMineBinding(Object _bindingComponent, View _root,
                                                       int _localFieldCount, RecyclerViewExt myRecyclerView, ViewStubProxy searchViewStub,
                                                       ViewStubProxy stateViewStub, SwipeRefreshLayout swipyrefreshlayout, ViewStubProxy titleViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerView = myRecyclerView;
        this.searchViewStub = searchViewStub;
        this.stateViewStub = stateViewStub;
        this.swipyrefreshlayout = swipyrefreshlayout;
        this.titleViewStub = titleViewStub;
    }

    /**
     * Subclasses implement this to store the value into mActivity. Null is allowed.
     */
    public abstract void setActivity(@Nullable FaqQuestionListMineActivity Activity);

    @Nullable
    public FaqQuestionListMineActivity getActivity() {
        return mActivity;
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

    /**
     * Uses the default binding component. When attachToRoot is false, root only supplies layout
     * params.
     */
    @NonNull
    public static SlpFaqActivityFaqQuestionListMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but with a caller-chosen binding component.
     */
    @Deprecated
    @NonNull
    public static SlpFaqActivityFaqQuestionListMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SlpFaqActivityFaqQuestionListMineBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_question_list_mine, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the result is not attached to any view group.
     */
    @NonNull
    public static SlpFaqActivityFaqQuestionListMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SlpFaqActivityFaqQuestionListMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SlpFaqActivityFaqQuestionListMineBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_question_list_mine, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout. The view must come from the same
     * layout resource, or the cast in the two-argument form fails.
     */
    public static SlpFaqActivityFaqQuestionListMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpFaqActivityFaqQuestionListMineBinding bind(@NonNull View view, @Nullable Object component) {
        return (SlpFaqActivityFaqQuestionListMineBinding)bind(component, view, R.layout.slp_faq_activity_faq_question_list_mine);
    }
}
