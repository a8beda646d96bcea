/*
 * Wires the my-apps layout. The constructor finds the root, the title stub and two text entries,
 * and attaches click listeners that forward to the current activity. Because the listeners read
 * mActivity at tap time, setActivity needs no rebind to take effect, and the class keeps no dirty
 * flags of its own. Rebinding only reaches the layout inflated into the title stub.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.MyAppsActivity;
import com.nd.sdp.component.slp.student.R;

/**
 * Binds the my-apps screen: a tap on the mall entry calls the activity's onClickMall, one on the
 * backpack entry its onClickBackpack.
 */
public class SlpStuActivityMyAppsBindingImpl extends SlpStuActivityMyAppsBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view_stub, 1);
  }

  public SlpStuActivityMyAppsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the stub found by id at 1, and the two entries at 2 and 3.
    // mapBindings places the entries by their binding tags, since they have no entry in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SlpStuActivityMyAppsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, new ViewStubProxy((ViewStub) bindings[1]));
    ((LinearLayout) bindings[0]).setTag(null);
    TextView mall = (TextView) bindings[2];
    mall.setTag(null);
    // A tap before setActivity, or after the activity is set to null, is ignored.
    mall.setOnClickListener(view -> {
      if (mActivity != null) {
        mActivity.onClickMall(view);
      }
    });
    TextView backpack = (TextView) bindings[3];
    backpack.setTag(null);
    backpack.setOnClickListener(view -> {
      if (mActivity != null) {
        mActivity.onClickBackpack(view);
      }
    });
    // Lets a layout inflated into the stub later be bound with this binding's component and
    // refreshed by executeBindings.
    this.titleViewStub.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True only when the stub has been inflated and its own binding has pending work. This binding
    // tracks nothing itself.
    return titleViewStub.getBinding() != null && titleViewStub.getBinding().hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts only the activity variable. Any other id returns false, so the caller knows it was
    // not handled.
    if (BR.activity == variableId) {
      setActivity((MyAppsActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable MyAppsActivity activity) {
    this.mActivity = activity;
    // Notifies observers of BR.activity. No views need updating, since the listeners look the
    // field up on each tap.
    notifyPropertyChanged(BR.activity);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    if (titleViewStub.getBinding() != null) {
      executeBindingsOn(titleViewStub.getBinding());
    }
  }
}
