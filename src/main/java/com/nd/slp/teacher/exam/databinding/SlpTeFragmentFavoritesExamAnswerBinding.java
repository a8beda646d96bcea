/*
 * Declares the typed binding for slp_te_fragment_favorites_exam_answer, with nine views and three
 * bindable variables: a CommonLoadingState, a FavoritesExamAnswerModel and a
 * FavoritesExamAnswerFragment stored under the name activity. Three of the views are ViewStubProxy
 * wrappers, so their content exists only after each stub is inflated. The subclass constructor
 * passes in the views and supplies the three setters. The static inflate and bind overloads reach
 * that subclass through ViewDataBinding with this layout id.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.exam.teacher.module.favorites.fragment.FavoritesExamAnswerFragment;
import com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerModel;
import com.nd.slp.teacher.exam.R;

public abstract class SlpTeFragmentFavoritesExamAnswerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout favoritesContent;

  @NonNull
  public final LinearLayout favoritesControlLayout;

  @NonNull
  public final TextView favoritesTotal;

  @NonNull
  public final RecyclerViewExt myRecyclerViewExt;

  /**
   * Wraps a ViewStub; the inflated view is only available through this proxy once the stub has
   * been inflated.
   */
  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final ImageView selectAll;

  /**
   * Like searchViewStub, its view is missing until the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy stubCommonStateLayer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Set through setLoadingState and null until then.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * Set through setModel; getModel returns it as stored.
   */
  @Bindable
  protected FavoritesExamAnswerModel mModel;

  /**
   * Holds a FavoritesExamAnswerFragment and is written through setActivity.
   */
  @Bindable
  protected FavoritesExamAnswerFragment mActivity;

  /**
   * Only stores references; no view is changed here.
   */
  protected SlpTeFragmentFavoritesExamAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout favoritesContent, LinearLayout favoritesControlLayout,
      TextView favoritesTotal, RecyclerViewExt myRecyclerViewExt, ViewStubProxy searchViewStub,
      ImageView selectAll, ViewStubProxy stateViewStub, ViewStubProxy stubCommonStateLayer,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesContent = favoritesContent;
    this.favoritesControlLayout = favoritesControlLayout;
    this.favoritesTotal = favoritesTotal;
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.searchViewStub = searchViewStub;
    this.selectAll = selectAll;
    this.stateViewStub = stateViewStub;
    this.stubCommonStateLayer = stubCommonStateLayer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Left abstract like the other two setters, so the subclass decides how a new value is observed
   * and redrawn.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setModel(@Nullable FavoritesExamAnswerModel Model);

  @Nullable
  public FavoritesExamAnswerModel getModel() {
    return mModel;
  }

  public abstract void setActivity(@Nullable FavoritesExamAnswerFragment Activity);

  @Nullable
  public FavoritesExamAnswerFragment getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpTeFragmentFavoritesExamAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpTeFragmentFavoritesExamAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<SlpTeFragmentFavoritesExamAnswerBinding>inflateInternal(inflater, R.layout.slp_te_fragment_favorites_exam_answer, root, attachToRoot, component);
  }

  @NonNull
  public static SlpTeFragmentFavoritesExamAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpTeFragmentFavoritesExamAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the layout gets no parent layout parameters.
    return ViewDataBinding.<SlpTeFragmentFavoritesExamAnswerBinding>inflateInternal(inflater, R.layout.slp_te_fragment_favorites_exam_answer, null, false, component);
  }

  public static SlpTeFragmentFavoritesExamAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpTeFragmentFavoritesExamAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (SlpTeFragmentFavoritesExamAnswerBinding)bind(component, view, R.layout.slp_te_fragment_favorites_exam_answer);
  }
}
