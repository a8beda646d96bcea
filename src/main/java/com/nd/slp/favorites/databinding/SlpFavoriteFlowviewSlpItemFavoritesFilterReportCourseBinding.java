/*
 * Abstract binding for the slp_favorite_flowview_slp_item_favorites_filter_report_course layout.
 * It holds a ReportFavoritesViewModel and a CommonCodeItemBean as bindable fields and declares
 * their setters for a concrete subclass. Its static inflate and bind factories all resolve to
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * fill in DataBindingUtil's default component.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Callers work with this type and its factories; the subclass owns the views and implements the
 * setters.
 */
public abstract class SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding extends ViewDataBinding {
    /**
     * Read back by getViewModel and written only by the subclass setter, which also schedules a
     * rebind.
     */
    @Bindable
    protected com.nd.slp.favorites.vm.ReportFavoritesViewModel mViewModel;
    /**
     * Set through setModel; the row's text and checked state are derived from this item.
     */
    @Bindable
    protected com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean mModel;

    /**
     * _localFieldCount sizes the table of observed fields; the concrete binding passes 2.
     */
    protected SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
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
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout params, and the returned root is
        // not added to it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.nd.slp.favorites.R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_course, root, attachToRoot, component);
    }
    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached with attachToRoot false.
        return androidx.databinding.ViewDataBinding.<com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding>inflateInternal(inflater, com.nd.slp.favorites.R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_course, null, false, component);
    }
    @NonNull
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view already inflated from this layout and casts the result to this type.
        return (com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBinding)bind(component, view, com.nd.slp.favorites.R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_course);
    }
}
