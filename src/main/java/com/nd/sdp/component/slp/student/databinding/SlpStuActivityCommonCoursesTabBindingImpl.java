/*
 * Finds the five views of the courses-tab layout by id, hands them to the typed fields and keeps a
 * one-bit dirty flag that drives rebinding. The layout has no variables and no observed fields. A
 * rebind therefore only clears the flag and runs the pending bindings of whatever layout the title
 * stub has inflated.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;

/**
 * Binds the slp_stu_activity_common_courses_tab layout: its views by id.
 */
public class SlpStuActivityCommonCoursesTabBindingImpl extends SlpStuActivityCommonCoursesTabBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // the ids take slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_left_arrow, 1);
    sViewsWithIds.put(R.id.iv_right_arrow, 2);
    sViewsWithIds.put(R.id.tabs, 3);
    sViewsWithIds.put(R.id.viewpager, 4);
    sViewsWithIds.put(R.id.title_view_stub, 5);
  }

  public SlpStuActivityCommonCoursesTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SlpStuActivityCommonCoursesTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[4]
        , new ViewStubProxy((ViewStub) bindings[5])
        );
    ((View) bindings[0]).setTag(null);
    // Links the stub to this binding, so a layout inflated into it later is bound with the same
    // component and refreshed by executeBindings.
    this.titleViewStub.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones starting value with a single bit. hasPendingBindings then stays true
      // until executeBindings resets the flag to zero.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Until the stub is inflated and its layout has a binding, getBinding returns null and there
    // is nothing to run.
    if (titleViewStub.getBinding() != null) {
      executeBindingsOn(titleViewStub.getBinding());
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
