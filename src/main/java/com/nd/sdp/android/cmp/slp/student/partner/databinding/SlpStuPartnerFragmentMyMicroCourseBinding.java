/*
 * Declares the typed view references and loading-state holder for the my-micro-course fragment
 * layout: a RecyclerViewExt, two Spinners, a state view stub and a swipe-refresh layout. Static
 * factories inflate or bind R.layout.slp_stu_partner_fragment_my_micro_course and cast the result
 * to this type. The overloads without a component forward to the deprecated forms with
 * DataBindingUtil's default component. Only the loading state can change after construction,
 * through the abstract setter.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpStuPartnerFragmentMyMicroCourseBinding extends ViewDataBinding {
    /**
     * Every view field is final and non-null, set once from the tree the subclass walked.
     */
    @NonNull
    public final RecyclerViewExt myRecyclerViewExt;
    @NonNull
    public final Spinner spnCourse;
    @NonNull
    public final Spinner spnStatus;
    /**
     * Wraps a view stub, so it holds a binding only after the stub has been inflated.
     */
    @NonNull
    public final ViewStubProxy stateViewStub;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Bindable
    protected CommonLoadingState mLoadingState;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the views must match the
     * parameter order.
     */
    protected SlpStuPartnerFragmentMyMicroCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerViewExt myRecyclerViewExt
        , Spinner spnCourse
        , Spinner spnStatus
        , ViewStubProxy stateViewStub
        , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerViewExt = myRecyclerViewExt;
        this.spnCourse = spnCourse;
        this.spnStatus = spnStatus;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    /**
     * Each implementation chooses whether the new state is observed and pushed to the views.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);
    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    @NonNull
    public static SlpStuPartnerFragmentMyMicroCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpStuPartnerFragmentMyMicroCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpStuPartnerFragmentMyMicroCourseBinding)inflateInternal(inflater, R.layout.slp_stu_partner_fragment_my_micro_course, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpStuPartnerFragmentMyMicroCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpStuPartnerFragmentMyMicroCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SlpStuPartnerFragmentMyMicroCourseBinding)inflateInternal(inflater, R.layout.slp_stu_partner_fragment_my_micro_course, null, false, bindingComponent);
    }
    @NonNull
    public static SlpStuPartnerFragmentMyMicroCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpStuPartnerFragmentMyMicroCourseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SlpStuPartnerFragmentMyMicroCourseBinding)bind(bindingComponent, view, R.layout.slp_stu_partner_fragment_my_micro_course);
    }
}
