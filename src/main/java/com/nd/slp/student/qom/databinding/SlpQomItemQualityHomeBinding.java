/*
 * Declares the views of the quality home list item layout and the static entry points that create
 * a binding for it. inflate inflates R.layout.slp_qom_item_quality_home and returns its binding,
 * while bind wraps a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones that take it, and those hand the work
 * to ViewDataBinding.
 */
package com.nd.slp.student.qom.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.qom.R;

public abstract class SlpQomItemQualityHomeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    public final TextView slpQomItemQualityDate;
    @NonNull
    public final TextView slpQomItemQualityEndDate;
    @NonNull
    public final ImageView slpQomItemQualityIv;
    @NonNull
    public final TextView slpQomItemQualitySummary;
    @NonNull
    public final TextView slpQomItemQualityTitle;
    /**
     * Takes the six views already found by the subclass; _localFieldCount is the number of
     * observed fields the base class tracks.
     */
    protected SlpQomItemQualityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rlItem
        , TextView slpQomItemQualityDate
        , TextView slpQomItemQualityEndDate
        , ImageView slpQomItemQualityIv
        , TextView slpQomItemQualitySummary
        , TextView slpQomItemQualityTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlItem = rlItem;
        this.slpQomItemQualityDate = slpQomItemQualityDate;
        this.slpQomItemQualityEndDate = slpQomItemQualityEndDate;
        this.slpQomItemQualityIv = slpQomItemQualityIv;
        this.slpQomItemQualitySummary = slpQomItemQualitySummary;
        this.slpQomItemQualityTitle = slpQomItemQualityTitle;
    }
    /**
     * attachToRoot follows LayoutInflater: when true the item is added to root, when false root
     * only supplies layout parameters.
     */
    @NonNull
    public static SlpQomItemQualityHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpQomItemQualityHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SlpQomItemQualityHomeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_qom_item_quality_home, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and does not attach, so the caller must add the root view itself.
     */
    @NonNull
    public static SlpQomItemQualityHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpQomItemQualityHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (SlpQomItemQualityHomeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_qom_item_quality_home, null, false, component);
    }
    /**
     * The cast assumes the view was inflated from slp_qom_item_quality_home.
     */
    public static SlpQomItemQualityHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpQomItemQualityHomeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (SlpQomItemQualityHomeBinding)bind(component, view, R.layout.slp_qom_item_quality_home);
    }
}
