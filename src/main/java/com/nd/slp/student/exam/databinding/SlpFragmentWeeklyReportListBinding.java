/*
 * Typed access to the views and variables of the weekly report list layout. A concrete subclass
 * passes the recycler view, the view stub proxy and the swipe refresh layout into the constructor,
 * and it implements the two abstract setters. The getters only return the stored fields. Each
 * inflate or bind overload called without a component fetches the default one from
 * DataBindingUtil. It then delegates to an overload that hands the layout resource to the library
 * and casts the result to this type.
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
import com.nd.slp.student.exam.fragment.SlpWeeklyReportFragment;

public abstract class SlpFragmentWeeklyReportListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerViewExt recyclerView;

    @NonNull
    public final ViewStubProxy stateViewStub;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @Bindable
    protected CommonLoadingState mLoadingState;

    @Bindable
    protected SlpWeeklyReportFragment mFragment;

    /**
     * _localFieldCount sizes the base class's table of observed objects; the implementation in
     * this document passes 1, for the loading state.
     */
    protected SlpFragmentWeeklyReportListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerViewExt recyclerView,
            ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Implementations register the state for change notifications, so a later change inside it can
     * trigger a rebind.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    public abstract void setFragment(@Nullable SlpWeeklyReportFragment fragment);

    @Nullable
    public SlpWeeklyReportFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static SlpFragmentWeeklyReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpFragmentWeeklyReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to root.
        return (SlpFragmentWeeklyReportListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_weekly_report_list, root,
                attachToRoot, component);
    }

    @NonNull
    public static SlpFragmentWeeklyReportListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpFragmentWeeklyReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view to a hierarchy itself.
        return (SlpFragmentWeeklyReportListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_weekly_report_list, null, false, component);
    }

    public static SlpFragmentWeeklyReportListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpFragmentWeeklyReportListBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast assumes the view came from
        // slp_fragment_weekly_report_list.
        return (SlpFragmentWeeklyReportListBinding) bind(component, view, R.layout.slp_fragment_weekly_report_list);
    }
}
