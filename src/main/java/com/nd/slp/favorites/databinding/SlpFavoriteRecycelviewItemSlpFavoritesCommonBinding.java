/*
 * Declares the binding type for the common favorites recycler item layout. It holds a
 * FavoritesViewModel and a BaseFavoriteResponse model as bindable fields, which only a subclass's
 * setters fill. Every static inflate and bind method resolves to
 * R.layout.slp_favorite_recycelview_item_slp_favorites_common, and the overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.R;
import com.nd.slp.favorites.network.bean.BaseFavoriteResponse;
import com.nd.slp.favorites.vm.FavoritesViewModel;

public abstract class SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding extends ViewDataBinding {
    /**
     * Screen-level view model shared by the row's bindings, as opposed to the per-row model below.
     */
    @Bindable
    protected FavoritesViewModel mViewModel;
    /**
     * Per-row data item read by the layout's bindings.
     */
    @Bindable
    protected BaseFavoriteResponse mModel;
    /**
     * _localFieldCount is the number of observed slots the subclass's bindings use.
     */
    protected SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * An implementation must store the view model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

    @Nullable
    public FavoritesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * An implementation must store the row item and schedule a rebind.
     */
    public abstract void setModel(@Nullable BaseFavoriteResponse model);

    @Nullable
    public BaseFavoriteResponse getModel() {
        return mModel;
    }

    @NonNull
    public static SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot has its usual inflater meaning: when true, the inflated row is added to
        // root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes that the binding created for this layout is of this type.
        return (SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_favorite_recycelview_item_slp_favorites_common, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the row is neither attached nor given parent layout params.
        return (SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_favorite_recycelview_item_slp_favorites_common, null, false, bindingComponent);
    }
    public static SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding)bind(bindingComponent, view, R.layout.slp_favorite_recycelview_item_slp_favorites_common);
    }
}
