/*
 * Declares the binding type for the wrong-center knowledge layout. It exposes two container
 * FrameLayouts and a stub proxy, and holds two variables, a WrongCenterKnowledgeFragment and a
 * CommonLoadingState, whose setters a subclass must supply. Every static inflate and bind method
 * funnels into ViewDataBinding.inflateInternal or the base bind with this layout's resource, so
 * callers obtain the concrete binding through them.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

abstract public class SlpFragmentWrongCenterKnowledgeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.FrameLayout knowledgeTreeContainer;
    @Bindable
    protected com.nd.slp.exam.teacher.fragment.WrongCenterKnowledgeFragment mFragment;
    @Bindable
    protected com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;
    /**
     * Wraps a ViewStub, whose inner binding stays null until the stub is inflated.
     */
    @Nullable
    public final androidx.databinding.ViewStubProxy stateViewStub;
    @NonNull
    public final android.widget.FrameLayout treeviewContainer;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve, one per variable
     * the subclass observes.
     */
    protected SlpFragmentWrongCenterKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout knowledgeTreeContainer
        , androidx.databinding.ViewStubProxy stateViewStub
        , android.widget.FrameLayout treeviewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.knowledgeTreeContainer = knowledgeTreeContainer;
        this.stateViewStub = stateViewStub;
        this.treeviewContainer = treeviewContainer;
    }
    //getters
    public com.nd.slp.exam.teacher.fragment.WrongCenterKnowledgeFragment getFragment() {
        return mFragment;
    }
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    //setters
    public abstract void setFragment(@Nullable com.nd.slp.exam.teacher.fragment.WrongCenterKnowledgeFragment Fragment);
    public abstract void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState);
    @NonNull
    public static SlpFragmentWrongCenterKnowledgeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes a null parent and attachToRoot false, so the inflated root is not added to any
        // view group.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentWrongCenterKnowledgeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding created for this layout
        // resource.
        return (SlpFragmentWrongCenterKnowledgeBinding)ViewDataBinding.inflateInternal(inflater, com.nd.slp.teacher.exam.R.layout.slp_fragment_wrong_center_knowledge, null, false, bindingComponent);
    }
    @NonNull
    public static SlpFragmentWrongCenterKnowledgeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root, when given, is the parent used for inflation
        // and is attached to only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentWrongCenterKnowledgeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpFragmentWrongCenterKnowledgeBinding)ViewDataBinding.inflateInternal(inflater, com.nd.slp.teacher.exam.R.layout.slp_fragment_wrong_center_knowledge, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpFragmentWrongCenterKnowledgeBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated instead of creating a new tree.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentWrongCenterKnowledgeBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for view under this layout's resource id and casts it to this type.
        return (SlpFragmentWrongCenterKnowledgeBinding)bind(bindingComponent, view, com.nd.slp.teacher.exam.R.layout.slp_fragment_wrong_center_knowledge);
    }
}
