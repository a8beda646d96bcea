/*
 * Declares the typed handle for the my-apps layout: the title stub as a final field and the
 * activity as a bindable variable. Subclasses store the activity through setActivity. The getter
 * returns whatever was last stored, which is null before the first call. inflate and bind reach
 * the layout through the default data binding component.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.student.MyAppsActivity;
import com.nd.sdp.component.slp.student.R;

/**
 * Typed view holder for the slp_stu_activity_my_apps layout: the title stub and the bindable
 * activity whose methods the two app entries call.
 */
public abstract class SlpStuActivityMyAppsBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy titleViewStub;
  @Bindable
  protected MyAppsActivity mActivity;

  protected SlpStuActivityMyAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleViewStub = titleViewStub;
  }

  public abstract void setActivity(@Nullable MyAppsActivity activity);

  @Nullable
  public MyAppsActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpStuActivityMyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SlpStuActivityMyAppsBinding>inflateInternal(inflater, R.layout.slp_stu_activity_my_apps, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpStuActivityMyAppsBinding bind(@NonNull View view) {
    return (SlpStuActivityMyAppsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_stu_activity_my_apps);
  }
}
