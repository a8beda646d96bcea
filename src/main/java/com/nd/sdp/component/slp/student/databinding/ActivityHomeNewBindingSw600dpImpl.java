package com.nd.sdp.component.slp.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the large-screen form of the activity_home_new layout, which has the same bound views.
 */
public class ActivityHomeNewBindingSw600dpImpl extends ActivityHomeNewBindingImpl {

  public ActivityHomeNewBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
