package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.health.R;

/**
 * Binding for the layout slp_health_activity_common_report.
 */
public abstract class SlpHealthActivityCommonReportBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the mapped views.
     */
    public final FrameLayout reportContainer;
    /**
     * A ViewStubProxy because the stub is replaced when inflated. The inflated view and its
     * binding are reached through the proxy.
     */
    public final ViewStubProxy titleViewStub;

    /**
     * The subclass passes 0 here because this layout observes no variables.
     */
    protected SlpHealthActivityCommonReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout reportContainer, ViewStubProxy titleViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportContainer = reportContainer;
        this.titleViewStub = titleViewStub;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static SlpHealthActivityCommonReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated Use DataBindingUtil
     * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
     * with the bindingComponent parameter typed as DataBindingComponent.
     */
    @Deprecated
    public static SlpHealthActivityCommonReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only because slp_health_activity_common_report inflates to this binding
        // type.
        return (SlpHealthActivityCommonReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_health_activity_common_report, root, attachToRoot, bindingComponent);
    }

    public static SlpHealthActivityCommonReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated Use DataBindingUtil
     * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
     * with the bindingComponent parameter typed as DataBindingComponent.
     */
    @Deprecated
    public static SlpHealthActivityCommonReportBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied until the caller attaches
        // the view.
        return (SlpHealthActivityCommonReportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_health_activity_common_report, null, false, bindingComponent);
    }

    /**
     * The view must be the root of slp_health_activity_common_report, which was already inflated.
     */
    public static SlpHealthActivityCommonReportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated Use DataBindingUtil
     * {@link DataBindingUtil#bind(View, DataBindingComponent)}
     * with the bindingComponent parameter typed as DataBindingComponent.
     */
    @Deprecated
    public static SlpHealthActivityCommonReportBinding bind(View view, Object bindingComponent) {
        // The layout id picks which binding class wraps the view.
        return (SlpHealthActivityCommonReportBinding)bind(bindingComponent, view, R.layout.slp_health_activity_common_report);
    }
}
