/*
 * Declares the binding type for the quality-evaluation report list item layout. It holds the item
 * view model and the list adapter as bindable fields, which only a subclass's setters fill. Every
 * static inflate and bind method resolves to R.layout.slp_favorite_quality_eva_report_list_item,
 * and the overloads without a component argument pass DataBindingUtil's default component.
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
import com.nd.slp.favorites.adapter.FavQualityEvaReportListAdapter;
import com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel;

public abstract class SlpFavoriteQualityEvaReportListItemBinding extends ViewDataBinding {
    /**
     * Read by the row's bindings and handed to the adapter when the row is clicked.
     */
    @Bindable
    protected FavQualityEvaReportItemViewModel mModel;
    /**
     * Target of the row's click and long-click callbacks.
     */
    @Bindable
    protected FavQualityEvaReportListAdapter mAdapter;
    /**
     * _localFieldCount is the number of observed slots the subclass uses;
     * SlpFavoriteQualityEvaReportListItemBindingImpl passes 1.
     */
    protected SlpFavoriteQualityEvaReportListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * An implementation must store the model, observe it and schedule a rebind.
     */
    public abstract void setModel(@Nullable FavQualityEvaReportItemViewModel model);

    @Nullable
    public FavQualityEvaReportItemViewModel getModel() {
        return mModel;
    }

    public abstract void setAdapter(@Nullable FavQualityEvaReportListAdapter adapter);

    @Nullable
    public FavQualityEvaReportListAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static SlpFavoriteQualityEvaReportListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFavoriteQualityEvaReportListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes that the binding created for this layout is of this type.
        return (SlpFavoriteQualityEvaReportListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_favorite_quality_eva_report_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpFavoriteQualityEvaReportListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFavoriteQualityEvaReportListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so layout params from a parent are not applied and the row is not
        // attached.
        return (SlpFavoriteQualityEvaReportListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_favorite_quality_eva_report_list_item, null, false, bindingComponent);
    }
    public static SlpFavoriteQualityEvaReportListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFavoriteQualityEvaReportListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (SlpFavoriteQualityEvaReportListItemBinding)bind(bindingComponent, view, R.layout.slp_favorite_quality_eva_report_list_item);
    }
}
