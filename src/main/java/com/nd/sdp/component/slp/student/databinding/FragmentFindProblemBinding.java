/*
 * Abstract base for the fragment_find_problem layout. It holds typed references to the list, its
 * refresh layout and the state stub, all assigned once in the constructor. It also keeps the
 * loading state as a bindable property whose setter the implementation supplies. The static
 * inflate and bind use the default DataBindingComponent and the layout id.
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

import com.nd.sdp.component.slp.student.R;

/**
 * Typed view holder for the fragment_find_problem layout: the list, its refresh layout, the state stub and the bindable loading state.
 */
public abstract class FragmentFindProblemBinding extends ViewDataBinding {
  /**
   * Typed access to the list, with no findViewById lookup needed.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final ViewStubProxy stateViewStub;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
  @Bindable
  protected com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;

  protected FragmentFindProblemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, ViewStubProxy stateViewStub, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Abstract so that the implementation can also schedule a rebind when the state changes.
   */
  public abstract void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState);

  @Nullable
  public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
    // Returns the last state set, or null before any.
    return mLoadingState;
  }

  @NonNull
  public static FragmentFindProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates by layout id and returns the binding created for it.
    return ViewDataBinding.<FragmentFindProblemBinding>inflateInternal(inflater, R.layout.fragment_find_problem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFindProblemBinding bind(@NonNull View view) {
    return (FragmentFindProblemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_find_problem);
  }
}
