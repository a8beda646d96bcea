/*
 * Declares the typed view references and loading-state holder for the search-dynamics layout, plus
 * static factories that inflate or bind R.layout.activity_partner_seach_dynamics and cast the
 * result to this type. The view fields are final and filled once by the constructor from views a
 * subclass finds in the inflated tree. Only the loading state changes afterwards, through the
 * abstract setter. Each factory without a component argument forwards to its deprecated twin,
 * passing DataBindingUtil's default component.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public abstract class ActivityPartnerSeachDynamicsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerViewExt recyclerView;
    @NonNull
    public final EditText slpStudentEditCourseSeach;
    @NonNull
    public final ImageView slpStudentIvSeach;
    @NonNull
    public final ImageView slpStudentIvSeachDelete;
    @NonNull
    public final TextView slpStudentSeachTag;
    /**
     * The proxy wraps a view stub whose layout may not be inflated yet; until it is, the proxy has
     * no binding to run.
     */
    @NonNull
    public final ViewStubProxy stateViewStub;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final ViewStubProxy titleViewStub;
    @Bindable
    protected CommonLoadingState mLoadingState;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The views arrive
     * already located and cast, in this parameter order.
     */
    protected ActivityPartnerSeachDynamicsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerViewExt recyclerView
        , EditText slpStudentEditCourseSeach
        , ImageView slpStudentIvSeach
        , ImageView slpStudentIvSeachDelete
        , TextView slpStudentSeachTag
        , ViewStubProxy stateViewStub
        , SwipeRefreshLayout swipeRefreshLayout
        , ViewStubProxy titleViewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.slpStudentEditCourseSeach = slpStudentEditCourseSeach;
        this.slpStudentIvSeach = slpStudentIvSeach;
        this.slpStudentIvSeachDelete = slpStudentIvSeachDelete;
        this.slpStudentSeachTag = slpStudentSeachTag;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleViewStub = titleViewStub;
    }
    /**
     * Each implementation decides whether the new state is observed and how it reaches the views.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);
    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    @NonNull
    public static ActivityPartnerSeachDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPartnerSeachDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityPartnerSeachDynamicsBinding)inflateInternal(inflater, R.layout.activity_partner_seach_dynamics, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPartnerSeachDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPartnerSeachDynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityPartnerSeachDynamicsBinding)inflateInternal(inflater, R.layout.activity_partner_seach_dynamics, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityPartnerSeachDynamicsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPartnerSeachDynamicsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityPartnerSeachDynamicsBinding)bind(bindingComponent, view, R.layout.activity_partner_seach_dynamics);
    }
}
