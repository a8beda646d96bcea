/*
 * Declares the view references and the loading-state variable for the personal knowledge-map
 * layout, along with static factories that inflate that layout or attach to a view already
 * inflated from it. Each inflate and bind overload ends in the data binding library's
 * inflateInternal or bind with this same layout resource, and the library builds the concrete
 * subclass. Callers that pass no component get the default one from DataBindingUtil. A subclass
 * must implement setLoadingState, and getLoadingState reads the protected field that setter
 * writes.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.health.widget.SpKnowledgeUtsStatusFilterView;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

abstract public class SlpSpActivityKnowledgeMapPersonalBinding extends ViewDataBinding {
    /**
     * Public and final, so callers reach the filter view directly without findViewById.
     */
    @NonNull
    public final SpKnowledgeUtsStatusFilterView knowledgeMapFilterLayout;
    @NonNull
    public final FrameLayout knowledgeTreeContainer;
    /**
     * The state and title stubs are proxies, because the real view exists only after the stub
     * inflates.
     */
    @NonNull
    public final ViewStubProxy stateViewStub;
    @NonNull
    public final ViewStubProxy titleViewStub;
    // variables
    @Bindable
    protected CommonLoadingState mLoadingState;

    /**
     * Receives views the subclass has already located. _localFieldCount tells the base class how
     * many observable objects the subclass tracks by local field id.
     */
    protected SlpSpActivityKnowledgeMapPersonalBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SpKnowledgeUtsStatusFilterView knowledgeMapFilterLayout,
        FrameLayout knowledgeTreeContainer, ViewStubProxy stateViewStub,
        ViewStubProxy titleViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.knowledgeMapFilterLayout = knowledgeMapFilterLayout;
        this.knowledgeTreeContainer = knowledgeTreeContainer;
        this.stateViewStub = stateViewStub;
        this.titleViewStub = titleViewStub;
    }

    /**
     * Abstract, so each concrete binding decides whether setting the state also observes it and
     * schedules a rebind.
     */
    public abstract void setLoadingState(CommonLoadingState loadingState);
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    @NonNull
    public static SlpSpActivityKnowledgeMapPersonalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpSpActivityKnowledgeMapPersonalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new layout is added to root. With false, root only supplies
        // layout params, following the usual LayoutInflater rule.
        return (SlpSpActivityKnowledgeMapPersonalBinding)ViewDataBinding.<SlpSpActivityKnowledgeMapPersonalBinding>inflateInternal(inflater, com.nd.sdp.component.slp.health.R.layout.slp_sp_activity_knowledge_map_personal, root, attachToRoot, component);
    }
    @NonNull
    public static SlpSpActivityKnowledgeMapPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpSpActivityKnowledgeMapPersonalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the new root view gets no layout params from a container
        // until it is added somewhere.
        return (SlpSpActivityKnowledgeMapPersonalBinding)ViewDataBinding.<SlpSpActivityKnowledgeMapPersonalBinding>inflateInternal(inflater, com.nd.sdp.component.slp.health.R.layout.slp_sp_activity_knowledge_map_personal, null, false, component);
    }
    public static SlpSpActivityKnowledgeMapPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpSpActivityKnowledgeMapPersonalBinding bind(@NonNull View view,
        @Nullable Object component) {
        // view must be the root of slp_sp_activity_knowledge_map_personal. The library builds the
        // binding from that layout id, and the cast relies on it.
        return (SlpSpActivityKnowledgeMapPersonalBinding)bind(component, view, com.nd.sdp.component.slp.health.R.layout.slp_sp_activity_knowledge_map_personal);
    }
}
