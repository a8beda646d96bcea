/*
 * Declares the binding type for the favorites type popup layout, holding a bindable
 * FavoritesHomeViewModel and offering static inflate and bind factories for that layout. It
 * exposes no view fields, so the constructor passes only the root and the observable slot count
 * on; the concrete subclass provides setViewModel.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.R;

public abstract class SlpFavoritePopuwinSlpFavoritesTypeBinding extends ViewDataBinding {
    @Bindable
    protected com.nd.slp.favorites.vm.FavoritesHomeViewModel mViewModel;
    protected SlpFavoritePopuwinSlpFavoritesTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // _localFieldCount is the number of observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.nd.slp.favorites.vm.FavoritesHomeViewModel viewModel);
    @Nullable
    public com.nd.slp.favorites.vm.FavoritesHomeViewModel getViewModel() {
        // Null until setViewModel has stored a value.
        return mViewModel;
    }
    @NonNull
    public static SlpFavoritePopuwinSlpFavoritesTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFavoritePopuwinSlpFavoritesTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a root view that is not added to any view
        // group.
        return ViewDataBinding.<SlpFavoritePopuwinSlpFavoritesTypeBinding>inflateInternal(inflater, R.layout.slp_favorite_popuwin_slp_favorites_type, null, false, component);
    }
    @NonNull
    public static SlpFavoritePopuwinSlpFavoritesTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFavoritePopuwinSlpFavoritesTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the parent and attachToRoot through unchanged, so whether the view joins the
        // parent follows attachToRoot.
        return ViewDataBinding.<SlpFavoritePopuwinSlpFavoritesTypeBinding>inflateInternal(inflater, R.layout.slp_favorite_popuwin_slp_favorites_type, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFavoritePopuwinSlpFavoritesTypeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFavoritePopuwinSlpFavoritesTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be the root of this layout; the library result is cast to this
        // type.
        return (SlpFavoritePopuwinSlpFavoritesTypeBinding)bind(component, view, R.layout.slp_favorite_popuwin_slp_favorites_type);
    }
}
