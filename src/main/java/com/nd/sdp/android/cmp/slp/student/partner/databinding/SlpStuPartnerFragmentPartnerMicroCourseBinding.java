/*
 * Abstract binding for the partner micro-course fragment layout. It exposes the RecyclerViewExt,
 * the state view stub proxy and the swipe refresh layout as final fields. It also holds the
 * bindable loading state and leaves its setter to a subclass. The static inflate and bind
 * factories load R.layout.slp_stu_partner_fragment_partner_micro_course through ViewDataBinding
 * and cast the result to this type. The shorter overloads fill in DataBindingUtil's default
 * component.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpStuPartnerFragmentPartnerMicroCourseBinding extends ViewDataBinding {

    @Bindable
    protected CommonLoadingState mLoadingState;
    public final RecyclerViewExt myRecyclerViewExt;
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * localFieldCount is the number of observable objects a subclass will watch. The
     * implementation passes 1, for the loading state.
     */
    protected SlpStuPartnerFragmentPartnerMicroCourseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerViewExt myRecyclerViewExt, ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.myRecyclerViewExt = myRecyclerViewExt;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    /**
     * The implementation registers the state for observation, stores it in mLoadingState and
     * schedules a rebind. The getter only returns what was stored.
     */
    public abstract void setLoadingState(CommonLoadingState loadingState);
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    /**
     * With attachToRoot false, root is used only for layout parameters and the new view is not
     * added to it.
     */
    public static SlpStuPartnerFragmentPartnerMicroCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStuPartnerFragmentPartnerMicroCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SlpStuPartnerFragmentPartnerMicroCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_stu_partner_fragment_partner_micro_course, root, attachToRoot, bindingComponent);
    }
    public static SlpStuPartnerFragmentPartnerMicroCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStuPartnerFragmentPartnerMicroCourseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passing no parent means the inflated root gets no layout parameters from a parent and is
        // attached to nothing.
        return (SlpStuPartnerFragmentPartnerMicroCourseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_stu_partner_fragment_partner_micro_course, null, false, bindingComponent);
    }
    public static SlpStuPartnerFragmentPartnerMicroCourseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpStuPartnerFragmentPartnerMicroCourseBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (SlpStuPartnerFragmentPartnerMicroCourseBinding)bind(bindingComponent, view, R.layout.slp_stu_partner_fragment_partner_micro_course);
    }
}
