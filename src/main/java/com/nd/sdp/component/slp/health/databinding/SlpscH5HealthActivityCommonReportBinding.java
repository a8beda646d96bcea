/*
 * Declares the binding type for the slpsc_h5_health_activity_common_report layout. It exposes a
 * FrameLayout report container and a proxy for the title ViewStub, plus static inflate and bind
 * entry points. The layout has no bound variables, so the type holds only these two view
 * references.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.health.R;

public abstract class SlpscH5HealthActivityCommonReportBinding extends ViewDataBinding {
    public final FrameLayout reportContainer;
    /**
     * The proxy wraps a ViewStub, so the title view exists only after the stub has been inflated.
     */
    public final ViewStubProxy titleViewStub;

    protected SlpscH5HealthActivityCommonReportBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout reportContainer, ViewStubProxy titleViewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportContainer = reportContainer;
        this.titleViewStub = titleViewStub;
    }

    
    /**
     * The overloads without a component use DataBindingUtil's default component; the deprecated
     * overloads take an explicit one.
     */
    public static SlpscH5HealthActivityCommonReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpscH5HealthActivityCommonReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SlpscH5HealthActivityCommonReportBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slpsc_h5_health_activity_common_report, root, attachToRoot, bindingComponent);
    }
    public static SlpscH5HealthActivityCommonReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpscH5HealthActivityCommonReportBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the root view is returned unattached.
        return (SlpscH5HealthActivityCommonReportBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slpsc_h5_health_activity_common_report, null, false, bindingComponent);
    }
    public static SlpscH5HealthActivityCommonReportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpscH5HealthActivityCommonReportBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (SlpscH5HealthActivityCommonReportBinding)bind(bindingComponent, view, R.layout.slpsc_h5_health_activity_common_report);
    }
}
