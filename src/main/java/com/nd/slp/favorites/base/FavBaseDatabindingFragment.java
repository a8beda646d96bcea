/*
 * Lays out each favorites fragment inside a shared base layout. onCreateView inflates the subclass
 * layout into the common content container and wires the optional loading-state and search stubs.
 * onActivityCreated later creates the ViewModel, attaches this fragment and sets the ViewModel on
 * the binding. afterCreate runs last, after that setup.
 */
package com.nd.slp.favorites.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.slp.favorites.R;

/**
 * 数据绑定 Fragment 基类。主要用于统一设置公用的搜索栏和公用加载页面。
 * <br>{@link #afterCreate(View, Bundle)}代替{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}。
 * <br> {@link #createViewModel()} 创建生命周期和本 Fragment 对象绑定的 ViewModel 对象。
 * <br> 使用 {@link #mCommonLoadingState} 进行公用加载状态控制。
 */
public abstract class FavBaseDatabindingFragment<VM extends FavBaseViewModel> extends BaseBindingFragment implements IFavBaseView {

    /**
     * Uses the runtime subclass's simple name, so each subclass gets its own tag.
     */
    public final String TAG = getClass().getSimpleName();
    protected ViewDataBinding mBinding;
    protected VM mViewModel;
    private View mRoot;
    /**
     * 设置加载状态。
     */
    protected final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    protected CommonSearchModel mSearchModel;

    /**
     * 创建布局。算法为查找当前 Fragment 的布局Id，将其加入公用布局结构层次中。
     */
    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // With a layout id of 0 or less nothing is inflated and mRoot keeps its previous value. On
        // a first creation the fragment therefore returns no view and onActivityCreated skips the
        // ViewModel.
        if (layoutId > 0) {
            mRoot = inflater.inflate(R.layout.slp_favorite_fragment_slp_favorites_base, container, false);
            ViewGroup contentRoot = mRoot.findViewById(R.id.rl_content);
            View view = LayoutInflater.from(getActivity()).inflate(layoutId, contentRoot, false);
            //将布局和公用层次结合
            mBinding = DataBindingUtil.bind(view);
            ViewStub stateStub = view.findViewById(R.id.state_view_stub);
            if (stateStub != null) {
                ViewStubProxy stateStubProxy = new ViewStubProxy(stateStub);
                stateStubProxy.setContainingBinding(mBinding);
                setState(stateStubProxy, mCommonLoadingState);
            }
            ViewStub searchStub = view.findViewById(R.id.search_view_stub);
            if (searchStub != null) {
                ViewStubProxy searchStubProxy = new ViewStubProxy(searchStub);
                searchStubProxy.setContainingBinding(mBinding);
                // mSearchModel is created only when the layout has a search stub; otherwise it
                // stays null.
                setSearchBar(searchStubProxy, mSearchModel = new CommonSearchModel());
            }
            // Index 0 places the subclass view ahead of any other children of the base container.
            contentRoot.addView(view, 0);
        }
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is created here, after the view exists, not in onCreateView; each call
        // builds a fresh one and replaces mViewModel.
        if (mRoot != null) {
            mViewModel = createViewModel();
            mViewModel.attachView(this);
            if (mBinding != null) {
                mBinding.setVariable(mViewModel.getVariableId(), mViewModel);
            }
        }
        afterCreate(mRoot, savedInstanceState);
    }

    @Nullable
    public View findViewById(@IdRes int resId) {
        // Lookups are scoped to mRoot, so they return null before onCreateView has inflated it or
        // when no layout id was given.
        return mRoot != null ? mRoot.findViewById(resId) : null;
    }

    @NonNull
    protected abstract VM createViewModel();

    /**
     * 在 {@link #onActivityCreated(Bundle)} 中调用；未设置布局时 rootView 为 null。
     */
    protected abstract void afterCreate(View rootView, @Nullable Bundle savedInstanceState);
}
