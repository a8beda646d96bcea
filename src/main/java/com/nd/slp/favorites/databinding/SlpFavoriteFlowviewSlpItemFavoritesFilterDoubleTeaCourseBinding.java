/*
 * Declares the binding for the layout
 * slp_favorite_flowview_slp_item_favorites_filter_double_tea_course, which holds two bindable
 * variables: a DoubleTeacherFavoritesVM view model and a CommonCodeItemBean item. It exposes no
 * view fields, so callers reach the layout only through the root view and these variables. The
 * inflate overloads build that layout, and the bind overloads wrap a view already inflated from
 * it. Each overload without a component supplies DataBindingUtil.getDefaultComponent(). The
 * setters are abstract, so a concrete subclass decides how values reach the views.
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

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM;

public abstract class SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding extends ViewDataBinding {

    /**
     * Both fields are written only by subclass setters and read back through the getters.
     */
    @Bindable
    protected DoubleTeacherFavoritesVM mViewModel;
    @Bindable
    protected CommonCodeItemBean mModel;

    /**
     * Only the local field count is passed up, because this layout hands no views to the base
     * class.
     */
    protected SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable DoubleTeacherFavoritesVM viewModel);

    @Nullable
    public DoubleTeacherFavoritesVM getViewModel() {
        return mViewModel;
    }
    public abstract void setModel(@Nullable CommonCodeItemBean model);

    @Nullable
    public CommonCodeItemBean getModel() {
        return mModel;
    }

    @NonNull
    public static SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: when it is true the new root view is added to
        // root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding>inflateInternal(inflater, R.layout.slp_favorite_flowview_slp_item_favorites_filter_double_tea_course, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned view is detached and takes no layout
        // parameters from a container.
        return ViewDataBinding.<SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding>inflateInternal(inflater, R.layout.slp_favorite_flowview_slp_item_favorites_filter_double_tea_course, null, false, component);
    }
    @NonNull
    public static SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from this same layout id; the cast assumes that layout maps to
        // this binding type.
        return (SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBinding) bind(component, view, R.layout.slp_favorite_flowview_slp_item_favorites_filter_double_tea_course);
    }
}
