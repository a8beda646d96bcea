/*
 * Declares the view fields and the two bindable variables, a loading state and a competence
 * fragment, for the competence layout. It also provides static factories that inflate that layout
 * or attach to a view already inflated from it. The setters are abstract, so the subclass decides
 * how each change is tracked and applied, while the getters return the protected fields the
 * subclass writes. Factories without a component argument pass DataBindingUtil's default component
 * to the deprecated overloads, which do the actual work.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.R;

public abstract class SlpFragmentResCenterCompetenceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout knowledgeTreeContainer;
    @NonNull
    public final androidx.databinding.ViewStubProxy stateViewStub;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.FrameLayout treeviewContainer;
    @Bindable
    protected com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;
    @Bindable
    protected com.nd.slp.res.fragment.ResCenterCompetenceFragment mFragment;

    /**
     * The views arrive already resolved by the subclass; _localFieldCount is the number of
     * observable slots the subclass reserves for change tracking.
     */
    protected SlpFragmentResCenterCompetenceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout knowledgeTreeContainer
        , androidx.databinding.ViewStubProxy stateViewStub
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.FrameLayout treeviewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.knowledgeTreeContainer = knowledgeTreeContainer;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.treeviewContainer = treeviewContainer;
    }
    //getters and setters
    public abstract void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState);
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public abstract void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterCompetenceFragment Fragment);
    public com.nd.slp.res.fragment.ResCenterCompetenceFragment getFragment() {
        return mFragment;
    }

    //basic methods
    @NonNull
    public static SlpFragmentResCenterCompetenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When a parent is given, attachToRoot decides whether the inflated root view is added to
        // it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResCenterCompetenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SlpFragmentResCenterCompetenceBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_competence, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpFragmentResCenterCompetenceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a hierarchy.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResCenterCompetenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SlpFragmentResCenterCompetenceBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_competence, null, false, bindingComponent);
    }
    public static SlpFragmentResCenterCompetenceBinding bind(@NonNull android.view.View view) {
        // The view should be the root of a view inflated from the competence layout, since the
        // layout id passed on is fixed.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFragmentResCenterCompetenceBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (SlpFragmentResCenterCompetenceBinding)bind(bindingComponent, view, R.layout.slp_fragment_res_center_competence);
    }
}
