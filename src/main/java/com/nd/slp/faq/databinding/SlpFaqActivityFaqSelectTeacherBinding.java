/*
 * Declares the typed binding for the teacher selection screen: a recycler view, three view stubs
 * and a single bindable loading state. The setter is abstract and left to a subclass, while the
 * getter returns the protected field. Instances come from the static inflate and bind helpers,
 * which all target the same layout resource.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.faq.R;

public abstract class SlpFaqActivityFaqSelectTeacherBinding extends ViewDataBinding {

    /**
     * Holds whatever the subclass's setter stores. This class never reads it.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;

    @NonNull
    public final RecyclerView myRecyclerView;

    @NonNull
    public final ViewStubProxy searchViewStub;

    @NonNull
    public final ViewStubProxy stateViewStub;

    @NonNull
    public final ViewStubProxy titleViewStub;

    /**
     * The subclass passes in the views it found in the inflated tree and its count of observed
     * variables.
     */
    protected SlpFaqActivityFaqSelectTeacherBinding(Object _bindingComponent, View _root,
                                                    int _localFieldCount, RecyclerView myRecyclerView, ViewStubProxy searchViewStub,
                                                    ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerView = myRecyclerView;
        this.searchViewStub = searchViewStub;
        this.stateViewStub = stateViewStub;
        this.titleViewStub = titleViewStub;
    }

    /**
     * The subclass decides whether setting this also registers an observer or schedules a rebind.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    /**
     * Inflates with the default component. When attachToRoot is false, root is only used for
     * layout params.
     */
    @NonNull
    public static SlpFaqActivityFaqSelectTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SlpFaqActivityFaqSelectTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SlpFaqActivityFaqSelectTeacherBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_select_teacher, root, attachToRoot, component);
    }

    @NonNull
    public static SlpFaqActivityFaqSelectTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SlpFaqActivityFaqSelectTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SlpFaqActivityFaqSelectTeacherBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_select_teacher, null, false, component);
    }

    public static SlpFaqActivityFaqSelectTeacherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from this same layout resource.
     */
    @Deprecated
    public static SlpFaqActivityFaqSelectTeacherBinding bind(@NonNull View view, @Nullable Object component) {
        return (SlpFaqActivityFaqSelectTeacherBinding)bind(component, view, R.layout.slp_faq_activity_faq_select_teacher);
    }
}
