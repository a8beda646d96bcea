/*
 * Abstract binding for the slp_favorite_flowview_slp_item_favorites_filter_report_type layout. It
 * holds a ReportFavoritesViewModel and a CommonCodeItemBean as bindable fields and leaves their
 * setters to a concrete subclass. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * supply DataBindingUtil's default one.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Callers use this type and its factories; a subclass holds the views and implements the setters.
 */
public abstract class SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding extends ViewDataBinding {
    /**
     * Returned by getViewModel and assigned only in the subclass setter, which also requests a
     * rebind.
     */
    @Bindable
    protected com.nd.slp.favorites.vm.ReportFavoritesViewModel mViewModel;
    /**
     * Set through setModel and read back by getModel.
     */
    @Bindable
    protected com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean mModel;

    /**
     * _localFieldCount is the number of fields the subclass observes.
     */
    protected SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.nd.slp.favorites.vm.ReportFavoritesViewModel ViewModel);

    @Nullable
    public com.nd.slp.favorites.vm.ReportFavoritesViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setModel(@Nullable com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean Model);

    @Nullable
    public com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean getModel() {
        return mModel;
    }
    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the parent only provides layout params and does not receive
        // the inflated root.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.nd.slp.favorites.R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_type, root, attachToRoot, component);
    }
    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and attachToRoot false, so the root is left detached.
        return androidx.databinding.ViewDataBinding.<com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding>inflateInternal(inflater, com.nd.slp.favorites.R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_type, null, false, component);
    }
    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view already inflated from this layout, and the result is cast to this type.
        return (com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding)bind(component, view, com.nd.slp.favorites.R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_type);
    }
}
