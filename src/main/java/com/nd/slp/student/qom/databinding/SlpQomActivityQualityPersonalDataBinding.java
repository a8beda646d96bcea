/*
 * Abstract binding for the slp_qom_activity_quality_personal_data layout. It exposes the layout's
 * RecyclerView and title ViewStub, and holds two bindable variables: the activity and its
 * QualityPersonalDataVM. Every static inflate and bind factory resolves through ViewDataBinding
 * with that layout id. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses supply the setters, and the getters return
 * whatever was last stored in the protected fields.
 */
package com.nd.slp.student.qom.databinding;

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

import com.nd.slp.student.qom.QualityPersonalDataActivity;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.vm.QualityPersonalDataVM;

public abstract class SlpQomActivityQualityPersonalDataBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The stub is wrapped in a ViewStubProxy because it is replaced when inflated. Once that
   * happens, the proxy's getRoot() and getBinding() give the inflated view and its binding.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  @Bindable
  protected QualityPersonalDataActivity mActivity;

  @Bindable
  protected QualityPersonalDataVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding tracks. The view
   * arguments arrive already resolved from the subclass.
   */
  protected SlpQomActivityQualityPersonalDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleViewStub = titleViewStub;
  }

  public abstract void setActivity(@Nullable QualityPersonalDataActivity activity);

  @Nullable
  public QualityPersonalDataActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable QualityPersonalDataVM viewModel);

  @Nullable
  public QualityPersonalDataVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the root ViewGroup only supplies layout params, and the returned
   * binding's root view is not added to it.
   */
  @NonNull
  public static SlpQomActivityQualityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpQomActivityQualityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpQomActivityQualityPersonalDataBinding>inflateInternal(inflater, R.layout.slp_qom_activity_quality_personal_data, root, attachToRoot, component);
  }

  @NonNull
  public static SlpQomActivityQualityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the XML root's layout params are not
   * resolved against any container.
   */
  @NonNull
  @Deprecated
  public static SlpQomActivityQualityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpQomActivityQualityPersonalDataBinding>inflateInternal(inflater, R.layout.slp_qom_activity_quality_personal_data, null, false, component);
  }

  /**
   * The view must have been inflated from slp_qom_activity_quality_personal_data for the cast in
   * the overload below to hold.
   */
  public static SlpQomActivityQualityPersonalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpQomActivityQualityPersonalDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpQomActivityQualityPersonalDataBinding)bind(component, view, R.layout.slp_qom_activity_quality_personal_data);
  }
}
