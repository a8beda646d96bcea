/*
 * Declares the typed binding for one questionnaire list row: four TextViews plus two bindable
 * variables, the owning SlpSdkQuestionnaireAdapter and the row's SlpSdkQuestionnaireItemModel. The
 * Impl subclass fills the texts from the item and routes row clicks and long presses to the
 * adapter. inflate and bind attach to the slp_sdk_my_question_item layout with the default
 * component.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.adapter.SlpSdkQuestionnaireAdapter;
import com.nd.sdp.slp.sdk.vm.SlpSdkQuestionnaireItemModel;

import com.nd.sdp.slp.sdk.R;

public abstract class SlpSdkMyQuestionItemBinding extends ViewDataBinding {
  /**
   * Shows the item's name.
   */
  @NonNull
  public final TextView tvQuestionName;

  /**
   * Shows the item's status text.
   */
  @NonNull
  public final TextView tvQuestionStatus;

  /**
   * Shows the item's creation date.
   */
  @NonNull
  public final TextView tvQuestionDate;

  /**
   * Shows the item's answer count.
   */
  @NonNull
  public final TextView tvQuestionAnswerNum;

  /**
   * Receives click and long-press events for this row; no listeners are set while it is null.
   */
  @Bindable
  protected SlpSdkQuestionnaireAdapter mAdapter;

  /**
   * Source of the four texts; while null, the texts are left as they were.
   */
  @Bindable
  protected SlpSdkQuestionnaireItemModel mMyQuestionItem;

  /**
   * Stores the four views resolved by the subclass from slots 1 to 4.
   */
  protected SlpSdkMyQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvQuestionName, TextView tvQuestionStatus, TextView tvQuestionDate, TextView tvQuestionAnswerNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuestionName = tvQuestionName;
    this.tvQuestionStatus = tvQuestionStatus;
    this.tvQuestionDate = tvQuestionDate;
    this.tvQuestionAnswerNum = tvQuestionAnswerNum;
  }

  /**
   * Implementations store the adapter and request a rebind so the row listeners are rebuilt.
   */
  public abstract void setAdapter(@Nullable SlpSdkQuestionnaireAdapter adapter);

  @Nullable
  public SlpSdkQuestionnaireAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Implementations store the item and request a rebind so the texts and listeners are refreshed.
   */
  public abstract void setMyQuestionItem(@Nullable SlpSdkQuestionnaireItemModel myQuestionItem);

  @Nullable
  public SlpSdkQuestionnaireItemModel getMyQuestionItem() {
    return mMyQuestionItem;
  }

  @NonNull
  public static SlpSdkMyQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates one row layout, normally inside the adapter's view holder creation.
    return ViewDataBinding.<SlpSdkMyQuestionItemBinding>inflateInternal(inflater, R.layout.slp_sdk_my_question_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpSdkMyQuestionItemBinding bind(@NonNull View view) {
    // Binds an already inflated row view, checked against the row layout id.
    return (SlpSdkMyQuestionItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_sdk_my_question_item);
  }
}
