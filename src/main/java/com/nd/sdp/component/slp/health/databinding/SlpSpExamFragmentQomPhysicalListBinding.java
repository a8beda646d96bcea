/*
 * Declares the view references and the two bindable variables, the list fragment and the loading
 * state, for the physical list layout. It also provides static factories that inflate that layout
 * or bind to a view already inflated from it. Every factory uses the same layout resource and the
 * data binding library's inflateInternal or bind, which create the concrete subclass. The subclass
 * implements both setters, and the getters return the protected fields those setters write.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.health.view.fragment.SpTeacherQomPhysicalListFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.view.FlowLayout;

abstract public class SlpSpExamFragmentQomPhysicalListBinding extends ViewDataBinding {
    /**
     * Container for the category chips. qualityCategoryModule is a FlowLayout, so its children
     * wrap onto new rows.
     */
    @NonNull
    public final LinearLayout llCategory;
    @NonNull
    public final FlowLayout qualityCategoryModule;
    @NonNull
    public final RecyclerViewExt recyclerView;
    /**
     * The search and state stubs are wrapped in proxies, because their content exists only after
     * the stub inflates.
     */
    @NonNull
    public final ViewStubProxy searchViewStub;
    @NonNull
    public final ViewStubProxy stateViewStub;
    /**
     * The concrete binding drives its refresh indicator from the loading state.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both dividers are plain Views, typed only as View, so no subclass behaviour is assumed.
     */
    @NonNull
    public final View vDivider1;
    @NonNull
    public final View vDivider2;
    // variables
    @Bindable
    protected SpTeacherQomPhysicalListFragment mFragment;
    /**
     * Bindable loading state, whose state value the concrete binding passes to the refresh layout.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;

    /**
     * Takes views already located by the subclass. _localFieldCount is the number of observable
     * objects the subclass tracks.
     */
    protected SlpSpExamFragmentQomPhysicalListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llCategory, FlowLayout qualityCategoryModule,
        RecyclerViewExt recyclerView, ViewStubProxy searchViewStub, ViewStubProxy stateViewStub,
        SwipeRefreshLayout swipeRefreshLayout, View vDivider1, View vDivider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCategory = llCategory;
        this.qualityCategoryModule = qualityCategoryModule;
        this.recyclerView = recyclerView;
        this.searchViewStub = searchViewStub;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
    }

    /**
     * Abstract setters, so each concrete binding chooses which variables are observed and which
     * dirty bits they set.
     */
    public abstract void setFragment(SpTeacherQomPhysicalListFragment fragment);
    public abstract void setLoadingState(CommonLoadingState loadingState);
    public SpTeacherQomPhysicalListFragment getFragment() {
        return mFragment;
    }
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    @NonNull
    public static SlpSpExamFragmentQomPhysicalListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which is null unless one has been
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpSpExamFragmentQomPhysicalListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the layout to root. With false, root only provides layout params.
        return (SlpSpExamFragmentQomPhysicalListBinding)ViewDataBinding.<SlpSpExamFragmentQomPhysicalListBinding>inflateInternal(inflater, com.nd.sdp.component.slp.health.R.layout.slp_sp_exam_fragment_qom_physical_list, root, attachToRoot, component);
    }
    @NonNull
    public static SlpSpExamFragmentQomPhysicalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpSpExamFragmentQomPhysicalListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the inflated root has no layout params until it is added to a
        // container.
        return (SlpSpExamFragmentQomPhysicalListBinding)ViewDataBinding.<SlpSpExamFragmentQomPhysicalListBinding>inflateInternal(inflater, com.nd.sdp.component.slp.health.R.layout.slp_sp_exam_fragment_qom_physical_list, null, false, component);
    }
    public static SlpSpExamFragmentQomPhysicalListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpSpExamFragmentQomPhysicalListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Works only when view is the root of slp_sp_exam_fragment_qom_physical_list. Otherwise
        // the library builds no binding of this type and the cast relies on that.
        return (SlpSpExamFragmentQomPhysicalListBinding)bind(component, view, com.nd.sdp.component.slp.health.R.layout.slp_sp_exam_fragment_qom_physical_list);
    }
}
