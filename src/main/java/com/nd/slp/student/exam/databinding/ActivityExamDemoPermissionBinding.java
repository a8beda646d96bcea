/*
 * Binds the permission demo layout, whose only tracked view is its root LinearLayout, with no
 * variables and no listeners. The static inflate methods inflate that layout, and the bind methods
 * check the root view's tag before constructing the binding. The constructor maps the views,
 * clears the container's tag and schedules one rebind. A dirty-flag word guarded by the instance
 * lock records whether that rebind is still pending, and executeBindings only clears it because
 * there are no expressions to write to views.
 */
package com.nd.slp.student.exam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.sdp.imapp.fix.Hack;

public class ActivityExamDemoPermissionBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  
  // views
  @NonNull
  private final LinearLayout mContainer;

  /**
   * Starts with every bit set, so hasPendingBindings is true from construction; the constructor's
   * invalidateAll then lowers it to 0x1.
   */
  private long mDirtyFlags = -1L;
  public ActivityExamDemoPermissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // One slot is enough because index 0 holds the root container; there are no included layouts
    // or id-mapped views, so both tables are null.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.mContainer = (LinearLayout) bindings[0];
    // Removes the tag the layout put on the container once mapping has used it.
    this.mContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value, including the initial -1, means executeBindings has not yet run
        // since the last invalidation.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so every id is rejected and false is returned.
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The copy and the reset happen under the same lock as invalidateAll, so a request arriving
    // during this pass sets fresh bits for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
    @NonNull
    public static ActivityExamDemoPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDemoPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityExamDemoPermissionBinding)DataBindingUtil.<ActivityExamDemoPermissionBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_exam_demo_permission, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityExamDemoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDemoPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the detached view to bind for
        // its tag check.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_exam_demo_permission, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityExamDemoPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExamDemoPermissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view whose tag is not this layout's tag, including a
        // null tag.
        if (!"layout/activity_exam_demo_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExamDemoPermissionBinding(bindingComponent, view);
    }
}
