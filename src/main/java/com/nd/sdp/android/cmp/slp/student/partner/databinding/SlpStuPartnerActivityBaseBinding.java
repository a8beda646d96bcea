/*
 * Declares the typed view references and loading-state holder for the base activity layout: a
 * title bar view, a FrameLayout root and a state view stub. It also provides static factories that
 * inflate or bind R.layout.slp_stu_partner_activity_base and cast the result to this type. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * forms.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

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

import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpStuPartnerActivityBaseBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers must cast it to reach anything more specific.
     */
    @NonNull
    public final View layoutTitlebar;
    @NonNull
    public final FrameLayout llytRoot;
    @NonNull
    public final ViewStubProxy stateViewStub;
    /**
     * Holds whatever was last passed to setLoadingState and is null before that.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;

    /**
     * The views come already located in the inflated tree and are fixed for the binding's
     * lifetime.
     */
    protected SlpStuPartnerActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View layoutTitlebar
        , FrameLayout llytRoot
        , ViewStubProxy stateViewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitlebar = layoutTitlebar;
        this.llytRoot = llytRoot;
        this.stateViewStub = stateViewStub;
    }
    /**
     * Each implementation decides whether a new state causes the views to be rebound.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);
    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    @NonNull
    public static SlpStuPartnerActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpStuPartnerActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpStuPartnerActivityBaseBinding)inflateInternal(inflater, R.layout.slp_stu_partner_activity_base, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpStuPartnerActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpStuPartnerActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SlpStuPartnerActivityBaseBinding)inflateInternal(inflater, R.layout.slp_stu_partner_activity_base, null, false, bindingComponent);
    }
    @NonNull
    public static SlpStuPartnerActivityBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpStuPartnerActivityBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SlpStuPartnerActivityBaseBinding)bind(bindingComponent, view, R.layout.slp_stu_partner_activity_base);
    }
}
