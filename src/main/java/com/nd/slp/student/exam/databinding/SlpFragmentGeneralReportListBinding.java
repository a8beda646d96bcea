/*
 * Declares the binding for the slp_fragment_general_report_list layout. It gives public access to
 * a RecyclerViewExt, a SwipeRefreshLayout and a ViewStubProxy for a state view, and holds a
 * CommonLoadingState and a SlpGeneralReportFragment as bindable variables. Static inflate and bind
 * factories are keyed by that layout id, and the subclass implements the setters.
 */
package com.nd.slp.student.exam.databinding;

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
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.SlpGeneralReportFragment;

public abstract class SlpFragmentGeneralReportListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerViewExt recyclerView;
    /**
     * The stub is wrapped so the view it inflates, and that view's binding, can be reached through
     * the proxy once inflated.
     */
    @NonNull
    public final ViewStubProxy stateViewStub;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written by the subclass setters; the getters return null until a value is set.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;
    @Bindable
    protected SlpGeneralReportFragment mFragment;

    /**
     * The views arrive already found from the inflated layout; _localFieldCount is the number of
     * observable slots the subclass watches.
     */
    protected SlpFragmentGeneralReportListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerViewExt recyclerView
        , ViewStubProxy stateViewStub
        , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    /**
     * The subclass registers the state as observable, marks it dirty and requests a rebind.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);
    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    /**
     * The subclass only stores this value; no view is updated from it.
     */
    public abstract void setFragment(@Nullable SlpGeneralReportFragment Fragment);
    @Nullable
    public SlpGeneralReportFragment getFragment() {
        return mFragment;
    }
    @NonNull
    public static SlpFragmentGeneralReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentGeneralReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (SlpFragmentGeneralReportListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_general_report_list, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFragmentGeneralReportListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentGeneralReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view has no parent layout parameters.
        return (SlpFragmentGeneralReportListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_general_report_list, null, false, component);
    }
    @NonNull
    public static SlpFragmentGeneralReportListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentGeneralReportListBinding bind(@NonNull View view, @Nullable Object component) {

        // Binds a view already inflated from slp_fragment_general_report_list rather than
        // inflating a new one.
        return (SlpFragmentGeneralReportListBinding)bind(component, view, R.layout.slp_fragment_general_report_list);
    }

}
