/*
 * Declares the binding for the favorite list item layout. It exposes the rating bar and one text
 * view as final fields, and it holds two bindable variables: an item model and the FavoriteAdapter
 * that receives its clicks. The inflate overloads build the view tree from
 * R.layout.slp_favorite_fav_favorite_list_item, and the bind overloads wrap a view already
 * inflated from that layout. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the form that takes one. The setters are abstract, so a
 * concrete subclass decides how a new value reaches the views.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.R;
import com.nd.slp.favorites.adapter.FavoriteAdapter;
import com.nd.slp.favorites.vm.ResourceFavoriteItemModel;

public abstract class SlpFavoriteFavFavoriteListItemBinding extends ViewDataBinding {

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView textView2;

    /**
     * mModel and mAdapter are read by the getters here but written only by the subclass setters,
     * which also mark the binding as out of date.
     */
    @Bindable
    protected ResourceFavoriteItemModel mModel;
    @Bindable
    protected FavoriteAdapter mAdapter;

    /**
     * The subclass passes in the views it found in the inflated layout; _localFieldCount is the
     * number of observable objects the binding can watch at once.
     */
    protected SlpFavoriteFavFavoriteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RatingBar ratingBar
        , TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
        this.textView2 = textView2;
    }
    public abstract void setModel(@Nullable ResourceFavoriteItemModel model);

    @Nullable
    public ResourceFavoriteItemModel getModel() {
        return mModel;
    }
    public abstract void setAdapter(@Nullable FavoriteAdapter adapter);

    @Nullable
    public FavoriteAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static SlpFavoriteFavFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: when it is true the new root view is added to
        // root; when it is false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpFavoriteFavFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SlpFavoriteFavFavoriteListItemBinding>inflateInternal(inflater, R.layout.slp_favorite_fav_favorite_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFavoriteFavFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpFavoriteFavFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is not added to any container.
        return ViewDataBinding.<SlpFavoriteFavFavoriteListItemBinding>inflateInternal(inflater, R.layout.slp_favorite_fav_favorite_list_item, null, false, component);
    }
    @NonNull
    public static SlpFavoriteFavFavoriteListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpFavoriteFavFavoriteListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from this same layout id; the cast assumes that layout maps to
        // this binding type.
        return (SlpFavoriteFavFavoriteListItemBinding) bind(component, view, R.layout.slp_favorite_fav_favorite_list_item);
    }
}
