/*
 * Declares the typed binding for the slp_fragment_term_exam_list layout. It holds three view
 * fields (the recycler, a stub proxy and the swipe refresh layout) and three bindable variables
 * with getters. Their abstract setters are implemented by SlpFragmentTermExamListBindingImpl,
 * which adds dirty-flag tracking. The static inflate and bind methods resolve
 * R.layout.slp_fragment_term_exam_list through ViewDataBinding and cast the result to this type.
 * The non-deprecated overloads supply DataBindingUtil's default component and then delegate to the
 * deprecated ones.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.TermExamListFragment;

public abstract class SlpFragmentTermExamListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt recyclerView;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Written only by the subclass setters. The getters below return whatever was last set,
   * including null.
   */
  @Bindable
  protected CommonCodeModel mCommonCodeModel;

  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected TermExamListFragment mFragment;

  /**
   * The subclass constructor locates the views before passing them in. _localFieldCount sizes the
   * slots used to observe variables; the implementation passes two.
   */
  protected SlpFragmentTermExamListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerViewExt recyclerView, ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The implementation stores the value, starts observing it and requests a rebind. The getter
   * below only reads the stored field.
   */
  public abstract void setCommonCodeModel(@Nullable CommonCodeModel commonCodeModel);

  @Nullable
  public CommonCodeModel getCommonCodeModel() {
    return mCommonCodeModel;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setFragment(@Nullable TermExamListFragment fragment);

  @Nullable
  public TermExamListFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SlpFragmentTermExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. When attachToRoot is false, root is used only for the layout
    // params of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SlpFragmentTermExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id and returns the binding created for it.
    return ViewDataBinding.<SlpFragmentTermExamListBinding>inflateInternal(inflater, R.layout.slp_fragment_term_exam_list, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFragmentTermExamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SlpFragmentTermExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the inflated view comes back detached, for the caller to
    // add.
    return ViewDataBinding.<SlpFragmentTermExamListBinding>inflateInternal(inflater, R.layout.slp_fragment_term_exam_list, null, false, component);
  }

  public static SlpFragmentTermExamListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static SlpFragmentTermExamListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated as this layout. The cast narrows the general
    // ViewDataBinding result to this type.
    return (SlpFragmentTermExamListBinding)bind(component, view, R.layout.slp_fragment_term_exam_list);
  }
}
