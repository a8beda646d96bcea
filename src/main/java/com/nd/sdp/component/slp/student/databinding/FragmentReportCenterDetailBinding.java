/*
 * Gives typed access to the report-center detail layout, which holds a RelativeLayout container, a
 * WebView and a state view that is inflated later from a stub. Callers get an instance from the
 * static inflate or bind methods. Each of these resolves R.layout.fragment_report_center_detail
 * and returns the concrete subclass built by the data binding runtime, which passes the actual
 * view references to the protected constructor.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.student.R;

public abstract class FragmentReportCenterDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Wraps a ViewStub, so the state view exists only after the stub is inflated; until then
   * getBinding on this proxy returns null.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final WebView wvReportCenter;

  /**
   * Receives views the subclass has already looked up; the local field count tells the base class
   * how many observable slots it must track.
   */
  protected FragmentReportCenterDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlContainer, ViewStubProxy stateViewStub,
      WebView wvReportCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContainer = rlContainer;
    this.stateViewStub = stateViewStub;
    this.wvReportCenter = wvReportCenter;
  }

  @NonNull
  public static FragmentReportCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so every non-deprecated entry point ends in the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReportCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the caller's root together with attachToRoot lets the inflated root take its layout
    // params from that parent.
    return ViewDataBinding.<FragmentReportCenterDetailBinding>inflateInternal(inflater, R.layout.fragment_report_center_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReportCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give a detached tree; the caller must add the returned root
    // view itself.
    return ViewDataBinding.<FragmentReportCenterDetailBinding>inflateInternal(inflater, R.layout.fragment_report_center_detail, null, false, component);
  }

  public static FragmentReportCenterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportCenterDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind is keyed on this layout id, so view should be the root inflated from
    // fragment_report_center_detail.
    return (FragmentReportCenterDetailBinding)bind(component, view, R.layout.fragment_report_center_detail);
  }
}
