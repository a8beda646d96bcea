/*
 * Binding for the resource-report layout. It exposes the scroll view and the title stub as public
 * fields, and keeps a ResourceReportViewModel and the SlpResourceReportActivity as bindable
 * variables. Their abstract setters are implemented by SlpActivityResReportBindingImpl. Every
 * static helper resolves to R.layout.slp_activity_res_report, and the short forms supply
 * DataBindingUtil's default component.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.res.R;
import com.nd.slp.res.SlpResourceReportActivity;
import com.nd.slp.res.vm.ResourceReportViewModel;

public abstract class SlpActivityResReportBinding extends ViewDataBinding {
    /**
     * Written only through setViewModel, which in the subclass also registers the model for change
     * notifications.
     */
    @Bindable
    protected ResourceReportViewModel mViewModel;

    @Bindable
    protected SlpResourceReportActivity mActivity;
    /**
     * Both view fields are assigned once in the constructor and never reassigned.
     */
    public final ScrollView scrollView;
    public final ViewStubProxy titleViewStub;
    /**
     * The subclass passes 4 here, one slot for each observed value of the model.
     */
    protected SlpActivityResReportBinding(Object bindingComponent, View root, int localFieldCount, ScrollView scrollView, ViewStubProxy titleViewStub
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.titleViewStub = titleViewStub;
    }

    /**
     * In the subclass this registers the model in slot 3, sets dirty bit 0x8 and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ResourceReportViewModel ViewModel);

    @Nullable
    public ResourceReportViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * In the subclass the activity is not registered for changes; only dirty bit 0x10 is set.
     */
    public abstract void setActivity(@Nullable SlpResourceReportActivity Activity);

    @Nullable
    public SlpResourceReportActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static SlpActivityResReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpActivityResReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static SlpActivityResReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each other factory ends here or in the next overload, always with the same layout id.
     */
    @NonNull
    @Deprecated
    public static SlpActivityResReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpActivityResReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_activity_res_report, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static SlpActivityResReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SlpActivityResReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_activity_res_report, null, false, bindingComponent);
    }

    @Nullable
    @Deprecated
    public static SlpActivityResReportBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SlpActivityResReportBinding) bind(bindingComponent, view, R.layout.slp_activity_res_report);
    }
}
