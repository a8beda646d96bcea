/*
 * Typed access to the views and variables of the wrong-center detail layout. A concrete subclass
 * supplies the recycler view, rlFilter, the view stub proxy and the swipe refresh layout through
 * the constructor. It also implements the three abstract setters for fragment, view model and
 * loading state. The getters only return the stored fields. The static inflate and bind overloads
 * fetch the default component when none is given, hand slp_fragment_wrong_center_detail to the
 * library and cast the result to this type.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.WrongCenterDetailFragment;
import com.nd.slp.student.exam.vm.WrongCenterDetailVM;

public abstract class SlpFragmentWrongCenterDetailBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerViewExt recyclerView;

    @NonNull
    public final LinearLayout rlFilter;

    @NonNull
    public final ViewStubProxy stateViewStub;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @Bindable
    protected WrongCenterDetailFragment mFragment;

    @Bindable
    protected WrongCenterDetailVM mViewModel;

    @Bindable
    protected CommonLoadingState mLoadingState;

    /**
     * The implementation in this document passes 3 here: one observed slot each for the view
     * model's total, the loading state and the view model.
     */
    protected SlpFragmentWrongCenterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerViewExt recyclerView, LinearLayout rlFilter,
            ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rlFilter = rlFilter;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * In this document the click handlers read the stored fragment when a click arrives, not
     * during a binding pass.
     */
    public abstract void setFragment(@Nullable WrongCenterDetailFragment fragment);

    @Nullable
    public WrongCenterDetailFragment getFragment() {
        return mFragment;
    }

    /**
     * Implementations register the view model for change notifications, so the total label can be
     * rebuilt from it.
     */
    public abstract void setViewModel(@Nullable WrongCenterDetailVM viewModel);

    @Nullable
    public WrongCenterDetailVM getViewModel() {
        return mViewModel;
    }

    public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    @NonNull
    public static SlpFragmentWrongCenterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpFragmentWrongCenterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // layout parameters.
        return (SlpFragmentWrongCenterDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_wrong_center_detail, root,
                attachToRoot, component);
    }

    @NonNull
    public static SlpFragmentWrongCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpFragmentWrongCenterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the caller must place the returned root view into a
        // hierarchy itself.
        return (SlpFragmentWrongCenterDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_wrong_center_detail, null, false, component);
    }

    public static SlpFragmentWrongCenterDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpFragmentWrongCenterDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view; the cast assumes the view came from this layout.
        return (SlpFragmentWrongCenterDetailBinding) bind(component, view, R.layout.slp_fragment_wrong_center_detail);
    }
}
