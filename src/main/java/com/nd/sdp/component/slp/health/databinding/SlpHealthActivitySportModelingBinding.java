/*
 * Gives typed handles to the views of one layout: a SportModelingStatusFilterView, a FrameLayout,
 * and two ViewStubProxy wrappers, along with a bindable CommonLoadingState. Each static inflate
 * and bind overload ends up at the same layout resource. The shorter forms pass DataBindingUtil's
 * default component to the longer ones. A subclass must supply setLoadingState and decide how the
 * state reaches the views.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.widget.SportModelingStatusFilterView;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

/**
 * Binding for the layout slp_health_activity_sport_modeling.
 */
public abstract class SlpHealthActivitySportModelingBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from views that the subclass has already located by id.
     */
    public final SportModelingStatusFilterView knowledgeMapFilterLayout;
    public final FrameLayout knowledgeTreeContainer;
    /**
     * Both stubs are proxies: the real view and its binding exist only after the stub has been
     * inflated.
     */
    public final ViewStubProxy stateViewStub;
    public final ViewStubProxy titleViewStub;
    /**
     * Holds the last value given to the subclass setter; it is null until that setter runs.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;

    /**
     * _localFieldCount is the number of observable slots the subclass reserves; the views come in
     * already found and cast.
     */
    protected SlpHealthActivitySportModelingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SportModelingStatusFilterView knowledgeMapFilterLayout
        , FrameLayout knowledgeTreeContainer, ViewStubProxy stateViewStub
        , ViewStubProxy titleViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.knowledgeMapFilterLayout = knowledgeMapFilterLayout;
        this.knowledgeTreeContainer = knowledgeTreeContainer;
        this.stateViewStub = stateViewStub;
        this.titleViewStub = titleViewStub;
    }

    public static SlpHealthActivitySportModelingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any binding adapters registered there apply to this
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated Use DataBindingUtil
     * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
     * with the bindingComponent parameter typed as DataBindingComponent.
     */
    @Deprecated
    public static SlpHealthActivitySportModelingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. Either way, root supplies
        // the layout parameters.
        return (SlpHealthActivitySportModelingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_health_activity_sport_modeling, root, attachToRoot, bindingComponent);
    }

    public static SlpHealthActivitySportModelingBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the layout root gets no parent-derived layout parameters
        // until the caller adds it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated Use DataBindingUtil
     * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
     * with the bindingComponent parameter typed as DataBindingComponent.
     */
    @Deprecated
    public static SlpHealthActivitySportModelingBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Same as the parent-aware overload with a null root and attachToRoot false.
        return (SlpHealthActivitySportModelingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_health_activity_sport_modeling, null, false, bindingComponent);
    }

    public static SlpHealthActivitySportModelingBinding bind(View view) {
        // Binds a view that has already been inflated from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated Use DataBindingUtil
     * {@link DataBindingUtil#bind(View, DataBindingComponent)}
     * with the bindingComponent parameter typed as DataBindingComponent.
     */
    @Deprecated
    public static SlpHealthActivitySportModelingBinding bind(View view, Object bindingComponent) {
        // The cast assumes the binding found for the view belongs to this layout.
        return (SlpHealthActivitySportModelingBinding)bind(bindingComponent, view, R.layout.slp_health_activity_sport_modeling);
    }

    public CommonLoadingState getLoadingState() {
        // Returns the stored state as is, or null if no state has been set yet.
        return mLoadingState;
    }

    /**
     * Implemented by the subclass, which decides whether setting the state marks anything dirty.
     */
    public abstract void setLoadingState(CommonLoadingState loadingState);
}
