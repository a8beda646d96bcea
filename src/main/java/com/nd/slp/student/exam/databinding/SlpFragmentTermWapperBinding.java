/*
 * Declares the typed binding for the slp_fragment_term_wapper layout. It exposes the TabLayout and
 * the ViewPager as final fields, plus one bindable fragment variable whose setter is supplied by
 * SlpFragmentTermWapperBindingImpl. The static inflate and bind overloads resolve
 * R.layout.slp_fragment_term_wapper through ViewDataBinding and cast the result to this type. The
 * plain overloads fill in DataBindingUtil's default component and call the deprecated ones.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.TermExamWapperFragment;

public abstract class SlpFragmentTermWapperBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout termWapperTab;

  @NonNull
  public final ViewPager termWapperViewpager;

  /**
   * Set only by the subclass setter. getFragment returns it as stored, which is null until it is
   * set.
   */
  @Bindable
  protected TermExamWapperFragment mFragment;

  /**
   * The implementation passes zero local fields, so nothing is observed through registration
   * slots.
   */
  protected SlpFragmentTermWapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout termWapperTab, ViewPager termWapperViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termWapperTab = termWapperTab;
    this.termWapperViewpager = termWapperViewpager;
  }

  public abstract void setFragment(@Nullable TermExamWapperFragment fragment);

  @Nullable
  public TermExamWapperFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SlpFragmentTermWapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. root supplies layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SlpFragmentTermWapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id and returns the binding created for it.
    return ViewDataBinding.<SlpFragmentTermWapperBinding>inflateInternal(inflater, R.layout.slp_fragment_term_wapper, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFragmentTermWapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SlpFragmentTermWapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach mean the caller must add the returned root view itself.
    return ViewDataBinding.<SlpFragmentTermWapperBinding>inflateInternal(inflater, R.layout.slp_fragment_term_wapper, null, false, component);
  }

  public static SlpFragmentTermWapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static SlpFragmentTermWapperBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast narrows the general ViewDataBinding result.
    return (SlpFragmentTermWapperBinding)bind(component, view, R.layout.slp_fragment_term_wapper);
  }
}
