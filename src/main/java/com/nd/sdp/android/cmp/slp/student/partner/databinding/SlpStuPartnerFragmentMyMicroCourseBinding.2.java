package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

/**
 * Base type for the my-micro-course layout: it exposes the layout's views and the loadingState
 * variable, and the subclass does the binding.
 */
public abstract class SlpStuPartnerFragmentMyMicroCourseBinding extends ViewDataBinding {

    /**
     * Set only through setLoadingState, so observer registration and dirty flags stay in step with
     * the field.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;
    public final RecyclerViewExt myRecyclerViewExt;
    public final Spinner spnCourse;
    public final Spinner spnStatus;
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipeRefreshLayout;

    protected SlpStuPartnerFragmentMyMicroCourseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerViewExt myRecyclerViewExt, Spinner spnCourse, Spinner spnStatus, ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.myRecyclerViewExt = myRecyclerViewExt;
        this.spnCourse = spnCourse;
        this.spnStatus = spnStatus;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public abstract void setLoadingState(CommonLoadingState loadingState);
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    /**
     * Uses the component set through DataBindingUtil.setDefaultComponent, or none if it was never
     * set.
     */
    public static SlpStuPartnerFragmentMyMicroCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStuPartnerFragmentMyMicroCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while this layout resource yields this binding type.
        return (SlpStuPartnerFragmentMyMicroCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_stu_partner_fragment_my_micro_course, root, attachToRoot, bindingComponent);
    }
    public static SlpStuPartnerFragmentMyMicroCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStuPartnerFragmentMyMicroCourseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the root's layout params from XML are not applied until the
        // caller adds it to a parent.
        return (SlpStuPartnerFragmentMyMicroCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_stu_partner_fragment_my_micro_course, null, false, bindingComponent);
    }
    public static SlpStuPartnerFragmentMyMicroCourseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStuPartnerFragmentMyMicroCourseBinding bind(View view, Object bindingComponent) {
        // The view must be the root of this layout, or the cast fails.
        return (SlpStuPartnerFragmentMyMicroCourseBinding)bind(bindingComponent, view, R.layout.slp_stu_partner_fragment_my_micro_course);
    }
}
