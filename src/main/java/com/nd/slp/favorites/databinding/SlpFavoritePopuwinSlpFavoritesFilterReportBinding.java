/*
 * Declares the binding type for the report filter popup layout, exposing its course flow layout as
 * flCourse and the bindable ReportFavoritesViewModel, with static inflate and bind factories for
 * that layout. Factories without a component argument delegate to the deprecated overloads with
 * DataBindingUtil's default component; setViewModel is left to the concrete subclass.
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

public abstract class SlpFavoritePopuwinSlpFavoritesFilterReportBinding extends ViewDataBinding {
    @NonNull
    public final com.wefika.flowlayout.FlowLayout flCourse;
    @Bindable
    protected com.nd.slp.favorites.vm.ReportFavoritesViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable slots the subclass registers; flCourse is the
     * view the subclass picked out of the mapped layout.
     */
    protected SlpFavoritePopuwinSlpFavoritesFilterReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.wefika.flowlayout.FlowLayout flCourse
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flCourse = flCourse;
    }
    public abstract void setViewModel(@Nullable com.nd.slp.favorites.vm.ReportFavoritesViewModel viewModel);
    @Nullable
    public com.nd.slp.favorites.vm.ReportFavoritesViewModel getViewModel() {
        // Returns the value last stored by the subclass's setViewModel, or null before one is set.
        return mViewModel;
    }
    @NonNull
    public static SlpFavoritePopuwinSlpFavoritesFilterReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFavoritePopuwinSlpFavoritesFilterReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned binding's root view is
        // not added to any view group.
        return ViewDataBinding.<SlpFavoritePopuwinSlpFavoritesFilterReportBinding>inflateInternal(inflater, R.layout.slp_favorite_popuwin_slp_favorites_filter_report, null, false, component);
    }
    @NonNull
    public static SlpFavoritePopuwinSlpFavoritesFilterReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFavoritePopuwinSlpFavoritesFilterReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SlpFavoritePopuwinSlpFavoritesFilterReportBinding>inflateInternal(inflater, R.layout.slp_favorite_popuwin_slp_favorites_filter_report, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFavoritePopuwinSlpFavoritesFilterReportBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFavoritePopuwinSlpFavoritesFilterReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be the root of this layout; the cast narrows the library result to
        // this type.
        return (SlpFavoritePopuwinSlpFavoritesFilterReportBinding)bind(component, view, R.layout.slp_favorite_popuwin_slp_favorites_filter_report);
    }
}
