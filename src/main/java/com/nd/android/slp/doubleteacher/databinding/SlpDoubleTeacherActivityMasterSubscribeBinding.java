/*
 * Abstract data-binding class for the master subscribe activity layout. It exposes that layout's
 * views as final fields, stores four bindable variables whose setters a concrete subclass
 * implements, and offers static inflate and bind factories. The inflate overloads route to
 * ViewDataBinding.inflateInternal with the layout id, and the bind overloads go to the base bind
 * method; both use the default component when none is given.
 */
package com.nd.android.slp.doubleteacher.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.doubleteacher.MasterSubscribeActivity;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.model.AvailableSubscribeTimeModel;
import com.nd.android.slp.doubleteacher.model.Subscribe7DaysModel;
import com.nd.android.slp.doubleteacher.view.PhotoPickerView;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpDoubleTeacherActivityMasterSubscribeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSubscribeDesc;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final PhotoPickerView ppvAnswer;

  /**
   * A ViewStubProxy rather than a view, since the stub's content exists only after the stub is
   * inflated.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  @NonNull
  public final TextView tvNodataTip;

  @NonNull
  public final TextView tvSubscribeDescCurLength;

  @NonNull
  public final TextView tvSubscribeDescMaxLength;

  /**
   * Backing fields for the four bindable variables; they stay null until the matching setter runs,
   * and the getters below return them as stored.
   */
  @Bindable
  protected MasterSubscribeActivity mActivity;

  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected Subscribe7DaysModel mSubscribe7DaysModel;

  @Bindable
  protected AvailableSubscribeTimeModel mAvailableSubscribeTimeModel;

  /**
   * _localFieldCount tells the base class how many observable local fields it tracks; the view
   * arguments are stored unchanged in the final fields.
   */
  protected SlpDoubleTeacherActivityMasterSubscribeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSubscribeDesc, ImageView ivEmpty, RecyclerView myRecyclerView,
      PhotoPickerView ppvAnswer, ViewStubProxy stateViewStub, ViewStubProxy titleViewStub,
      TextView tvNodataTip, TextView tvSubscribeDescCurLength,
      TextView tvSubscribeDescMaxLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSubscribeDesc = etSubscribeDesc;
    this.ivEmpty = ivEmpty;
    this.myRecyclerView = myRecyclerView;
    this.ppvAnswer = ppvAnswer;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
    this.tvNodataTip = tvNodataTip;
    this.tvSubscribeDescCurLength = tvSubscribeDescCurLength;
    this.tvSubscribeDescMaxLength = tvSubscribeDescMaxLength;
  }

  /**
   * Declared abstract, so each concrete binding decides how the value is stored and bound.
   */
  public abstract void setActivity(@Nullable MasterSubscribeActivity activity);

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  public abstract void setSubscribe7DaysModel(@Nullable Subscribe7DaysModel subscribe7DaysModel);

  public abstract void setAvailableSubscribeTimeModel(
      @Nullable AvailableSubscribeTimeModel availableSubscribeTimeModel);

  @Nullable
  public MasterSubscribeActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @Nullable
  public Subscribe7DaysModel getSubscribe7DaysModel() {
    return mSubscribe7DaysModel;
  }

  @Nullable
  public AvailableSubscribeTimeModel getAvailableSubscribeTimeModel() {
    return mAvailableSubscribeTimeModel;
  }

  @NonNull
  public static SlpDoubleTeacherActivityMasterSubscribeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpDoubleTeacherActivityMasterSubscribeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates slp_double_teacher_activity_master_subscribe into root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<SlpDoubleTeacherActivityMasterSubscribeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_activity_master_subscribe, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherActivityMasterSubscribeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpDoubleTeacherActivityMasterSubscribeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<SlpDoubleTeacherActivityMasterSubscribeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_activity_master_subscribe, null, false, component);
  }

  public static SlpDoubleTeacherActivityMasterSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherActivityMasterSubscribeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the base result to this type.
    return (SlpDoubleTeacherActivityMasterSubscribeBinding)bind(component, view, R.layout.slp_double_teacher_activity_master_subscribe);
  }
}
