/*
 * Declares the binding for one double-teacher favorite list item. It holds six views that a
 * subclass passes in through the constructor, plus a view-model and a favorite bean as bindable
 * variables. Static factories inflate the item layout or attach to an existing view of it. The
 * setters are abstract, while the getters here only return the last stored value. Each factory
 * without a component argument delegates to its deprecated twin, passing the default binding
 * component.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.network.bean.DoubleTeacherFavoriteBean;
import com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM;

public abstract class SlpFavoriteItemFavoritesDoubleTeacherBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headerPhoto;
    @NonNull
    public final TextView professional;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView schoolName;
    @NonNull
    public final TextView teachYear;
    @NonNull
    public final TextView teacherName;
    /**
     * Stays null until a subclass's setViewModel stores a value; getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected DoubleTeacherFavoritesVM mViewModel;
    /**
     * Holds the bean shown by the item, null until setModel runs.
     */
    @Bindable
    protected DoubleTeacherFavoriteBean mModel;

    protected SlpFavoriteItemFavoritesDoubleTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView headerPhoto
        , TextView professional
        , RatingBar ratingBar
        , TextView schoolName
        , TextView teachYear
        , TextView teacherName
        ) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerPhoto = headerPhoto;
        this.professional = professional;
        this.ratingBar = ratingBar;
        this.schoolName = schoolName;
        this.teachYear = teachYear;
        this.teacherName = teacherName;
    }

    public abstract void setViewModel(@Nullable DoubleTeacherFavoritesVM viewModel);

    @Nullable
    public DoubleTeacherFavoritesVM getViewModel() {
        return mViewModel;
    }

    public abstract void setModel(@Nullable DoubleTeacherFavoriteBean model);

    @Nullable
    public DoubleTeacherFavoriteBean getModel() {
        return mModel;
    }

    @NonNull
    public static SlpFavoriteItemFavoritesDoubleTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static SlpFavoriteItemFavoritesDoubleTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here, passing the item layout id so the result is built for that
        // layout.
        return ViewDataBinding.<SlpFavoriteItemFavoritesDoubleTeacherBinding>inflateInternal(inflater, com.nd.slp.favorites.R.layout.slp_favorite_item_favorites_double_teacher, root, attachToRoot, bindingComponent);

    }

    @NonNull
    public static SlpFavoriteItemFavoritesDoubleTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static SlpFavoriteItemFavoritesDoubleTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the item is inflated detached and without parent layout params.
        return ViewDataBinding.<SlpFavoriteItemFavoritesDoubleTeacherBinding>inflateInternal(inflater, com.nd.slp.favorites.R.layout.slp_favorite_item_favorites_double_teacher, null, false, bindingComponent);

    }

    @NonNull
    public static SlpFavoriteItemFavoritesDoubleTeacherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    @Deprecated
    public static SlpFavoriteItemFavoritesDoubleTeacherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from the item layout rather than inflating a new one; the
        // cast holds because the layout id selects this binding type.
        return (SlpFavoriteItemFavoritesDoubleTeacherBinding)bind(bindingComponent, view, com.nd.slp.favorites.R.layout.slp_favorite_item_favorites_double_teacher);

    }


}
